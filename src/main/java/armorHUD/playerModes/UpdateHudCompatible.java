/*
 * Shows each player a sidebar of the remaining durability of their four armor pieces, using
 * server-internal scoreboard objects and raw packets sent over the player's connection. UpdateHud
 * puts a just-passed armor item into its slot, works out the remaining durability of each piece
 * (raw or as a percentage), colors each entry by threshold and sends objective, display and score
 * packets. PlayerModes records whether the client already has the objective. UpdateHud and
 * RemoveHud both read and update that record, so the first update creates the objective and later
 * ones remove and recreate it.
 */
package armorHUD.playerModes;

import armorHUD.configuration.Configuration;
import armorHUD.configuration.LanguageConfig;

import net.minecraft.server.v1_7_R3.PacketPlayOutScoreboardDisplayObjective;
import net.minecraft.server.v1_7_R3.PacketPlayOutScoreboardObjective;
import net.minecraft.server.v1_7_R3.PacketPlayOutScoreboardScore;
import net.minecraft.server.v1_7_R3.PlayerConnection;
import net.minecraft.server.v1_7_R3.Scoreboard;
import net.minecraft.server.v1_7_R3.ScoreboardBaseCriteria;
import net.minecraft.server.v1_7_R3.ScoreboardObjective;
import net.minecraft.server.v1_7_R3.ScoreboardScore;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class UpdateHudCompatible {

	/**
	 * Shared state: gives the player's display mode and holds the per-player record of whether the
	 * "Armor" objective has been sent.
	 */
	PlayerModes	playerModes;
	Player		player;

	/**
	 * Thresholds as percentages of max durability; in percentage mode the max is 100, so they
	 * become 10 and 30.
	 */
	private int alertThresholdPerct	= 10;
	private int alertThresholdYellowPerct = 30;

	public UpdateHudCompatible(PlayerModes playerModes, Player player) {

		this.playerModes = playerModes;
		this.player = player;

	}

	/**
	 * item may be null; if it is one of the listed armor materials it replaces the inventory's
	 * item for that slot, otherwise every slot keeps what the inventory holds.
	 */
	public void UpdateHud(ItemStack item) {

		// Chat color
		ChatColor chatColor = ChatColor.GREEN;

		// Scoreboard
		ScoreboardObjective scoreboardObjective = null;
		Scoreboard scoreboardComp = null;
		PlayerConnection playerConnection = null;
		
		
		CraftPlayer craftPlayer = (CraftPlayer) player;
		// Built fresh on each call and used here only to make the objective and scores that the
		// packets below carry.
		scoreboardComp = new Scoreboard();
		// The name "Armor" must match the objective that RemoveHud and the else branch below
		// remove, because the remove packet refers to the objective by name.
		scoreboardObjective = scoreboardComp.registerObjective("Armor", new ScoreboardBaseCriteria("dummy"));
		scoreboardObjective.setDisplayName(ChatColor.GRAY + "ArmorHUD");
		playerConnection = craftPlayer.getHandle().playerConnection;


		// Init
		String playerName = player.getName();
		PlayerInventory inventory = player.getInventory();
		DisplayMode displayMode = playerModes.getDisplayMode(playerName);
		ItemStack helmet = inventory.getHelmet();
		ItemStack chest = inventory.getChestplate();
		ItemStack legs = inventory.getLeggings();
		ItemStack boots = inventory.getBoots();
		Material material = null;

		// Assign
		if (item != null) {
			material = item.getType();
			// Only these five materials per slot are matched, so any other item leaves all four
			// slots unchanged.
			if (material.equals(Material.LEATHER_HELMET) || material.equals(Material.GOLD_HELMET) || material.equals(Material.CHAINMAIL_HELMET) || material.equals(Material.IRON_HELMET)
					|| material.equals(Material.DIAMOND_HELMET)) {
				helmet = item;
			} else if (material.equals(Material.LEATHER_CHESTPLATE) || material.equals(Material.GOLD_CHESTPLATE) || material.equals(Material.CHAINMAIL_CHESTPLATE) || material.equals(Material.IRON_CHESTPLATE)
					|| material.equals(Material.DIAMOND_CHESTPLATE)) {
				chest = item;
			} else if (material.equals(Material.LEATHER_LEGGINGS) || material.equals(Material.GOLD_LEGGINGS) || material.equals(Material.CHAINMAIL_LEGGINGS) || material.equals(Material.IRON_LEGGINGS)
					|| material.equals(Material.DIAMOND_LEGGINGS)) {
				legs = item;
			} else if (material.equals(Material.LEATHER_BOOTS) || material.equals(Material.GOLD_BOOTS) || material.equals(Material.CHAINMAIL_BOOTS) || material.equals(Material.IRON_BOOTS)
					|| material.equals(Material.DIAMOND_BOOTS)) {
				boots = item;
			}
		}

		// Get durability
		int helmetDura = getDura(helmet);
		int chestDura = getDura(chest);
		int legsDura = getDura(legs);
		int bootsDura = getDura(boots);

		// Get max durability
		int helmetMaxDura = 0;
		int chestMaxDura = 0;
		int legsMaxDura = 0;
		int bootsMaxDura = 0;

		// Assign max dura
		if (helmet != null) {
			// 100 because getDura already returns a percentage in this mode; an empty slot keeps
			// max 0, which makes both thresholds 0.
			if (Configuration.percentage) {
				helmetMaxDura = 100;
			} else {
				helmetMaxDura = helmet.getType().getMaxDurability();
			}
		}
		if (chest != null) {
			if (Configuration.percentage) {
				chestMaxDura = 100;
			} else {
				chestMaxDura = chest.getType().getMaxDurability();
			}
		}
		if (legs != null) {
			if (Configuration.percentage) {
				legsMaxDura = 100;
			} else {
				legsMaxDura = legs.getType().getMaxDurability();
			}
		}
		if (boots != null) {
			if (Configuration.percentage) {
				bootsMaxDura = 100;
			} else {
				bootsMaxDura = boots.getType().getMaxDurability();
			}
		}

		// Assign helmet score
		ScoreboardScore scoreHelmetComp = null;
		// Example in raw mode: an iron helmet with max 165 gives alertThreshold 16 and yellow
		// threshold 49.
		int alertThreshold = getAlertThreshold(helmetMaxDura);
		int alertThresholdYellow = getAlertThresholdYellow(helmetMaxDura);
		// Outside ON and AUTO, an entry shows only at or below the alert threshold; an empty slot
		// has durability 0 and threshold 0, so it always shows.
		if (displayMode.equals(DisplayMode.ON) || displayMode.equals(DisplayMode.AUTO) || helmetDura <= alertThreshold) {
			
			// Set correct chat color
			if (helmetDura == 0) {
				// Zero is tested first, so an empty slot or fully worn piece is dark red even when
				// the thresholds are also 0.
				chatColor = ChatColor.DARK_RED;
			} else if (helmetDura < alertThreshold) {
				chatColor = ChatColor.GOLD;
			} else if (helmetDura < alertThresholdYellow) {
				chatColor = ChatColor.YELLOW;
			} else {
				chatColor = ChatColor.GREEN;
			}
			// Assign
			scoreHelmetComp = scoreboardComp.getPlayerScoreForObjective(chatColor + LanguageConfig.helmet, scoreboardObjective);
			scoreHelmetComp.setScore(helmetDura);
		}

		// Assign chest score
		ScoreboardScore scoreChestComp = null;
		alertThreshold = getAlertThreshold(chestMaxDura);
		alertThresholdYellow = getAlertThresholdYellow(chestMaxDura);
		if (displayMode.equals(DisplayMode.ON) || displayMode.equals(DisplayMode.AUTO) || chestDura <= alertThreshold) {

			// Set correct chat color
			if (chestDura == 0) {
				chatColor = ChatColor.DARK_RED;
			} else if (chestDura < alertThreshold) {
				chatColor = ChatColor.GOLD;
			} else if (chestDura < alertThresholdYellow) {
				chatColor = ChatColor.YELLOW;
			} else {
				chatColor = ChatColor.GREEN;
			}
			// Assign
			scoreChestComp = scoreboardComp.getPlayerScoreForObjective(chatColor + LanguageConfig.chest, scoreboardObjective);
			scoreChestComp.setScore(chestDura);
		}

		// Assign legs score
		ScoreboardScore scoreLegsComp = null;
		alertThreshold = getAlertThreshold(legsMaxDura);
		alertThresholdYellow = getAlertThresholdYellow(legsMaxDura);
		if (displayMode.equals(DisplayMode.ON) || displayMode.equals(DisplayMode.AUTO) || legsDura <= alertThreshold) {

			// Set correct chat color
			if (legsDura == 0) {
				chatColor = ChatColor.DARK_RED;
			} else if (legsDura < alertThreshold) {
				chatColor = ChatColor.GOLD;
			} else if (legsDura < alertThresholdYellow) {
				chatColor = ChatColor.YELLOW;
			} else {
				chatColor = ChatColor.GREEN;
			}
			// Assign
			scoreLegsComp = scoreboardComp.getPlayerScoreForObjective(chatColor + LanguageConfig.legs, scoreboardObjective);
			scoreLegsComp.setScore(legsDura);
		}

		// Assign boots score
		ScoreboardScore scoreBootsComp = null;
		alertThreshold = getAlertThreshold(bootsMaxDura);
		alertThresholdYellow = getAlertThresholdYellow(bootsMaxDura);
		if (displayMode.equals(DisplayMode.ON) || displayMode.equals(DisplayMode.AUTO) || bootsDura <= alertThreshold) {

			// Set correct chat color
			if (bootsDura == 0) {
				chatColor = ChatColor.DARK_RED;
			} else if (bootsDura < alertThreshold) {
				chatColor = ChatColor.GOLD;
			} else if (bootsDura < alertThresholdYellow) {
				chatColor = ChatColor.YELLOW;
			} else {
				chatColor = ChatColor.GREEN;
			}
			// Assign
			scoreBootsComp = scoreboardComp.getPlayerScoreForObjective(chatColor + LanguageConfig.boots, scoreboardObjective);
			scoreBootsComp.setScore(bootsDura);
		}

		// Check if player has objective
		if (!playerModes.getInPlayerObjectives(player)) {
			// Add player objective
			
			PacketPlayOutScoreboardObjective scoreboardP = new PacketPlayOutScoreboardObjective(scoreboardObjective, 0);
			// Mode 0 creates the objective on the client; display slot 1 is the sidebar.
			PacketPlayOutScoreboardDisplayObjective displayP = new PacketPlayOutScoreboardDisplayObjective(1, scoreboardObjective);
			craftPlayer.getHandle().playerConnection.sendPacket(scoreboardP);
			craftPlayer.getHandle().playerConnection.sendPacket(displayP);
			// Recording this sends the next update down the remove-and-recreate branch and lets
			// RemoveHud act.
			playerModes.addPlayerObjectives(player);
		} else {
			// Remove old objective and add new
			PacketPlayOutScoreboardObjective scoreboardP = new PacketPlayOutScoreboardObjective(scoreboardObjective, 1);
			PacketPlayOutScoreboardDisplayObjective displayP = new PacketPlayOutScoreboardDisplayObjective(1, scoreboardObjective);
			PacketPlayOutScoreboardObjective scoreboardP2 = new PacketPlayOutScoreboardObjective(scoreboardObjective, 0);
			PacketPlayOutScoreboardDisplayObjective displayP2 = new PacketPlayOutScoreboardDisplayObjective(1, scoreboardObjective);
			// Removing (mode 1) before creating (mode 0) again clears every score from the
			// previous update, such as an entry under an older color name or a piece no longer
			// shown; this order must be kept.
			craftPlayer.getHandle().playerConnection.sendPacket(scoreboardP);
			craftPlayer.getHandle().playerConnection.sendPacket(displayP);
			craftPlayer.getHandle().playerConnection.sendPacket(scoreboardP2);
			craftPlayer.getHandle().playerConnection.sendPacket(displayP2);
		}

		// Set scores
		if (scoreHelmetComp != null)
			playerConnection.sendPacket(new PacketPlayOutScoreboardScore(scoreHelmetComp, 0));
		// Score packets go after the objective is created because they refer to it by name; only
		// entries built above are sent.
		if (scoreChestComp != null)
			playerConnection.sendPacket(new PacketPlayOutScoreboardScore(scoreChestComp, 0));
		if (scoreLegsComp != null)
			playerConnection.sendPacket(new PacketPlayOutScoreboardScore(scoreLegsComp, 0));
		if (scoreBootsComp != null)
			playerConnection.sendPacket(new PacketPlayOutScoreboardScore(scoreBootsComp, 0));

	}

	/**
	 * Does nothing unless PlayerModes records the objective; the objective is built only to carry
	 * the name "Armor" in the remove packet.
	 */
	public void RemoveHud() {

		// Check if player has objective
		if (playerModes.getInPlayerObjectives(player)) {

			// Remove player objective
			CraftPlayer craftPlayer = (CraftPlayer) player;
			Scoreboard scoreboardComp = new Scoreboard();
			ScoreboardObjective scoreboardObjective = scoreboardComp.registerObjective("Armor", new ScoreboardBaseCriteria("dummy"));
			PacketPlayOutScoreboardObjective scoreboardP = new PacketPlayOutScoreboardObjective(scoreboardObjective, 1);
			PacketPlayOutScoreboardDisplayObjective displayP = new PacketPlayOutScoreboardDisplayObjective(1, scoreboardObjective);
			craftPlayer.getHandle().playerConnection.sendPacket(scoreboardP);
			craftPlayer.getHandle().playerConnection.sendPacket(displayP);
			// Clearing the record makes the next UpdateHud create the objective without first
			// removing it.
			playerModes.removePlayerObjectives(player);
		}
	}

	/*
	 * Get the durability of item
	 */
	private int getDura(ItemStack item) {

		// Check item is not null
		if (item != null) {

			// If the lookup below throws, Dura stays 0 and the piece reads as worn out.
			short Dura = 0;
			// Starts at 1 so the percentage division has a nonzero divisor even when the lookup
			// throws.
			short maxDura = 1;
			// Try to get max durability
			try {
				// Remaining durability is max minus damage taken: max 165 with 40 damage gives
				// 125.
				maxDura = item.getType().getMaxDurability();
				// Max durability minus item's durability
				Dura = (short) (maxDura - item.getDurability());
			} catch (Exception e) {
			}

			// If item doesn't take damage set to 1
			if (maxDura == 0)
				maxDura = 1;

			// Convert to percentage if enabled
			if (Configuration.percentage)
				Dura = (short) ((Dura * 100) / maxDura);

			// In percentage mode the result is truncated: 125 remaining of 165 gives 12500 / 165 =
			// 75.
			return Dura;

		} else
			return 0;
	}

	/*
	 * Returns the value that when the color the number should change to orange
	 */
	private int getAlertThreshold(int maxDurability) {
		// Integer division truncates: max 55 gives 550 / 100 = 5, and max 0 gives 0.
		return (maxDurability * this.alertThresholdPerct) / 100;
	}

	/*
	 * Returns the value that when the color the number should change to yellow
	 */
	private int getAlertThresholdYellow(int maxDurability) {
		// With max 55 this gives 1650 / 100 = 16, so the yellow band covers 5 up to 15.
		return (maxDurability * this.alertThresholdYellowPerct) / 100;
	}

}
