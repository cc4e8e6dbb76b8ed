// Stand-in for the Bukkit 1.5.2 server API: plain YAML settings, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Map<String, Object> values = new HashMap<String, Object>();

	// the keys that the YAML sets replace those read before
	public void load(InputStream in)
	{
		Map<String, Object> read = new Yaml().load(in);
		if (read != null)
			values.putAll(read);
	}

	public String getString(String path)
	{
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(values.get(path));
	}
}
