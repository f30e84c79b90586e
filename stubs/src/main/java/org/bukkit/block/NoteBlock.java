// Stand-in of a note block's state.
package org.bukkit.block;

import org.bukkit.Note;

public class NoteBlock extends BlockState {
	private Note note;
	NoteBlock(Block block) {
		super(block);
		note = block.note;
	}
	public Note getNote() {
		return note;
	}
	public void setNote(Note note) {
		this.note = note;
	}
	/**
	 * Unlike Bukkit, this writes back even after the block's type has changed.
	 */
	@Override
	public void update() {
		block.note = note;
	}
}
