package armorHUD.playerModes;

//Please use this class to define new display modes instead of having magic numbers in the code
public enum DisplayMode
{
	/**
	 * OFF is also what getDisplayMode returns for names with no stored mode.
	 */
	OFF,
	ON,
	ALERT,
	AUTO
}
