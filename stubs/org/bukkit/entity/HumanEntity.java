// Stand-in for the Bukkit 1.5.2 server API.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Entity
{
	String getName();

	PlayerInventory getInventory();
}
