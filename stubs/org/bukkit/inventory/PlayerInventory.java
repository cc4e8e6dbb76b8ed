// Stand-in for the Bukkit 1.5.2 server API: the armour that a player wears.
package org.bukkit.inventory;

public interface PlayerInventory
{
	ItemStack getHelmet();

	ItemStack getChestplate();

	ItemStack getLeggings();

	ItemStack getBoots();
}
