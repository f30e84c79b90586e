// Stand-in of a player: prints the messages it is sent.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	@Override
	public void sendMessage(String message) {
		// Prints to standard output; on a server the message goes to the player's client.
		System.out.println(message);
	}
}
