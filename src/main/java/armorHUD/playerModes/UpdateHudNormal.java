package armorHUD.playerModes;

import armorHUD.configuration.Configuration;
import armorHUD.configuration.LanguageConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Shows the armor HUD through the Bukkit scoreboard API. It builds a new scoreboard on every
 * update and sets it on the player, replacing whatever board the player had.
 */
public class UpdateHudNormal {
	
	PlayerModes playerModes;
	Player player;
	
	/**
	 * Percent of max durability below which a value is colored gold (10) or yellow (30).
	 */
	private int alertThresholdPerct = 10;
	private int alertThresholdYellowPerct = 30;
	
	public UpdateHudNormal(PlayerModes playerModes, Player player) {
		
		this.playerModes = playerModes;
		this.player = player;
		
	}
	
	/**
	 * A leather, gold, chainmail, iron or diamond armor piece in item replaces the inventory's
	 * piece in that slot. Any other item, or null, is ignored. The color code is part of each
	 * entry name.
	 */
	public void UpdateHud(ItemStack item) {
		
		// Chat color
		ChatColor chatColor = ChatColor.GREEN;
		
		// Scoreboard
		Scoreboard scoreboard = null;
		Objective objective = null;
		
		// Init
		String playerName = player.getName();
		// A new board starts empty, so lines from earlier updates never carry over. This includes
		// entries renamed by a color change.
		scoreboard = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		objective = scoreboard.getObjective("Armor");
		
		// Check objective is null
		if (objective == null) {
			objective = scoreboard.registerNewObjective("Armor", "dummy");
			objective.setDisplayName(ChatColor.GRAY + "ArmorHUD");
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		}
		

		
		// Init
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
			if (material.equals(Material.LEATHER_HELMET) || material.equals(Material.GOLD_HELMET) || material.equals(Material.CHAINMAIL_HELMET) || material.equals(Material.IRON_HELMET) || material.equals(Material.DIAMOND_HELMET)) {
				helmet = item;
			} else if (material.equals(Material.LEATHER_CHESTPLATE) || material.equals(Material.GOLD_CHESTPLATE) || material.equals(Material.CHAINMAIL_CHESTPLATE) || material.equals(Material.IRON_CHESTPLATE) || material.equals(Material.DIAMOND_CHESTPLATE)){
				chest = item;
			} else if (material.equals(Material.LEATHER_LEGGINGS) || material.equals(Material.GOLD_LEGGINGS) || material.equals(Material.CHAINMAIL_LEGGINGS) || material.equals(Material.IRON_LEGGINGS) || material.equals(Material.DIAMOND_LEGGINGS)){
				legs = item;
			} else if (material.equals(Material.LEATHER_BOOTS) || material.equals(Material.GOLD_BOOTS) || material.equals(Material.CHAINMAIL_BOOTS) || material.equals(Material.IRON_BOOTS) || material.equals(Material.DIAMOND_BOOTS)){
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
		if(helmet != null) {
			// In percentage mode getDura returns 0 to 100, so the thresholds must use the same 100
			// scale.
			if(Configuration.percentage) {
				helmetMaxDura  = 100;
			} else {
				helmetMaxDura = helmet.getType().getMaxDurability();
			}
		}
		if((chest != null)) {
			if(Configuration.percentage) {
				chestMaxDura  = 100;
			} else {
				chestMaxDura = chest.getType().getMaxDurability();
			}
		}
		if((legs != null)) {
			if(Configuration.percentage) {
				legsMaxDura  = 100;
			} else {
				legsMaxDura = legs.getType().getMaxDurability();
			}
		}
		if((boots != null)) {
			if(Configuration.percentage) {
				bootsMaxDura  = 100;
			} else {
				bootsMaxDura = boots.getType().getMaxDurability();
			}
		}
		
		// Assign helmet score
		Score scoreHelmet = null;
		// Thresholds round down: a max of 100 gives 10 and 30. An empty slot gives a durability of
		// 0 and a threshold of 0, so its row appears in every mode, in dark red with score 0.
		int alertThreshold = getAlertThreshold(helmetMaxDura);
		int alertThresholdYellow = getAlertThresholdYellow(helmetMaxDura);
		// Modes other than ON and AUTO show a piece only at or below the gold threshold. A nonzero
		// value exactly at that threshold is colored yellow, not gold.
		if (displayMode.equals(DisplayMode.ON) || displayMode.equals(DisplayMode.AUTO) || helmetDura <= alertThreshold) {
			
			// Set correct chat color
			if(helmetDura == 0) {
				chatColor = ChatColor.DARK_RED;
			}
			else if(helmetDura < alertThreshold) {
				chatColor = ChatColor.GOLD;
			}
			else if(helmetDura < alertThresholdYellow) {
				chatColor = ChatColor.YELLOW;
			} 
			else {
				chatColor = ChatColor.GREEN;
			}
			// Assign
			scoreHelmet = objective.getScore(chatColor + LanguageConfig.helmet);
			scoreHelmet.setScore(helmetDura);
		}
		
		// Assign chest score
		Score scoreChest = null;
		alertThreshold = getAlertThreshold(chestMaxDura);
		alertThresholdYellow = getAlertThresholdYellow(chestMaxDura);
		if (displayMode.equals(DisplayMode.ON) || displayMode.equals(DisplayMode.AUTO) || chestDura <= alertThreshold) {
			
			// Set correct chat color
			if(chestDura == 0) {
				chatColor = ChatColor.DARK_RED;
			}
			else if(chestDura < alertThreshold) {
				chatColor = ChatColor.GOLD;
			}
			else if(chestDura < alertThresholdYellow) {
				chatColor = ChatColor.YELLOW;
			} 
			else {
				chatColor = ChatColor.GREEN;
			}
			// Assign
			scoreChest = objective.getScore(chatColor + LanguageConfig.chest);
			scoreChest.setScore(chestDura);
		}
		
		// Assign legs score
		Score scoreLegs = null;
		alertThreshold = getAlertThreshold(legsMaxDura);
		alertThresholdYellow = getAlertThresholdYellow(legsMaxDura);
		if (displayMode.equals(DisplayMode.ON) || displayMode.equals(DisplayMode.AUTO) || legsDura <= alertThreshold) {
			
			// Set correct chat color
			if(legsDura == 0) {
				chatColor = ChatColor.DARK_RED;
			}
			else if(legsDura < alertThreshold) {
				chatColor = ChatColor.GOLD;
			}
			else if(legsDura < alertThresholdYellow) {
				chatColor = ChatColor.YELLOW;
			} 
			else {
				chatColor = ChatColor.GREEN;
			}
			// Assign
			scoreLegs = objective.getScore(chatColor + LanguageConfig.legs);
			scoreLegs.setScore(legsDura);
		}
		
		// Assign boots score
		Score scoreBoots = null;
		alertThreshold = getAlertThreshold(bootsMaxDura);
		alertThresholdYellow = getAlertThresholdYellow(bootsMaxDura);
		if (displayMode.equals(DisplayMode.ON) || displayMode.equals(DisplayMode.AUTO) || bootsDura <= alertThreshold) {
			
			// Set correct chat color
			if(bootsDura == 0) {
				chatColor = ChatColor.DARK_RED;
			}
			else if(bootsDura < alertThreshold) {
				chatColor = ChatColor.GOLD;
			}
			else if(bootsDura < alertThresholdYellow) {
				chatColor = ChatColor.YELLOW;
			}
			else {
				chatColor = ChatColor.GREEN;
			}
			// Assign
			scoreBoots = objective.getScore(chatColor + LanguageConfig.boots);
			scoreBoots.setScore(bootsDura);
		}
		
		// Set scoreboard
		player.setScoreboard(scoreboard);

	}

	/**
	 * Setting a new empty board on the player is what hides the sidebar. It also replaces any
	 * other board the player had.
	 */
	public void RemoveHud() {
		
		// Remove scoreboard
		Scoreboard scoreboard = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		scoreboard.clearSlot(DisplaySlot.SIDEBAR);
		Objective objective = scoreboard.getObjective("Armor");
		
		// Remove objective
		if (objective != null) {
			objective.unregister();
		}
		
		// Set scoreboard
		player.setScoreboard(scoreboard);
	}
	
	 /*
	 * Get the durability of item
	 */
	private int getDura(ItemStack item) {
		
		// Check item is not null
		if (item != null) {
			
			short Dura = 0;
			// Starts at 1 so that, if getMaxDurability throws, the percentage division still has a
			// nonzero divisor. Example: 54 left of 165 gives 32. Dura * 100 is computed as an int
			// before the division.
			short maxDura = 1;
			// Try to get max durability
			try {
				maxDura = item.getType().getMaxDurability();
				// Max durability minus item's durability
				Dura  = (short) (maxDura - item.getDurability());
			} catch (Exception e) {  }

			// If item doesn't take damage set to 1
			if(maxDura == 0) maxDura = 1;

			// Convert to percentage if enabled
			if(Configuration.percentage) Dura  = (short) ((Dura * 100) / maxDura);

			return Dura;
			
		} else
			return 0;
	}
	
	/*
	 * Returns the value that when the color the number should change to orange
	 */
	private int getAlertThreshold(int maxDurability) {
		// Integer division rounds down, so any max below 10 gives 0.
		return (maxDurability * this.alertThresholdPerct) / 100;
	}
	
	/*
	 * Returns the value that when the color the number should change to yellow
	 */
	private int getAlertThresholdYellow(int maxDurability) {
		return (maxDurability * this.alertThresholdYellowPerct) / 100;
	}
 
}
