// Stand-in for the Minecraft 1.5.2 server (net.minecraft.server.v1_5_R3): the player inside the server, with their connection.
package net.minecraft.server.v1_5_R3;

public class EntityPlayer
{
	public PlayerConnection playerConnection = new PlayerConnection();
}
