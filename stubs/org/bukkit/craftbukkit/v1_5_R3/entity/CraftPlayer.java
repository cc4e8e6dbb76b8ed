// Stand-in for CraftBukkit 1.5.2 (v1_5_R3): a player, who keeps the armour worn, the scoreboard set on them,
// the messages sent to them, the permissions given to them and their connection.
package org.bukkit.craftbukkit.v1_5_R3.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_5_R3.EntityPlayer;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer implements Player
{
	private final String name;
	// helmet, chestplate, leggings, boots
	public final ItemStack[] armor = new ItemStack[4];
	public final List<String> messages = new ArrayList<String>();
	public final Set<String> permissions = new HashSet<String>();
	private final EntityPlayer handle = new EntityPlayer();
	private Scoreboard scoreboard;

	public CraftPlayer(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public EntityType getType()
	{
		return EntityType.PLAYER;
	}

	public void sendMessage(String message)
	{
		messages.add(message);
	}

	/**
	 * Only the permissions added to this set count here, unlike Bukkit, where a permission's
	 * default, such as being granted to operators, also applies.
	 */
	public boolean hasPermission(String permission)
	{
		return permissions.contains(permission);
	}

	public Scoreboard getScoreboard()
	{
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard)
	{
		this.scoreboard = scoreboard;
	}

	public EntityPlayer getHandle()
	{
		return handle;
	}

	public PlayerInventory getInventory()
	{
		return new PlayerInventory()
		{
			public ItemStack getHelmet()
			{
				return armor[0];
			}

			public ItemStack getChestplate()
			{
				return armor[1];
			}

			public ItemStack getLeggings()
			{
				return armor[2];
			}

			public ItemStack getBoots()
			{
				return armor[3];
			}
		};
	}
}
