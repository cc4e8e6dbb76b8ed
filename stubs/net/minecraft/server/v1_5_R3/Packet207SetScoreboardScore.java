// Stand-in for the Minecraft 1.5.2 server (net.minecraft.server.v1_5_R3): sets an entry's score on the client (mode 0).
package net.minecraft.server.v1_5_R3;

import org.bukkit.craftbukkit.v1_5_R3.scoreboard.CraftScoreboard;

public class Packet207SetScoreboardScore extends Packet
{
	private final String playerName;
	private final String objectiveName;
	private final int score;
	private final int mode;

	public Packet207SetScoreboardScore(ScoreboardScore score, int mode)
	{
		playerName = score.getPlayerName();
		objectiveName = score.getObjective().getName();
		this.score = score.getScore();
		this.mode = mode;
	}

	void handle(CraftScoreboard client)
	{
		if (mode == 0)
			client.getObjective(objectiveName).getScore(playerName).setScore(score);
	}
}
