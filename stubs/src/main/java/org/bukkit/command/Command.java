// Stand-in of a server command declared in a plugin.yml.
package org.bukkit.command;

public class Command {
	private String name;
	public Command(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
}
