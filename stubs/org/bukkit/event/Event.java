// Stand-in for the Bukkit 1.5.2 server API: what the server hands to the listeners.
package org.bukkit.event;

public abstract class Event
{
}
