// Stand-in of the server's plugin base class.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
	private boolean enabled;
	private Logger logger = Logger.getLogger(getClass().getSimpleName());
	public void onEnable() {
	}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
	public boolean isEnabled() {
		return enabled;
	}
	/**
	 * Disabling calls no hook here, unlike Bukkit, which calls onDisable.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) onEnable();
	}
	public Logger getLogger() {
		return logger;
	}
}
