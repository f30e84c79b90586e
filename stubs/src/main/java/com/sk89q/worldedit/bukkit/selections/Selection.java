// Stand-in of a WorldEdit cuboid selection between two corners.
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;
import org.bukkit.World;

public class Selection {
	private World world;
	private Location min, max;
	public Selection(World world, Location a, Location b) {
		this.world = world;
		min = new Location(world, Math.min(a.getBlockX(), b.getBlockX()), Math.min(a.getBlockY(), b.getBlockY()), Math.min(a.getBlockZ(), b.getBlockZ()));
		max = new Location(world, Math.max(a.getBlockX(), b.getBlockX()), Math.max(a.getBlockY(), b.getBlockY()), Math.max(a.getBlockZ(), b.getBlockZ()));
	}
	public World getWorld() {
		return world;
	}
	public Location getMinimumPoint() {
		return min;
	}
	public Location getMaximumPoint() {
		return max;
	}
}
