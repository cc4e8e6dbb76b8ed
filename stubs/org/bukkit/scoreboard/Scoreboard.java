// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.scoreboard;

public interface Scoreboard
{
	Objective getObjective(String name);

	Objective registerNewObjective(String name, String criteria);

	void clearSlot(DisplaySlot slot);
}
