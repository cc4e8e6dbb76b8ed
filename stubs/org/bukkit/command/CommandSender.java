// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.command;

public interface CommandSender
{
	String getName();

	void sendMessage(String message);
}
