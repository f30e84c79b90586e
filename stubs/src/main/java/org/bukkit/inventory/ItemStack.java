// Stand-in of the server's ItemStack: a material and a damage (data) value.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private Material type;
	private short damage;
	public ItemStack(Material type) {
		this.type = type;
	}
	/**
	 * The amount is ignored here; Bukkit's ItemStack keeps it.
	 */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.damage = damage;
	}
	public Material getType() {
		return type;
	}
	public short getDurability() {
		return damage;
	}
}
