/*
 * Holds the label for each armor slot, shown after a color code as a HUD scoreboard entry name.
 */
package armorHUD.configuration;

public class LanguageConfig
{
	public static String helmet;
	public static String chest;
	public static String legs;
	public static String boots;
}
