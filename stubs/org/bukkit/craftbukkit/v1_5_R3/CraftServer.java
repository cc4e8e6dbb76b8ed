// Stand-in for a Minecraft server (CraftBukkit 1.5.2), on the console. It loads the plug-in that plugin.yml
// names, with its data folder plugins/<name>, lets one player join, then takes that player's commands, armour
// and events from standard input; after each line it prints the messages sent to the player and the sidebar
// that the player sees. The lines:
//   /<command> [args]                   the player types a command
//   wear <MATERIAL> <damage>            puts a piece on, in its slot (LEATHER_, CHAINMAIL_, IRON_, GOLD_, DIAMOND_
//                                       with HELMET, CHESTPLATE, LEGGINGS, BOOTS)
//   empty <helmet|chestplate|leggings|boots>  takes a piece off
//   damage <amount> | close | join | quit | kick   fires that event for the player
//   permission <name>                   gives the player a permission
package org.bukkit.craftbukkit.v1_5_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_5_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_5_R3.scoreboard.CraftScoreboard;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, PluginManager
{
	private static final List<String> SLOTS = Arrays.asList("helmet", "chestplate", "leggings", "boots");
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	public final CraftPlayer player = new CraftPlayer("Steve");

	// loads and enables the plug-in, then the player joins
	public CraftServer(File pluginsFolder) throws ReflectiveOperationException
	{
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
			commands.put((String) name, new PluginCommand((String) name));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		callEvent(new PlayerJoinEvent(player));
	}

	// does what the line says; returns the messages sent to the player since, then the sidebar that they see
	public String handle(String line)
	{
		String[] words = line.trim().split(" +");
		if (words[0].startsWith("/"))
		{
			PluginCommand command = commands.get(words[0].substring(1));
			if (command == null)
				player.sendMessage("Unknown command.");
			else
				command.getExecutor().onCommand(player, command, command.getName(), Arrays.copyOfRange(words, 1, words.length));
		}
		else if (words[0].equals("wear"))
			player.armor[SLOTS.indexOf(words[1].substring(words[1].indexOf('_') + 1).toLowerCase())] = new ItemStack(Material.valueOf(words[1]), 1, Short.parseShort(words[2]));
		else if (words[0].equals("empty"))
			player.armor[SLOTS.indexOf(words[1])] = null;
		else if (words[0].equals("damage"))
			callEvent(new EntityDamageEvent(player, Integer.parseInt(words[1])));
		else if (words[0].equals("close"))
			callEvent(new InventoryCloseEvent(player));
		else if (words[0].equals("join"))
			callEvent(new PlayerJoinEvent(player));
		else if (words[0].equals("quit"))
			callEvent(new PlayerQuitEvent(player));
		else if (words[0].equals("kick"))
			callEvent(new PlayerKickEvent(player));
		else if (words[0].equals("permission"))
			player.permissions.add(words[1]);
		else
			throw new IllegalArgumentException("no such line: " + line);

		StringBuilder seen = new StringBuilder();
		for (String message : player.messages)
			seen.append(message + "\n");
		player.messages.clear();
		// a scoreboard set on the player, else what the packets on their connection made
		String sidebar = player.getScoreboard() == null ? "" : ((CraftScoreboard) player.getScoreboard()).sidebar();
		return seen + (sidebar.isEmpty() ? player.getHandle().playerConnection.client.sidebar() : sidebar);
	}

	public ScoreboardManager getScoreboardManager()
	{
		return CraftScoreboard::new;
	}

	public PluginManager getPluginManager()
	{
		return this;
	}

	public PluginCommand getPluginCommand(String name)
	{
		return commands.get(name);
	}

	public void registerEvents(Listener listener, Plugin plugin)
	{
		listeners.add(listener);
	}

	// hands the event to each @EventHandler method whose parameter takes it
	public void callEvent(Event event)
	{
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					try
					{
						method.invoke(listener, event);
					}
					catch (ReflectiveOperationException e)
					{
						throw new RuntimeException(e);
					}
	}

	public static void main(String[] args) throws Exception
	{
		CraftServer server = new CraftServer(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
			try
			{
				System.out.print(server.handle(line));
			}
			catch (RuntimeException e)
			{
				System.out.println(e);
			}
	}
}
