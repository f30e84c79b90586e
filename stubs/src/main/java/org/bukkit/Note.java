// Stand-in of the server's Note: a note block's note id.
package org.bukkit;

public class Note {
	private int id;
	/**
	 * Takes any id; Bukkit's Note throws for ids outside 0 to 24.
	 */
	public Note(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
}
