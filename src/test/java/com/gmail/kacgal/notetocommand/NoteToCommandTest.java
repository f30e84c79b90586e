/*
 * JUnit tests that drive the plugin through the stubbed server. Each test calls start for a fresh
 * plugin manager and lays blocks along y 1, with instrument blocks at y 0. It then uses run to
 * select x 0 to toX and dispatch a command as the player, and checks the block states and
 * collected messages.
 */
package com.gmail.kacgal.notetocommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CommandBlock;
import org.bukkit.block.NoteBlock;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class NoteToCommandTest {
	static final String PLAYSOUND = "/playsound note.", AT = " @a ~0 ~0 ~0.2 ";
	World world = new World();
	WorldEditPlugin we = new WorldEditPlugin();
	List<String> messages = new ArrayList<String>();
	/**
	 * Collects messages with the plugin's prefix cut off, so that assertions compare bare text.
	 */
	Player player = new Player() {
		@Override
		public void sendMessage(String message) {
			messages.add(message.replace("§3[NoteToCommand]§f ", ""));
		}
	};

	/**
	 * A fresh PluginManager on each call drops commands that an earlier start registered.
	 */
	JavaPlugin start(boolean withWorldEdit) throws Exception {
		Bukkit.setPluginManager(new PluginManager());
		if (withWorldEdit) Bukkit.getPluginManager().enablePlugin("WorldEdit", we);
		try (InputStream in = new FileInputStream("src/main/resources/plugin.yml")) {
			return Bukkit.getPluginManager().loadPlugin(in);
		}
	}

	/**
	 * The update() call writes the note back into the block; without it the block keeps note 0.
	 */
	Block note(int x, int id, Material under) {
		world.getBlockAt(x, 0, 0).setType(under);
		Block b = world.getBlockAt(x, 1, 0);
		b.setType(Material.NOTE_BLOCK);
		NoteBlock nb = (NoteBlock) b.getState();
		nb.setNote(new Note(id));
		nb.update();
		return b;
	}

	Block command(int x, String command) {
		Block b = world.getBlockAt(x, 1, 0);
		b.setType(Material.COMMAND);
		CommandBlock cb = (CommandBlock) b.getState();
		cb.setCommand(command);
		cb.update();
		return b;
	}

	String command(Block b) {
		return ((CommandBlock) b.getState()).getCommand();
	}

	/**
	 * Selects only row y 1, from x 0 to toX, and each call replaces the player's earlier
	 * selection.
	 */
	void run(String line, int toX) {
		we.setSelection(player, new Selection(world, new Location(world, toX, 1, 0), new Location(world, 0, 1, 0)));
		Bukkit.getPluginManager().dispatchCommand(player, line);
	}

	@Test
	public void startsOnlyWithWorldEdit() throws Exception {
		assertTrue(start(true).isEnabled());
		// The second start swaps in a manager without WorldEdit, so the run below reaches a
		// disabled plugin and nothing changes.
		assertFalse(start(false).isEnabled());
		Block b = note(0, 0, Material.AIR);
		run("notetocommand", 0);
		assertEquals(Material.NOTE_BLOCK, b.getType());
		assertEquals(0, messages.size());
	}

	@Test
	public void noteToCommandWritesPlaysoundPerInstrumentAndPitch() throws Exception {
		start(true);
		Block[] blocks = {note(0, 12, Material.LOG), note(1, 0, Material.GRAVEL), note(2, 24, Material.THIN_GLASS), note(3, 1, Material.COBBLESTONE), note(4, 2, Material.STEP), note(5, 3, Material.STEP), note(6, 4, Material.COMMAND)};
		// This is set after note() because setType resets data to 0. Data 2 makes this slab give
		// bassattack, while the slab at x 5 gives harp.
		world.getBlockAt(4, 0, 0).setData((byte) 2);
		Block outside = note(8, 5, Material.AIR);
		run("notetocommand", 7);
		String[] expected = {"bassattack 1.0", "snare 0.0", "hat 2.0", "bd 0.53", "bassattack 0.56", "harp 0.6", "harp 0.63"};
		for (int i = 0;i < expected.length;i++) {
			assertEquals(PLAYSOUND + expected[i].replace(" ", AT + "1 "), command(blocks[i]));
		}
		// x 7 is selected but holds air, so it is skipped and the count stays 7.
		assertEquals(Material.AIR, world.getBlockAt(7, 1, 0).getType());
		assertEquals(Material.NOTE_BLOCK, outside.getType());
		assertEquals(Arrays.asList("Converted 7 noteblocks to commandblocks!"), messages);
		// The extra arguments replace the default target, position and volume.
		run("notetocommand @p 1 2 3 0.5", 8);
		assertEquals(PLAYSOUND + "harp @p 1 2 3 0.5 0.67", command(outside));
	}

	@Test
	public void commandToNoteRestoresNoteAndInstrumentBlock() throws Exception {
		start(true);
		Block hat = command(0, PLAYSOUND + "hat" + AT + "1 1.0");
		Block harp = command(1, "playsound note.harp" + AT + "1 0.53");
		world.getBlockAt(1, 0, 0).setType(Material.STONE);
		command(2, "/say note.hat" + AT + "1 1.0");
		command(3, PLAYSOUND + "hat" + AT + "1");
		command(4, PLAYSOUND + "hat" + AT + "1 1");
		command(5, "/playsound ambient" + AT + "1 1.0");
		run("commandtonote", 5);
		assertEquals(12, ((NoteBlock) hat.getState()).getNote().getId());
		assertEquals(Material.GLASS, world.getBlockAt(0, 0, 0).getType());
		assertEquals(1, ((NoteBlock) harp.getState()).getNote().getId());
		assertEquals(Material.AIR, world.getBlockAt(1, 0, 0).getType());
		assertEquals(Arrays.asList("Converted 3 commandblocks to noteblocks!"), messages);
	}

	@Test
	public void editVolumeChangesOneInstrument() throws Exception {
		start(true);
		Block hat = command(0, PLAYSOUND + "hat" + AT + "1 1.0 extra");
		Block bd = command(1, PLAYSOUND + "bd" + AT + "1 1.0");
		command(2, "/playsound ambient" + AT + "1 1.0");
		// Instrument matching ignores case, and the rewrite drops the trailing word on the hat
		// command.
		run("editvolume HAT 0.5", 2);
		// With no volume the command fails and the usage line is sent instead.
		run("editvolume hat", 2);
		assertEquals(PLAYSOUND + "hat" + AT + "0.5 1.0", command(hat));
		assertEquals(PLAYSOUND + "bd" + AT + "1 1.0", command(bd));
		assertEquals(Arrays.asList("Changed volume in 1 commandblocks!", "/editvolume <instrument> <volume>"), messages);
	}

	@Test
	public void guardsNonPlayersAndMissingSelection() throws Exception {
		start(true);
		List<String> console = new ArrayList<String>();
		// A lambda serves as a sender that is not a Player; it gets the refusal and then the usage
		// line.
		Bukkit.getPluginManager().dispatchCommand(console::add, "commandtonote");
		assertEquals(Arrays.asList("§3[NoteToCommand]§f This command is only for players", "/commandtonote"), console);
		// No selection was set in this test, yet a count of 0 still follows the warning.
		Bukkit.getPluginManager().dispatchCommand(player, "notetocommand");
		assertEquals(Arrays.asList("Make a selection first!", "Converted 0 noteblocks to commandblocks!"), messages);
	}
}
