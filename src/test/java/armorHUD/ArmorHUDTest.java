/*
 * Runs the plug-in through CraftServer.handle using the lines a player would type, and compares
 * what the player then sees: messages first, then the sidebar. Each test builds a new server over
 * its own empty plugins folder, sometimes writing a config.yml first, and puts on the same three
 * pieces, so the expected sidebars can be built from the constants below.
 */
package armorHUD;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_5_R3.CraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each job of the plug-in, driven through the stand-in console server as a player drives it.
class ArmorHUDTest
{
	// the sidebar for the armour that start() puts on: 363 - 100 and 240 - 0 left, boots 65 - 60 (below 10%), no leggings
	private static final String TITLE = ChatColor.GRAY + "ArmorHUD\n";
	private static final String BOOTS = ChatColor.GOLD + "Boots 5\n";
	/**
	 * Dark red marks an empty slot. Leggings that are worn but used up also show 0, but in gold
	 * (see the alert test).
	 */
	private static final String LEGS = ChatColor.DARK_RED + "Leggings 0\n";
	/**
	 * Every expected sidebar lists entries highest score first, so a change of scores can reorder
	 * them, as in the hit test.
	 */
	private static final String ON = TITLE + ChatColor.GREEN + "Helmet 263\n" + ChatColor.GREEN + "Chestplate 240\n" + BOOTS + LEGS;
	private static final String ALERT = TITLE + BOOTS + LEGS;
	private static final String USAGE = ChatColor.GRAY + "/armorhud <on|off|alert>\n";

	/**
	 * Each test gets a new empty folder, so no config.yml carries over between tests. A start()
	 * with no lines leaves the plug-in to write its default.
	 */
	@TempDir
	File plugins;

	// starts the server, with these lines as the plug-in's config.yml when any are given, and puts the armour on
	private CraftServer start(String... config) throws Exception
	{
		// The file must exist before the server is built, because the constructor enables the
		// plug-in. The folder is made first because Files.write does not create parent folders.
		if (config.length > 0)
		{
			new File(plugins, "ArmorHUD").mkdirs();
			Files.write(new File(plugins, "ArmorHUD/config.yml").toPath(), Arrays.asList(config));
		}
		CraftServer server = new CraftServer(plugins);
		// The player already joined in the constructor, so the armour is on before any command
		// runs.
		play(server, "wear DIAMOND_HELMET 100", "wear IRON_CHESTPLATE 0", "wear LEATHER_BOOTS 60");
		return server;
	}

	// what the player sees after the last line
	private static String play(CraftServer server, String... lines)
	{
		// With no lines the result is empty; otherwise only the last line's output is kept.
		String seen = "";
		for (String line : lines)
			seen = server.handle(line);
		return seen;
	}

	@Test
	void startWritesTheDefaultConfigAndOnListsTheDurabilityLeft() throws Exception
	{
		CraftServer server = start();
		// This is a relative path, so the test must run from the project root.
		assertEquals(Files.readAllLines(Paths.get("src/main/resources/config.yml")), Files.readAllLines(new File(plugins, "ArmorHUD/config.yml").toPath()));
		assertEquals(ON, play(server, "/armorhud on"));
	}

	@Test
	void alertListsOnlyThePiecesAtOrBelowTenPercent() throws Exception
	{
		assertEquals(ALERT, play(start(), "/armorhud alert"));
		// 36 of 363 is at the threshold and is listed; 25 of 240 and 0 of 225 are not above theirs
		String seen = play(start(), "wear DIAMOND_HELMET 327", "wear IRON_CHESTPLATE 214", "wear IRON_LEGGINGS 225", "/armorhud alert");
		// The helmet is listed yet still green, so colour does not mark the alert.
		assertEquals(TITLE + ChatColor.GREEN + "Helmet 36\n" + BOOTS + ChatColor.GOLD + "Leggings 0\n", seen);
	}

	@Test
	void offRemovesTheSidebar() throws Exception
	{
		assertEquals("", play(start(), "/armorhud on", "/armorhud off"));
	}

	@Test
	void aMissingOrUnknownArgumentGetsTheUsageAndLeavesTheSidebar() throws Exception
	{
		CraftServer server = start();
		play(server, "/armorhud on");
		// The usage message comes first, followed by the unchanged sidebar.
		assertEquals(USAGE + ON, play(server, "/armorhud"));
		assertEquals(USAGE + ON, play(server, "/armorhud up"));
		// the console gets a message, not an error, and the player's sidebar stays
		List<String> toConsole = new ArrayList<String>();
		CommandSender console = new CommandSender()
		{
			public String getName()
			{
				return "CONSOLE";
			}

			public void sendMessage(String message)
			{
				toConsole.add(message);
			}
		};
		PluginCommand command = server.getPluginCommand("armorhud");
		// Calls the executor directly, because handle always sends commands as the player.
		command.getExecutor().onCommand(console, command, "armorhud", new String[] {"off"});
		assertEquals(Arrays.asList(ChatColor.RED + "Only players can use ArmorHUD"), toConsole);
		// A hit of 0 does not refresh the sidebar, so this line just reads it again.
		assertEquals(ON, play(server, "damage 0"));
	}

	@Test
	void aPermissionSystemRefusesPlayersWithoutArmorhudUse() throws Exception
	{
		// With this setting the player's permissions are asked; every other test runs the command
		// without any.
		CraftServer server = start("permissionSystem: bukkit");
		assertEquals(ChatColor.RED + "You do not have permission to use ArmorHUD\n", play(server, "/armorhud on"));
		assertEquals(ON, play(server, "permission armorhud.use", "/armorhud on"));
	}

	@Test
	void aHitRefreshesTheSidebarOnlyWhenItHurtsAndTheHudIsOn() throws Exception
	{
		CraftServer server = start();
		// The new helmet has 363 - 200 = 163 left, but that is not shown until a hit refreshes the
		// sidebar.
		play(server, "/armorhud on", "wear DIAMOND_HELMET 200");
		assertEquals(ON, play(server, "damage 0"));
		assertEquals(TITLE + ChatColor.GREEN + "Chestplate 240\n" + ChatColor.GREEN + "Helmet 163\n" + BOOTS + LEGS, play(server, "damage 2"));
		assertEquals("", play(server, "/armorhud off", "damage 2"));
	}

	@Test
	void closingTheInventoryRefreshesTheSidebar() throws Exception
	{
		// The boots are off when the HUD turns on. Wearing them again and closing the inventory
		// brings the sidebar back to ON.
		assertEquals(ON, play(start(), "empty boots", "/armorhud on", "wear LEATHER_BOOTS 60", "close"));
	}

	@Test
	void joinQuitAndKickTurnTheHudOffAndRemoveTheObjectiveSent() throws Exception
	{
		// One server handles all three events, so each event must leave the HUD able to turn on
		// again.
		CraftServer server = start("compatibilityMode: true");
		for (String event : new String[] {"join", "quit", "kick"})
		{
			assertEquals(ON, play(server, "/armorhud on"));
			assertEquals("", play(server, event));
			assertEquals("", play(server, "damage 2"));
		}
	}

	@Test
	void percentageListsThePercentLeft() throws Exception
	{
		// The boots have 5 of 65 left, which is 7.69 percent, shown as 7: the fraction is dropped,
		// not rounded.
		String seen = play(start("percentage: true"), "/armorhud on");
		assertEquals(TITLE + ChatColor.GREEN + "Chestplate 100\n" + ChatColor.GREEN + "Helmet 72\n" + ChatColor.GOLD + "Boots 7\n" + LEGS, seen);
	}

	@Test
	void compatibilityModeSendsTheSameSidebarAsPackets() throws Exception
	{
		CraftServer server = start("compatibilityMode: true");
		assertEquals(ON, play(server, "/armorhud on"));
		assertEquals(ON, play(server, "/armorhud on"));
		assertEquals(ALERT, play(server, "/armorhud alert"));
		// No scoreboard is set on the player in this mode, so handle shows what the packets built
		// on the client.
		assertNull(server.player.getScoreboard());
		assertEquals("", play(server, "/armorhud off"));
	}

	@Test
	void theNamesComeFromTheConfig() throws Exception
	{
		String seen = play(start("helmet: Casque", "chest: Plastron", "legs: Jambieres", "boots: Bottes"), "/armorhud on");
		// Only the labels change; the scores and their order stay those of ON.
		assertEquals(ON.replace("Helmet", "Casque").replace("Chestplate", "Plastron").replace("Leggings", "Jambieres").replace("Boots", "Bottes"), seen);
	}
}
