// Stand-in for the Bukkit 1.5.2 server API: a plug-in's main class, with its data folder and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private Server server;
	private File configFile;
	private FileConfiguration config;

	// the server gives the plug-in its data folder before it enables it
	public final void initialize(Server server, File dataFolder)
	{
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable()
	{
	}

	public Server getServer()
	{
		return server;
	}

	public PluginCommand getCommand(String name)
	{
		return server.getPluginCommand(name);
	}

	// writes the jar's config.yml into the data folder, unless one is there
	public void saveDefaultConfig()
	{
		if (configFile.exists())
			return;
		configFile.getParentFile().mkdirs();
		try (InputStream in = getResource("config.yml"))
		{
			Files.copy(in, configFile.toPath());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	// the data folder's config.yml, over the jar's copy for the keys that it leaves out
	public FileConfiguration getConfig()
	{
		if (config != null)
			return config;
		config = new FileConfiguration();
		try (InputStream defaults = getResource("config.yml"))
		{
			config.load(defaults);
			if (configFile.exists())
				try (InputStream in = Files.newInputStream(configFile.toPath()))
				{
					config.load(in);
				}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return config;
	}

	private InputStream getResource(String name)
	{
		return getClass().getClassLoader().getResourceAsStream(name);
	}
}
