// Stand-in of the server's plugin manager: loads plugins from their plugin.yml and runs their commands.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private HashMap<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private HashMap<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private HashMap<String, String> usages = new HashMap<String, String>();
	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}
	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}
	public void enablePlugin(String name, JavaPlugin plugin) {
		plugins.put(name, plugin);
		plugin.setEnabled(true);
	}
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(InputStream pluginYml) throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(pluginYml);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		for (Map.Entry<String, Map<String, Object>> e : ((Map<String, Map<String, Object>>) yml.get("commands")).entrySet()) {
			commands.put(e.getKey(), plugin);
			usages.put(e.getKey(), (String) e.getValue().get("usage"));
		}
		// Loading also enables the plugin here, while Bukkit's loadPlugin leaves it disabled.
		enablePlugin((String) yml.get("name"), plugin);
		return plugin;
	}
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// The lookup is case-sensitive here, unlike Bukkit, which lowercases the label.
		JavaPlugin plugin = commands.get(words[0]);
		if (plugin == null || !plugin.isEnabled()) return false;
		if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(usages.get(words[0]).replace("<command>", words[0]));
		}
		return true;
	}
}
