// Stand-in for the Minecraft 1.5.2 server (net.minecraft.server.v1_5_R3): a player's connection. Each packet sent on it
// changes what the player's client shows, kept here as the client's own scoreboard.
package net.minecraft.server.v1_5_R3;

import org.bukkit.craftbukkit.v1_5_R3.scoreboard.CraftScoreboard;

public class PlayerConnection
{
	public final CraftScoreboard client = new CraftScoreboard();

	public void sendPacket(Packet packet)
	{
		packet.handle(client);
	}
}
