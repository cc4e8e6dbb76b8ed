// Stand-in for CraftBukkit 1.5.2 (v1_5_R3): a scoreboard, which keeps its objectives, the one in each
// display slot and each entry's score, and shows its sidebar as the player sees it.
package org.bukkit.craftbukkit.v1_5_R3.scoreboard;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class CraftScoreboard implements Scoreboard
{
	private final Map<String, CraftObjective> objectives = new HashMap<String, CraftObjective>();
	private final Map<DisplaySlot, CraftObjective> slots = new EnumMap<DisplaySlot, CraftObjective>(DisplaySlot.class);

	public Objective getObjective(String name)
	{
		return objectives.get(name);
	}

	/**
	 * The criteria is ignored and a name of any length is accepted here, unlike Bukkit, which
	 * checks both.
	 */
	public Objective registerNewObjective(String name, String criteria)
	{
		if (objectives.containsKey(name))
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		CraftObjective objective = new CraftObjective(name);
		objectives.put(name, objective);
		return objective;
	}

	public void clearSlot(DisplaySlot slot)
	{
		slots.remove(slot);
	}

	// the sidebar's title, then each entry with its score, highest first; nothing when the slot is empty
	public String sidebar()
	{
		CraftObjective objective = slots.get(DisplaySlot.SIDEBAR);
		if (objective == null)
			return "";
		StringBuilder shown = new StringBuilder(objective.displayName + "\n");
		List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(objective.scores.entrySet());
		entries.sort((a, b) -> b.getValue() - a.getValue());
		for (Map.Entry<String, Integer> entry : entries)
			shown.append(entry.getKey() + " " + entry.getValue() + "\n");
		return shown.toString();
	}

	private class CraftObjective implements Objective
	{
		private String displayName;
		private final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

		CraftObjective(String name)
		{
			displayName = name;
		}

		public void setDisplayName(String displayName)
		{
			this.displayName = displayName;
		}

		public void setDisplaySlot(DisplaySlot slot)
		{
			slots.put(slot, this);
		}

		public Score getScore(OfflinePlayer player)
		{
			return getScore(player.getName());
		}

		public Score getScore(String entry)
		{
			return score -> scores.put(entry, score);
		}

		/**
		 * The objective can still be used after this without error, unlike Bukkit, which throws
		 * IllegalStateException for an unregistered objective.
		 */
		public void unregister()
		{
			objectives.values().remove(this);
			slots.values().remove(this);
		}
	}
}
