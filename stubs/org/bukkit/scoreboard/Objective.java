// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

public interface Objective
{
	void setDisplayName(String displayName);

	void setDisplaySlot(DisplaySlot slot);

	Score getScore(OfflinePlayer player);

	Score getScore(String entry);

	void unregister();
}
