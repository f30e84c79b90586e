// Stand-in of a server block: type, data value, and the note or command its state holds.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.World;

public class Block {
	private World world;
	private int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	Note note = new Note(0);
	String command = "";
	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Material getType() {
		return type;
	}
	public void setType(Material type) {
		this.type = type;
		data = 0;
	}
	public byte getData() {
		return data;
	}
	public void setData(byte data) {
		this.data = data;
	}
	public Location getLocation() {
		return new Location(world, x, y, z);
	}
	public BlockState getState() {
		if (type == Material.NOTE_BLOCK) return new NoteBlock(this);
		if (type == Material.COMMAND) return new CommandBlock(this);
		return new BlockState(this);
	}
}
