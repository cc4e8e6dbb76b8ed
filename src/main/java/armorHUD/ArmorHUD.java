/*
 * Runs once when the server enables the plug-in. It copies the settings into static fields, so
 * they must be set before the command and listener read them. Both of those receive the same
 * PlayerModes, so state the command changes is what later events see.
 */
package armorHUD;

import armorHUD.configuration.Configuration;
import armorHUD.configuration.LanguageConfig;
import armorHUD.listeners.Commands;
import armorHUD.listeners.UpdateArmorEvents;
import armorHUD.playerModes.PlayerModes;

import org.bukkit.plugin.java.JavaPlugin;

//Function:
//- The plug-in's start: reads config.yml, then hands the command and the server's events to one PlayerModes.
public class ArmorHUD extends JavaPlugin
{
	public void onEnable()
	{
		// Writes the bundled config.yml to the data folder only when none is there, which keeps an
		// owner's edited file.
		saveDefaultConfig();
		Configuration.permissionSystem = getConfig().getString("permissionSystem");
		Configuration.percentage = getConfig().getBoolean("percentage");
		Configuration.compatibilityMode = getConfig().getBoolean("compatibilityMode");
		LanguageConfig.helmet = getConfig().getString("helmet");
		LanguageConfig.chest = getConfig().getString("chest");
		LanguageConfig.legs = getConfig().getString("legs");
		LanguageConfig.boots = getConfig().getString("boots");

		PlayerModes playerModes = new PlayerModes();
		// Bukkit's getCommand gives null for a command that plugin.yml does not declare, so
		// "armorhud" must be declared there.
		getCommand("armorhud").setExecutor(new Commands(playerModes));
		getServer().getPluginManager().registerEvents(new UpdateArmorEvents(playerModes), this);
	}
}
