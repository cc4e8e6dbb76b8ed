// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

public interface Server
{
	ScoreboardManager getScoreboardManager();

	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);
}
