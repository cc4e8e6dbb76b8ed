package armorHUD.permissions;

import org.bukkit.entity.Player;

//Function:
//- Tells whether a player holds a permission, through the server's own permissions.
public class PermissionHandler
{
	public boolean checkPermission(Player player, String permission)
	{
		return player.hasPermission(permission);
	}
}
