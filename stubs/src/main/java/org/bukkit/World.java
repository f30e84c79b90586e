// Stand-in of a server world: blocks kept in memory, AIR until set.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.block.Block;

public class World {
	private HashMap<String, Block> blocks = new HashMap<String, Block>();
	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if (!blocks.containsKey(key)) blocks.put(key, new Block(this, x, y, z));
		return blocks.get(key);
	}
}
