package armorHUD.listeners;

import armorHUD.configuration.Configuration;
import armorHUD.permissions.PermissionHandler;
import armorHUD.playerModes.DisplayMode;
import armorHUD.playerModes.PlayerModes;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

//Function:
//- This is called when a command is executed by a sender.
//Data Structures:
//- (PlayerModes) playerModes: contains, for each player, the type of scoreboard that the player is currently viewing.
public class Commands implements CommandExecutor
{
	private PlayerModes playerModes;
	private PermissionHandler permissionHandler = new PermissionHandler();
	public Commands(PlayerModes playerModes)
	{
		this.playerModes = playerModes;
	}
	
	public boolean onCommand(CommandSender commandSender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equals("armorhud"))
		{
			// the console and command blocks are no players and have no HUD
			if(!(commandSender instanceof Player))
			{
				commandSender.sendMessage(ChatColor.RED + "Only players can use ArmorHUD");
				return true;
			}
			Player player = (Player)commandSender;
			// A permissionSystem of "none" lets every player use the command. Any other value
			// requires armorhud.use.
			if(!Configuration.permissionSystem.equals("none") && !permissionHandler.checkPermission(player, "armorhud.use"))
			{
				player.sendMessage(ChatColor.RED + "You do not have permission to use ArmorHUD");
			}
			else if(args.length == 1)
			{
				String playerName = player.getName();
				if(args[0].equals("on"))
				{
					// The mode must be stored before UpdateHud, which reads it from the players
					// map and fails when none is stored.
					playerModes.setDisplayMode(playerName, DisplayMode.ON);
					playerModes.UpdateHud(player);
				}
				else if(args[0].equals("off"))
				{
					playerModes.setDisplayMode(playerName, DisplayMode.OFF);
					// OFF removes the HUD instead of redrawing it, because UpdateHud would still
					// draw rows at or below the alert threshold.
					playerModes.RemoveHud(player);
				}
				else if(args[0].equals("alert"))
				{
					playerModes.setDisplayMode(playerName, DisplayMode.ALERT);
					playerModes.UpdateHud(player);
				}
				else
				{
					commandSender.sendMessage(ChatColor.GRAY + "/armorhud <on|off|alert>");
				}
			}
			else
			{
				commandSender.sendMessage(ChatColor.GRAY + "/armorhud <on|off|alert>");
			}
		}

		// Always true, so Bukkit never prints its own usage text. The usage hint is sent above
		// instead.
		return true;
	}
}
