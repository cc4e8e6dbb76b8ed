// Stand-in for the Bukkit 1.5.2 server API: the server that runs the plug-in.
package org.bukkit;

public final class Bukkit
{
	private static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static void setServer(Server server)
	{
		Bukkit.server = server;
	}

	/**
	 * This works with no server set; Bukkit's asks the server for the player.
	 */
	public static OfflinePlayer getOfflinePlayer(String name)
	{
		return () -> name;
	}
}
