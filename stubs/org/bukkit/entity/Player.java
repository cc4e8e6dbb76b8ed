// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer
{
	boolean hasPermission(String name);

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);
}
