// Stand-in for the Minecraft 1.5.2 server (net.minecraft.server.v1_5_R3): what an objective counts; the plug-in's "dummy" counts nothing by itself.
package net.minecraft.server.v1_5_R3;

public class ScoreboardBaseCriteria
{
	private final String name;

	public ScoreboardBaseCriteria(String name)
	{
		this.name = name;
	}
}
