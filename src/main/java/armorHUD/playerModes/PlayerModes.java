package armorHUD.playerModes;

import armorHUD.configuration.Configuration;
import armorHUD.configuration.LanguageConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.server.v1_5_R3.Packet206SetScoreboardObjective;
import net.minecraft.server.v1_5_R3.Packet207SetScoreboardScore;
import net.minecraft.server.v1_5_R3.Packet208SetScoreboardDisplayObjective;
import net.minecraft.server.v1_5_R3.PlayerConnection;
import net.minecraft.server.v1_5_R3.ScoreboardBaseCriteria;
import net.minecraft.server.v1_5_R3.ScoreboardObjective;
import net.minecraft.server.v1_5_R3.ScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_5_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

// The purpose of this class is to allow a player to change between the 3 HUD modes:
// Off, on, and alert. In compatibility mode the server's own scoreboard classes are used
// and the scoreboard is sent to the player with packets.
// Off: the score board is not being displayed and is not being updated when the player equips/unequips items.
// On: the score board is displaying and being updated by the player.
// Alert: only armor pieces whose durability is at or below 10% of max are shown, colored to alert the player.
public class PlayerModes
{
	// Data structure for the score board associated with the player.
	// 2 data structures involved: players - contains all players, playerObjectives - only players in compatibility mode that have the objective sent
	private HashMap<String, DisplayMode> players = new HashMap<String, DisplayMode>();
	/**
	 * Names of players whose client was sent the Armor objective. This guards against creating it
	 * twice and removing one that was never sent.
	 */
	private List<String> playerObjectives = new ArrayList<String>();
	// Percentage of the max durability used as the alert threshold.
	private int alertThresholdPerct = 10;

	
	/**
	 * Unknown names read as OFF, so callers need no null check.
	 */
	public DisplayMode getDisplayMode(String playerName)
	{
		if(players.containsKey(playerName))
		{
			return players.get(playerName);
		}
		else
		{
			return DisplayMode.OFF;
		}
	}
	public Boolean getInPlayerObjectives(Player player)
	{
		if(playerObjectives.contains(player.getName()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Creates the scoreboard and sets it to display for each individual player.
	public void UpdateHud(Player player)
	{
		ChatColor chatColor = ChatColor.GREEN;
		// the Bukkit scoreboard objects
		Scoreboard scoreboard = null;
		Objective objective = null;
		// the compatibility mode objects
		ScoreboardObjective scoreboardObjective = null;
		net.minecraft.server.v1_5_R3.Scoreboard scoreboardComp = null;
		PlayerConnection playerConnection = null;
		
		String playerName = player.getName();
		
		// start to print scoreboard depending on mode in here
		if (Configuration.compatibilityMode)
		{
			// initialize things in compatibility mode
			CraftPlayer craftPlayer = (CraftPlayer)player;
			// This board is built on each call only to form the packets and is never attached to
			// the player.
			scoreboardComp = new net.minecraft.server.v1_5_R3.Scoreboard();
			scoreboardObjective = scoreboardComp.registerObjective("Armor", new ScoreboardBaseCriteria("dummy"));
			scoreboardObjective.setDisplayName(ChatColor.GRAY + "ArmorHUD");
			playerConnection = craftPlayer.getHandle().playerConnection;
			//If the objective was not sent to the player yet, create it; otherwise remove and create it again
			if(!playerObjectives.contains(playerName))
			{
				// Mode 0 creates the objective, and display slot 1 places it in the sidebar.
				Packet206SetScoreboardObjective scoreboardP = new Packet206SetScoreboardObjective(scoreboardObjective, 0);
				Packet208SetScoreboardDisplayObjective displayP = new Packet208SetScoreboardDisplayObjective(1, scoreboardObjective);
				craftPlayer.getHandle().playerConnection.sendPacket(scoreboardP);
				craftPlayer.getHandle().playerConnection.sendPacket(displayP);
				playerObjectives.add(playerName);
			}
			else
			{
				// Removing and creating the objective again clears rows from the previous draw,
				// such as an old color or a piece no longer in alert.
				Packet206SetScoreboardObjective scoreboardP = new Packet206SetScoreboardObjective(scoreboardObjective, 1);
				Packet208SetScoreboardDisplayObjective displayP = new Packet208SetScoreboardDisplayObjective(1, scoreboardObjective);
				craftPlayer.getHandle().playerConnection.sendPacket(scoreboardP);
				craftPlayer.getHandle().playerConnection.sendPacket(displayP);
				Packet206SetScoreboardObjective scoreboardP2 = new Packet206SetScoreboardObjective(scoreboardObjective, 0);
				Packet208SetScoreboardDisplayObjective displayP2 = new Packet208SetScoreboardDisplayObjective(1, scoreboardObjective);
				craftPlayer.getHandle().playerConnection.sendPacket(scoreboardP2);
				craftPlayer.getHandle().playerConnection.sendPacket(displayP2);
			}
		}
		else
		{
			// initialize things in default mode
			scoreboard = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
			objective = scoreboard.getObjective("Armor");
			if(objective == null)
			{
				objective = scoreboard.registerNewObjective("Armor", "dummy");
				objective.setDisplayName(ChatColor.GRAY + "ArmorHUD");
				objective.setDisplaySlot(DisplaySlot.SIDEBAR);
			}
		}
		
		PlayerInventory inventory = player.getInventory();
		DisplayMode displayMode = players.get(player.getName());

		// read durability value
		int helmetDura, chestDura, legsDura, bootsDura;
		// get durability from armor
		helmetDura = getHelmetDura(inventory);
		chestDura = getChestDura(inventory);
		legsDura = getLegsDura(inventory);
		bootsDura = getBootsDura(inventory);
		
		// current equipment
		ItemStack helmet = inventory.getHelmet();
		ItemStack chest = inventory.getChestplate();
		ItemStack legs = inventory.getLeggings();
		ItemStack boots = inventory.getBoots();
		
		// initialize max durability to 0
		int helmetMaxDura = 0;
		int chestMaxDura = 0;
		int legsMaxDura = 0;
		int bootsMaxDura = 0;
		
		// change the 0 durability to what it should be if the player is wearing that type of armor
		if ( helmet != null )
		{
			if ( Configuration.percentage )
				helmetMaxDura = 100;
			else
				helmetMaxDura = helmet.getType().getMaxDurability();
		}
		if ( chest != null )
		{
			if ( Configuration.percentage )
				chestMaxDura = 100;
			else
				chestMaxDura = chest.getType().getMaxDurability();
		}
		if ( legs != null )
		{
			if ( Configuration.percentage )
				legsMaxDura = 100;
			else
				legsMaxDura = legs.getType().getMaxDurability();
		}
		if ( boots != null )
		{
			if ( Configuration.percentage )
				bootsMaxDura = 100;
			else
				bootsMaxDura = boots.getType().getMaxDurability();
		}
		
		//start to print corresponding scoreboard content
		
		// helmet
		ScoreboardScore scoreHelmetComp = null;
		Score scoreHelmet = null;
		// figure out alert threshold
		int alertThreshold = getAlertThreshold(helmetMaxDura);
		
		if(displayMode.equals(DisplayMode.ON) || helmetDura <= alertThreshold )
		{
			// A value below the threshold is GOLD. DARK_RED is reached only when the value and the
			// threshold are both 0. A value equal to a nonzero threshold stays GREEN.
			if ( helmetDura < alertThreshold )
				chatColor = ChatColor.GOLD;
			else if ( helmetDura == 0 )
				chatColor = ChatColor.DARK_RED;
			else
				chatColor = ChatColor.GREEN;

			if(Configuration.compatibilityMode)
			{
				// The color is part of the row name, so a color change produces a separate row
				// rather than updating the old one.
				scoreHelmetComp = scoreboardComp.getPlayerScoreForObjective(chatColor + LanguageConfig.helmet, scoreboardObjective);
				scoreHelmetComp.setScore(helmetDura);
				playerConnection.sendPacket(new Packet207SetScoreboardScore(scoreHelmetComp, 0));
			}
			else
			{
				// Scores are keyed by an OfflinePlayer, so the colored label serves as the row's
				// name.
				scoreHelmet = objective.getScore(Bukkit.getOfflinePlayer(chatColor + LanguageConfig.helmet));
				scoreHelmet.setScore(helmetDura);
			}
		}
		
		// chest
		ScoreboardScore scoreChestComp = null;
		Score scoreChest = null;
		// figure out alert threshold
		alertThreshold = getAlertThreshold(chestMaxDura);
		
		if(displayMode.equals(DisplayMode.ON) || chestDura <= alertThreshold )
		{
			if ( chestDura < alertThreshold )
				chatColor = ChatColor.GOLD;
			else if ( chestDura == 0 )
				chatColor = ChatColor.DARK_RED;
			else
				chatColor = ChatColor.GREEN;

			if(Configuration.compatibilityMode)
			{
				scoreChestComp = scoreboardComp.getPlayerScoreForObjective(chatColor + LanguageConfig.chest, scoreboardObjective);
				scoreChestComp.setScore(chestDura);
				playerConnection.sendPacket(new Packet207SetScoreboardScore(scoreChestComp, 0));
			}
			else
			{
				scoreChest = objective.getScore(Bukkit.getOfflinePlayer(chatColor + LanguageConfig.chest));
				scoreChest.setScore(chestDura);
			}
		}
		
		// legs
		ScoreboardScore scoreLegsComp = null;
		Score scoreLegs = null;
		// figure out alert threshold
		alertThreshold = getAlertThreshold(legsMaxDura);
		
		if(displayMode.equals(DisplayMode.ON) || legsDura <= alertThreshold )
		{
			if ( legsDura < alertThreshold )
				chatColor = ChatColor.GOLD;
			else if ( legsDura == 0 )
				chatColor = ChatColor.DARK_RED;
			else
				chatColor = ChatColor.GREEN;


			if(Configuration.compatibilityMode)
			{
				scoreLegsComp = scoreboardComp.getPlayerScoreForObjective(chatColor + LanguageConfig.legs, scoreboardObjective);
				scoreLegsComp.setScore(legsDura);
				playerConnection.sendPacket(new Packet207SetScoreboardScore(scoreLegsComp, 0));
			}
			else
			{
				scoreLegs = objective.getScore(Bukkit.getOfflinePlayer(chatColor + LanguageConfig.legs));
				scoreLegs.setScore(legsDura);
			}
		}
		
		// boots
		ScoreboardScore scoreBootsComp = null;
		Score scoreBoots = null;
		// figure out alert threshold
		alertThreshold = getAlertThreshold(bootsMaxDura);
		
		if(displayMode.equals(DisplayMode.ON) || bootsDura <= alertThreshold )
		{
			if ( bootsDura < alertThreshold )
				chatColor = ChatColor.GOLD;
			else if ( bootsDura == 0 )
				chatColor = ChatColor.DARK_RED;
			else
				chatColor = ChatColor.GREEN;

			if(Configuration.compatibilityMode)
			{
				scoreBootsComp = scoreboardComp.getPlayerScoreForObjective(chatColor + LanguageConfig.boots, scoreboardObjective);
				scoreBootsComp.setScore(bootsDura);
				playerConnection.sendPacket(new Packet207SetScoreboardScore(scoreBootsComp, 0));
			}
			else
			{
				scoreBoots = objective.getScore(Bukkit.getOfflinePlayer(chatColor + LanguageConfig.boots));
				scoreBoots.setScore(bootsDura);
			}
		}
		
		// Compatibility mode never attaches a board, because the client only gets the packets.
		if(!Configuration.compatibilityMode)
			player.setScoreboard(scoreboard);
	}
	
	/**
	 * Compatibility mode sends the remove packet only when the objective was sent. Dropping the
	 * name makes the next UpdateHud create it again. Default mode gives the player an empty board.
	 */
	public void RemoveHud(Player player)
	{
		if(Configuration.compatibilityMode)
		{
			//check if the player is in the objective first
			if(playerObjectives.contains(player.getName()))
			{
				CraftPlayer craftPlayer = (CraftPlayer)player;
				net.minecraft.server.v1_5_R3.Scoreboard scoreboardComp = new net.minecraft.server.v1_5_R3.Scoreboard();
				ScoreboardObjective scoreboardObjective = scoreboardComp.registerObjective("Armor", new ScoreboardBaseCriteria("dummy"));
				Packet206SetScoreboardObjective scoreboardP = new Packet206SetScoreboardObjective(scoreboardObjective, 1);
				Packet208SetScoreboardDisplayObjective displayP = new Packet208SetScoreboardDisplayObjective(1, scoreboardObjective);
				craftPlayer.getHandle().playerConnection.sendPacket(scoreboardP);
				craftPlayer.getHandle().playerConnection.sendPacket(displayP);
				// After this, UpdateHud treats the player as never having been sent the objective.
				playerObjectives.remove(player.getName());
			}
		}
		else
		{
			Scoreboard scoreboard = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
			scoreboard.clearSlot(DisplaySlot.SIDEBAR);
			Objective objective = scoreboard.getObjective("Armor");
			if(objective != null)
			{
				objective.unregister();
			}
			player.setScoreboard(scoreboard);
		}
	}
	
	// sets the DisplayMode to a player. This is mainly used to change between off on, and alert.
	public void setDisplayMode(String playerName, DisplayMode displayMode)
	{
		// Overwrites any earlier mode. Entries are keyed by name and are never removed.
		players.put(playerName, displayMode);
	}
	
	// function to get helmet's durability
	private int getHelmetDura(PlayerInventory inventory)
	{
		// Remaining durability is max minus damage. For example, max 363 and damage 100 give 263.
		// An empty slot throws inside the try and leaves 0.
		short helmetDura = 0;
		short maxDura = 1;
		
		try {
			maxDura = inventory.getHelmet().getType().getMaxDurability();
			helmetDura = (short) (maxDura - inventory.getHelmet().getDurability());
		} catch (Exception e) {}
		
		// to prevent divide by 0
		if ( maxDura == 0 )
			maxDura = 1;
		
		// Integer division truncates. For example, 263 * 100 / 363 gives 72. The product is
		// computed as int before the cast.
		if ( Configuration.percentage )
			helmetDura = (short) ( helmetDura * 100 / maxDura );
		
		// remaining durability, as a percentage in percentage mode
		return helmetDura;
	}
	
	// function to get chest plate's durability
	private int getChestDura(PlayerInventory inventory)
	{
		short chestDura = 0;
		short maxDura = 1;
		
		try {
			maxDura = inventory.getChestplate().getType().getMaxDurability();
			chestDura = (short) (maxDura - inventory.getChestplate().getDurability());
		} catch (Exception e) {}
		
		// An empty slot throws before maxDura is assigned, so maxDura stays 1 and the result is 0.
		if ( Configuration.percentage )
			chestDura = (short) ( chestDura * 100 / maxDura );		
		
		// remaining durability, as a percentage in percentage mode
		return chestDura;
	}
	
	// function to get leg's durability
	private int getLegsDura(PlayerInventory inventory)
	{
		short legsDura = 0;
		short maxDura = 1;
		
		try {
			maxDura = inventory.getLeggings().getType().getMaxDurability();
			legsDura = (short) (maxDura - inventory.getLeggings().getDurability());
		} catch (Exception e) {}
		
		if ( Configuration.percentage )
			legsDura = (short) ( legsDura * 100 / maxDura );		
		
		// remaining durability, as a percentage in percentage mode
		return legsDura;
	}
	
	// function to get boot's durability
	private int getBootsDura(PlayerInventory inventory)
	{
		short bootsDura = 0;
		short maxDura = 1;
		
		try {
			maxDura = inventory.getBoots().getType().getMaxDurability();
			bootsDura = (short)( maxDura - inventory.getBoots().getDurability());
		} catch (Exception e) {}
		
		if ( Configuration.percentage )
			bootsDura = (short) ( bootsDura * 100 / maxDura );		
		
		// remaining durability, as a percentage in percentage mode
		return bootsDura;
	}
	
	/**
	 * The result truncates: 363 gives 36, 100 gives 10, 9 gives 0.
	 */
	private int getAlertThreshold(int maxDurability)
	{
		return ( maxDurability * alertThresholdPerct ) / 100; 
	}
}
