// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class InventoryCloseEvent extends Event
{
	private final HumanEntity player;

	/**
	 * Takes the player, not an InventoryView as in Bukkit.
	 */
	public InventoryCloseEvent(HumanEntity player)
	{
		this.player = player;
	}

	public HumanEntity getPlayer()
	{
		return player;
	}
}
