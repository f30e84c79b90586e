// Stand-in of a server block state: a copy of a block that update() writes back.
package org.bukkit.block;

import org.bukkit.Location;

public class BlockState {
	Block block;
	BlockState(Block block) {
		this.block = block;
	}
	public Location getLocation() {
		return block.getLocation();
	}
	/**
	 * Does nothing; Bukkit's update writes the state back and returns a boolean.
	 */
	public void update() {
	}
}
