// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit;

public interface OfflinePlayer
{
	String getName();
}
