// Stand-in for the Minecraft 1.5.2 server (net.minecraft.server.v1_5_R3): what an objective counts;
// the plug-in's "dummy" counts nothing by itself, so nothing is kept.
package net.minecraft.server.v1_5_R3;

public class ScoreboardBaseCriteria
{
	public ScoreboardBaseCriteria(String name)
	{
	}
}
