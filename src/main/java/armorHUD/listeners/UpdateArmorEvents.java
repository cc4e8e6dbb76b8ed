package armorHUD.listeners;

import armorHUD.configuration.Configuration;
import armorHUD.playerModes.DisplayMode;
import armorHUD.playerModes.PlayerModes;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

//Function:
//- This contains event handlers for all events that can occur that has information for ArmorHUD.
//Data Structures:
//- (PlayerModes) playerModes: This is used to change the HUD for each player, depending on the type of toggle.
//Test Cases:
//- EntityDamage event
//	- Expected: when a player is damaged, the Scoreboard should be updated
//- InventoryClose event
//	- Expected: when a player closes the inventory, or unequips armor, the Scoreboard should be updated.
//- PlayerJoin Event
//	-Expected: in compatibility mode the Hud is removed if the player is in the playerObjectives list; the player's display mode is set to off
//-PlayerQuitEvent
//	-Expected: player's display mode is set to off in the players hashmap and if in compatibility mode player will be removed from playerObjectives list
//-PlayerKickEvent
//	-Expected: same as PlayerQuitEvent
//Assumptions:
//- The conditions for the event are assumed to already be met, no other checks are performed.

public class UpdateArmorEvents implements Listener
{
	private PlayerModes playerModes;
	public UpdateArmorEvents(PlayerModes playerModes)
	{
		this.playerModes = playerModes;
	}

	@EventHandler
	public void entityDamageEvent(EntityDamageEvent event)
	{
		if(event.getEntity().getType().equals(EntityType.PLAYER))
		{
			Player victim = (Player)event.getEntity();
			// Zero-damage hits skip the redraw. Unknown players read as OFF, so no null check is
			// needed.
			if(event.getDamage() != 0 && !playerModes.getDisplayMode(victim.getName()).equals(DisplayMode.OFF))
			{
				playerModes.UpdateHud(victim);
			}
		}
	}

	@EventHandler
	public void inventoryCloseEvent(InventoryCloseEvent event)
	{
		Player player = (Player) event.getPlayer();
		if(!playerModes.getDisplayMode(player.getName()).equals(DisplayMode.OFF))
		{
			// A failed redraw is swallowed so that it cannot disrupt closing the inventory.
			try
			{
				playerModes.UpdateHud(player);
			}
			catch (Exception ex)
			{
				// errors are ignored
			}

		}
	}
	
	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		// In compatibility mode, a name still in playerObjectives gets the objective removed from
		// that player before the mode is reset.
		if(Configuration.compatibilityMode && playerModes.getInPlayerObjectives(player))
		{
			playerModes.RemoveHud(player);
		}
		// Every joining player gets a stored mode, which UpdateHud needs before it can run for
		// that player.
		playerModes.setDisplayMode(player.getName(), DisplayMode.OFF);
	}
	
	@EventHandler
	public void playerQuitEvent(PlayerQuitEvent event)
	{
		Player player = event.getPlayer();
		if(Configuration.compatibilityMode && playerModes.getInPlayerObjectives(player))
		{
			playerModes.RemoveHud(player);
		}
		
		// Leaving players are reset to OFF, so events raised later for them skip the redraw.
		playerModes.setDisplayMode(player.getName(), DisplayMode.OFF);
	}
	
	@EventHandler
	public void playerKickEvent(PlayerKickEvent event)
	{
		Player player = event.getPlayer();
		if(Configuration.compatibilityMode && playerModes.getInPlayerObjectives(player))
		{
			playerModes.RemoveHud(player);
		}
		playerModes.setDisplayMode(player.getName(), DisplayMode.OFF);
	}
}
