// Stand-in for the Bukkit 1.5.2 server API: the colour codes that chat uses.
package org.bukkit;

public enum ChatColor
{
	DARK_RED('4'),
	GOLD('6'),
	GRAY('7'),
	GREEN('a'),
	RED('c'),
	YELLOW('e');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	public String toString()
	{
		return "\u00A7" + code;
	}
}
