/*
 * Global settings that the command, event and HUD code read statically.
 */
package armorHUD.configuration;

public class Configuration
{
	/**
	 * The value "none" skips the permission check.
	 */
	public static String permissionSystem;
	public static boolean percentage;
	public static boolean compatibilityMode;
}
