// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.event;

public interface Listener
{
}
