// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent
{
	public PlayerJoinEvent(Player player)
	{
		super(player);
	}
}
