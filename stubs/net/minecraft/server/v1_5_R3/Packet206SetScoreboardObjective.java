// Stand-in for the Minecraft 1.5.2 server (net.minecraft.server.v1_5_R3): creates (mode 0) or removes (mode 1)
// an objective on the client.
package net.minecraft.server.v1_5_R3;

import org.bukkit.craftbukkit.v1_5_R3.scoreboard.CraftScoreboard;

public class Packet206SetScoreboardObjective extends Packet
{
	private final String name;
	private final String displayName;
	private final int mode;

	public Packet206SetScoreboardObjective(ScoreboardObjective objective, int mode)
	{
		name = objective.getName();
		displayName = objective.getDisplayName();
		this.mode = mode;
	}

	void handle(CraftScoreboard client)
	{
		if (mode == 0)
			client.registerNewObjective(name, "dummy").setDisplayName(displayName);
		else if (mode == 1)
			client.getObjective(name).unregister();
	}
}
