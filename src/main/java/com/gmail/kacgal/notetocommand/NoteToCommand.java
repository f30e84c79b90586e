/*
 * Converts note blocks inside a player's WorldEdit selection into command blocks that run
 * /playsound with a matching instrument and pitch, and converts such command blocks back into note
 * blocks. It can also rewrite the volume argument of matching playsound commands. onEnable fills
 * the lookup maps, and onCommand picks a branch by command name. Each branch walks the blocks from
 * getBlocks and counts how many it changed. The pitches array and the notes map must stay in step,
 * because the reverse conversion finds a note id by the exact text of the pitch written into the
 * command.
 */
package com.gmail.kacgal.notetocommand;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CommandBlock;
import org.bukkit.block.NoteBlock;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class NoteToCommand extends JavaPlugin {
	WorldEditPlugin we;
	// Playsound pitch for each note block note id (index = note id)
	double[] pitches = {0, 0.53, 0.56, 0.6, 0.63, 0.67, 0.7, 0.75, 0.8, 0.85, 0.9, 0.95, 1, 1.05, 1.1, 1.2, 1.25, 1.32, 1.4, 1.5, 1.6, 1.7, 1.8, 1.9, 2};
	/**
	 * Entries built with a data value, such as the two slab types with 2, only match blocks whose
	 * data equals that value; the others match any data.
	 */
	ItemStack[] bassattack = {is(Material.WOOD), is(Material.LOG), is(Material.NOTE_BLOCK), is(Material.DOUBLE_STEP, 2), is(Material.STEP, 2), is(Material.BOOKSHELF), is(Material.WOOD_STAIRS), is(Material.CHEST), is(Material.WORKBENCH), is(Material.SIGN_POST), is(Material.WOOD_DOOR), is(Material.WALL_SIGN), is(Material.WOOD_PLATE), is(Material.JUKEBOX), is(Material.FENCE), is(Material.TRAP_DOOR), is(Material.HUGE_MUSHROOM_1), is(Material.HUGE_MUSHROOM_2), is(Material.FENCE_GATE), is(Material.WOOD_DOUBLE_STEP), is(Material.WOOD_STEP), is(Material.SPRUCE_WOOD_STAIRS), is(Material.BIRCH_WOOD_STAIRS), is(Material.JUNGLE_WOOD_STAIRS), is(Material.TRAPPED_CHEST), is(Material.DAYLIGHT_DETECTOR)};
	ItemStack[] snare = {is(Material.SAND), is(Material.GRAVEL), is(Material.SOUL_SAND)};
	ItemStack[] hat = {is(Material.GLASS), is(Material.GLOWSTONE), is(Material.THIN_GLASS), is(Material.BEACON)};
	ItemStack[] bd = {is(Material.STONE), is(Material.COBBLESTONE), is(Material.GOLD_ORE), is(Material.IRON_ORE), is(Material.COAL_ORE), is(Material.DISPENSER), is(Material.SANDSTONE), is(Material.BRICK), is(Material.MOSSY_COBBLESTONE), is(Material.OBSIDIAN), is(Material.MOB_SPAWNER), is(Material.DIAMOND_ORE), is(Material.FURNACE), is(Material.BURNING_FURNACE), is(Material.COBBLESTONE_STAIRS), is(Material.STONE_PLATE), is(Material.REDSTONE_ORE), is(Material.GLOWING_REDSTONE_ORE), is(Material.NETHERRACK), is(Material.MONSTER_EGGS), is(Material.SMOOTH_BRICK), is(Material.BRICK_STAIRS), is(Material.SMOOTH_STAIRS), is(Material.NETHER_BRICK), is(Material.NETHER_FENCE), is(Material.NETHER_BRICK_STAIRS), is(Material.ENCHANTMENT_TABLE), is(Material.ENDER_PORTAL_FRAME), is(Material.ENDER_STONE), is(Material.SANDSTONE_STAIRS), is(Material.EMERALD_ORE), is(Material.ENDER_CHEST), is(Material.COBBLE_WALL), is(Material.QUARTZ_ORE), is(Material.QUARTZ_BLOCK), is(Material.QUARTZ_STAIRS), is(Material.DROPPER), is(Material.STAINED_CLAY), is(Material.HARD_CLAY), is(Material.COAL_BLOCK)};
	/**
	 * Maps an instrument name back to one block that produces it, used when rebuilding the block
	 * under a restored note block.
	 */
	HashMap<String, Material> blockInstruments = new HashMap<String, Material>();
	/**
	 * Reverse of pitches, keyed by the pitch's text form, for example "0.53" to 1 and "1.0" to 12.
	 */
	HashMap<String, Integer> notes = new HashMap<String, Integer>();
	@Override
	public void onEnable() {
		we = (WorldEditPlugin) Bukkit.getPluginManager().getPlugin("WorldEdit");
		if (we == null || !we.isEnabled()) {
			getLogger().severe("WorldEdit not found! Disabling plugin");
			Bukkit.getPluginManager().disablePlugin(this);
		}
		blockInstruments.put("bassattack", Material.WOOD);
		blockInstruments.put("snare", Material.SAND);
		blockInstruments.put("hat", Material.GLASS);
		blockInstruments.put("bd", Material.STONE);
		// Keys use the same double-to-string concatenation as the generated command, so a pitch
		// written by this plugin reads back exactly, while a hand-typed "1" would not match "1.0".
		for (int i = 0;i < pitches.length;i++) {
			notes.put(pitches[i] + "", i);
		}
	}
	/**
	 * Stores data as the item's durability, which getInstrument treats as a required block data
	 * value; the amount is not used.
	 */
	private ItemStack is(Material material, int data) {
		return new ItemStack(material, 0, (short)data);
	}
	/**
	 * Durability stays 0 here, meaning the material alone decides the match.
	 */
	private ItemStack is(Material material) {
		return new ItemStack(material);
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false makes Bukkit show the command's usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage("§3[NoteToCommand]§f This command is only for players");
			return false;
		}
		int count = 0;
		if (command.getName().equals("notetocommand")) {
			for (Block b : getBlocks((Player) sender)) {
				if (b.getType().equals(Material.NOTE_BLOCK)) {
					NoteBlock nb = (NoteBlock) b.getState();
					// Note ids 0 to 24 index the 25 pitches.
					double pitch = pitches[nb.getNote().getId()];
					// The block below a note block decides its instrument
					String instrument = getInstrument(b.getLocation().subtract(0, 1, 0).getBlock());
					// Optional arguments fill the target, x, y, z and volume in order. With no
					// arguments, note id 12 over an unlisted block gives "/playsound note.harp @a
					// ~0 ~0 ~0.2 1 1.0".
					String player = args.length > 0 ? args[0] : "@a";
					String xloc = args.length > 1 ? args[1] : "~0";
					String yloc = args.length > 2 ? args[2] : "~0";
					String zloc = args.length > 3 ? args[3] : "~0.2";
					String volume = args.length > 4 ? args[4] : "1";
					// The note and instrument are read first because changing the type replaces
					// the note block. The state is fetched again afterwards so it is a
					// CommandBlock.
					b.setType(Material.COMMAND);
					CommandBlock cb = (CommandBlock) b.getState();
					cb.setCommand("/playsound note." + instrument + " " + player + " " + xloc + " " + yloc + " " + zloc + " " + volume + " " + pitch);
					// The command is only written to the world when the state is updated.
					cb.update();
					count++;
				}
			}
			sender.sendMessage("§3[NoteToCommand]§f Converted " + count + " noteblocks to commandblocks!");
			return true;
		} else if (command.getName().equalsIgnoreCase("commandtonote")) {
			for (Block b : getBlocks((Player) sender)) {
				if (b.getType().equals(Material.COMMAND)) {
					CommandBlock cb = (CommandBlock) b.getState();
					// Expected tokens: 0 command, 1 sound, 2 target, 3 to 5 coordinates, 6 volume,
					// 7 pitch.
					String[] cmd = cb.getCommand().split(" ");
					if (cmd.length >= 8) {
						if (cmd[0].replace("/", "").equalsIgnoreCase("playsound")) {
							// A sound name with no dot, or one not in blockInstruments, maps to
							// AIR, so the block below is cleared.
							Material instrument = cmd[1].split("\\.").length > 1 ? getBlockInstrument(cmd[1].split("\\.")[1]) : Material.AIR;
							// An unknown pitch text returns -1, so that block stays a command
							// block.
							int note = getNote(cmd[7]);
							if (note != -1) {
								b.setType(Material.NOTE_BLOCK);
								NoteBlock nb = (NoteBlock) b.getState();
								nb.setNote(new Note(note));
								nb.update();
								// The block below decides the instrument, so it is replaced; harp
								// maps to AIR.
								nb.getLocation().subtract(0, 1, 0).getBlock().setType(instrument);
								count++;
							}
						}
					}
				}
			}
			sender.sendMessage("§3[NoteToCommand]§f Converted " + count + " commandblocks to noteblocks!");
			return true;
		} else if (command.getName().equalsIgnoreCase("editvolume")) {
			// args[0] is the instrument suffix to match and args[1] is the new volume.
			if (args.length <= 1) return false;
			for (Block b : getBlocks((Player) sender)) {
				if (b.getType().equals(Material.COMMAND)) {
					CommandBlock cb = (CommandBlock) b.getState();
					String[] cmd = cb.getCommand().split(" ");
					if(cmd.length >= 8 && cmd[0].replace("/","").equalsIgnoreCase("playsound") && cmd[1].split("\\.").length > 1 && cmd[1].split("\\.")[1].equalsIgnoreCase(args[0])) {
						cmd[6] = args[1];
						// Only the first eight tokens are rebuilt, so any later tokens are
						// dropped.
						cb.setCommand(cmd[0] + " " + cmd[1] + " " + cmd[2] + " " + cmd[3] + " " + cmd[4] + " " + cmd[5] + " " + cmd[6] + " " + cmd[7]);
						cb.update();
						count++;
					}
				}
			}
			sender.sendMessage("§3[NoteToCommand]§f Changed volume in " + count + " commandblocks!");
			return true;
		}
		return false;
	}
	private List<Block> getBlocks(Player player) {
		// A null selection leaves the list empty, so callers report 0 conversions.
		Selection sel = we.getSelection(player);
		List<Block> toReturn = new ArrayList<Block>();
		if (sel != null) {
			Location min = sel.getMinimumPoint();
			Location max = sel.getMaximumPoint();
			World w = sel.getWorld();
			// Bounds are inclusive on all three axes, covering the selection's whole bounding box.
			for (int x = min.getBlockX();x <= max.getBlockX();x++) {
				for (int y = min.getBlockY();y <= max.getBlockY();y++) {
					for (int z = min.getBlockZ();z <= max.getBlockZ();z++) {
						toReturn.add(new Location(w, x, y, z).getBlock());
					}
				}
			}
			return toReturn;
		}
		player.sendMessage("§3[NoteToCommand]§f Make a selection first!");
		return toReturn;
	}
	private int getNote(String pitch) {
		if(notes.containsKey(pitch)) return notes.get(pitch);
		return -1;
	}
	private Material getBlockInstrument(String inst) {
		if (blockInstruments.containsKey(inst)) return blockInstruments.get(inst);
		return Material.AIR;
	}
	/**
	 * The lists are checked in order bassattack, snare, hat, bd, and the first match wins.
	 */
	private String getInstrument(Block block) {
		Material m = block.getType();
		byte data = block.getData();
		for (ItemStack item : bassattack) {
			// A non-zero durability means the block data must match as well
			if (item.getDurability() == 0) {
				if(m.equals(item.getType())) return "bassattack";
			} else if(m.equals(item.getType()) && data == item.getDurability()) return "bassattack";
		}
		for (ItemStack item : snare) {
			if(m.equals(item.getType())) return "snare";
		}
		for (ItemStack item : hat) {
			if(m.equals(item.getType())) return "hat";
		}
		for (ItemStack item : bd) {
			if(m.equals(item.getType())) return "bd";
		}
		// "harp" is not a key in blockInstruments, so converting back clears the block below.
		return "harp";
	}
}
