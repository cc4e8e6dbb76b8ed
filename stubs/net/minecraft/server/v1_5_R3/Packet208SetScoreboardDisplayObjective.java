// Stand-in for the Minecraft 1.5.2 server (net.minecraft.server.v1_5_R3): puts an objective in a display slot on the
// client (1 is the sidebar); one that the client does not have empties the slot.
package net.minecraft.server.v1_5_R3;

import org.bukkit.craftbukkit.v1_5_R3.scoreboard.CraftScoreboard;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Packet208SetScoreboardDisplayObjective extends Packet
{
	private final int slot;
	private final String name;

	public Packet208SetScoreboardDisplayObjective(int slot, ScoreboardObjective objective)
	{
		this.slot = slot;
		name = objective.getName();
	}

	void handle(CraftScoreboard client)
	{
		if (slot != 1)
			return;
		Objective objective = client.getObjective(name);
		if (objective == null)
			client.clearSlot(DisplaySlot.SIDEBAR);
		else
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
	}
}
