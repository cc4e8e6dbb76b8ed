// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.scoreboard;

public interface Score
{
	void setScore(int score);
}
