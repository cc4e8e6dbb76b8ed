// Stand-in for the Bukkit 1.5.2 server API: an item, of a type and with the damage it took.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack
{
	private final Material type;
	private final short damage;

	// amount: armour is worn one at a time
	public ItemStack(Material type, int amount, short damage)
	{
		this.type = type;
		this.damage = damage;
	}

	public Material getType()
	{
		return type;
	}

	public short getDurability()
	{
		return damage;
	}
}
