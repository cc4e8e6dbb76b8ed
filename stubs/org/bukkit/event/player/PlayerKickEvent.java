// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent
{
	public PlayerKickEvent(Player player)
	{
		super(player);
	}
}
