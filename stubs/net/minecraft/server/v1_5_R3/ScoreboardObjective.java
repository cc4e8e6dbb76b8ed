// Stand-in for the Minecraft 1.5.2 server (net.minecraft.server.v1_5_R3): an objective, with its entries' scores.
package net.minecraft.server.v1_5_R3;

import java.util.HashMap;
import java.util.Map;

public class ScoreboardObjective
{
	private final String name;
	private String displayName;
	final Map<String, ScoreboardScore> scores = new HashMap<String, ScoreboardScore>();

	ScoreboardObjective(String name)
	{
		this.name = name;
		displayName = name;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
}
