// Stand-in for the Minecraft 1.5.2 server (net.minecraft.server.v1_5_R3): the server's own scoreboard.
package net.minecraft.server.v1_5_R3;

public class Scoreboard
{
	public ScoreboardObjective registerObjective(String name, ScoreboardBaseCriteria criteria)
	{
		return new ScoreboardObjective(name);
	}

	// the entry's score for the objective, made on first use
	public ScoreboardScore getPlayerScoreForObjective(String playerName, ScoreboardObjective objective)
	{
		return objective.scores.computeIfAbsent(playerName, name -> new ScoreboardScore(objective, name));
	}
}
