// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.plugin;

public interface Plugin
{
}
