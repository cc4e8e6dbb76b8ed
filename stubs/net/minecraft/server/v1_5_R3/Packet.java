// Stand-in for the Minecraft 1.5.2 server (net.minecraft.server.v1_5_R3): what the server sends to a client.
package net.minecraft.server.v1_5_R3;

import org.bukkit.craftbukkit.v1_5_R3.scoreboard.CraftScoreboard;

public abstract class Packet
{
	// what the client does when the packet arrives
	abstract void handle(CraftScoreboard client);
}
