// Stand-in of the server's Bukkit entry point: one plugin manager, replaceable for a fresh server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {
	private static PluginManager pluginManager = new PluginManager();
	public static PluginManager getPluginManager() {
		return pluginManager;
	}
	/**
	 * Bukkit itself has no such setter; its manager comes from the server.
	 */
	public static void setPluginManager(PluginManager manager) {
		pluginManager = manager;
	}
}
