// Stand-in for the Bukkit 1.5.2 server API: the armour pieces, each with its maximum durability,
// the slot's base (helmet 11, chestplate 16, leggings 15, boots 13) times the material's factor.
package org.bukkit;

public enum Material
{
	LEATHER_HELMET(11, 5), LEATHER_CHESTPLATE(16, 5), LEATHER_LEGGINGS(15, 5), LEATHER_BOOTS(13, 5),
	CHAINMAIL_HELMET(11, 15), CHAINMAIL_CHESTPLATE(16, 15), CHAINMAIL_LEGGINGS(15, 15), CHAINMAIL_BOOTS(13, 15),
	IRON_HELMET(11, 15), IRON_CHESTPLATE(16, 15), IRON_LEGGINGS(15, 15), IRON_BOOTS(13, 15),
	GOLD_HELMET(11, 7), GOLD_CHESTPLATE(16, 7), GOLD_LEGGINGS(15, 7), GOLD_BOOTS(13, 7),
	DIAMOND_HELMET(11, 33), DIAMOND_CHESTPLATE(16, 33), DIAMOND_LEGGINGS(15, 33), DIAMOND_BOOTS(13, 33);

	private final short maxDurability;

	Material(int slotBase, int factor)
	{
		maxDurability = (short) (slotBase * factor);
	}

	public short getMaxDurability()
	{
		return maxDurability;
	}
}
