// Stand-in of a command block's state.
package org.bukkit.block;

public class CommandBlock extends BlockState {
	private String command;
	CommandBlock(Block block) {
		super(block);
		command = block.command;
	}
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	/**
	 * Unlike Bukkit, this writes back even after the block's type has changed.
	 */
	@Override
	public void update() {
		block.command = command;
	}
}
