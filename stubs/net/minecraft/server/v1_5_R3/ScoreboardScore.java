// Stand-in for the Minecraft 1.5.2 server (net.minecraft.server.v1_5_R3): an entry's score for an objective.
package net.minecraft.server.v1_5_R3;

public class ScoreboardScore
{
	private final ScoreboardObjective objective;
	private final String playerName;
	private int score;

	ScoreboardScore(ScoreboardObjective objective, String playerName)
	{
		this.objective = objective;
		this.playerName = playerName;
	}

	public ScoreboardObjective getObjective()
	{
		return objective;
	}

	public String getPlayerName()
	{
		return playerName;
	}

	public int getScore()
	{
		return score;
	}

	public void setScore(int score)
	{
		this.score = score;
	}
}
