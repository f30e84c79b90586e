/*
 * Builds five note blocks at y 1, x 0 to 4, each over a different block at y 0, and selects them
 * for one player. It then runs each argument as that player's command and prints every block's
 * type, note or command, and the block beneath it.
 */
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CommandBlock;
import org.bukkit.block.NoteBlock;
import org.bukkit.entity.Player;

public class Example {
	public static void main(String[] args) throws Exception {
		WorldEditPlugin we = new WorldEditPlugin();
		// WorldEdit goes in before the plugin loads, because the tests show the plugin stays
		// disabled without it.
		Bukkit.getPluginManager().enablePlugin("WorldEdit", we);
		Bukkit.getPluginManager().loadPlugin(ClassLoader.getSystemResourceAsStream("plugin.yml"));
		World world = new World();
		Material[] under = {Material.WOOD, Material.SAND, Material.GLASS, Material.STONE, Material.AIR};
		for (int x = 0;x < under.length;x++) {
			world.getBlockAt(x, 0, 0).setType(under[x]);
			world.getBlockAt(x, 1, 0).setType(Material.NOTE_BLOCK);
			NoteBlock nb = (NoteBlock) world.getBlockAt(x, 1, 0).getState();
			// Notes run 0, 6, 12, 18 and 24 from x 0 to 4.
			nb.setNote(new Note(x * 6));
			nb.update();
		}
		Player player = new Player();
		we.setSelection(player, new Selection(world, new Location(world, 0, 1, 0), new Location(world, 4, 1, 0)));
		for (String line : args) {
			System.out.println("> /" + line);
			Bukkit.getPluginManager().dispatchCommand(player, line);
			for (int x = 0;x < under.length;x++) {
				Block b = world.getBlockAt(x, 1, 0);
				// Any block that is not a note block is cast as a command block.
				String holds = b.getType() == Material.NOTE_BLOCK ? "note " + ((NoteBlock) b.getState()).getNote().getId() : ((CommandBlock) b.getState()).getCommand();
				System.out.println("  " + b.getType() + " " + holds + " over " + world.getBlockAt(x, 0, 0).getType());
			}
		}
	}
}
