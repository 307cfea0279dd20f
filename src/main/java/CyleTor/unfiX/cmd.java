/*
 * Opens the kit menu for the sending player, or for a named online player when a non-player sender
 * runs it.
 */
package CyleTor.unfiX;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmd implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            // A player always gets their own menu, and any arguments are ignored.
            MainMenu.open((Player)sender);
            return true;
        }
        if (args.length == 0) {
            sender.sendMessage("Error. Use /rosekit <Nick>");
            return true;
        }
        // Resolves an online player by name, or returns null when none matches.
        Player p = Bukkit.getPlayer(args[0]);
        if (p == null) {
            sender.sendMessage("Error. The player was not found.");
            return true;
        }
        if (!p.isOnline()) {
            sender.sendMessage("Error. The player is offline.");
            return true;
        }
        MainMenu.open(p);
        return true;
    }
}
