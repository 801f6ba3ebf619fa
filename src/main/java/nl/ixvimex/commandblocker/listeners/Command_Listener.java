/*
 * Handles /commandblocker and its reload, add, rem and help subcommands, each gated by a matching
 * commandblocker.* permission that is checked only for players. add and rem edit the commands list
 * in the shared cached config and save it straight away, so the chat listener applies the change
 * on the next command. reload swaps the cached config for one freshly read from disk.
 */
package nl.ixvimex.commandblocker.listeners;

import java.util.List;

import nl.ixvimex.commandblocker.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_Listener implements CommandExecutor {
	/**
	 * Gold bold tag followed by grey, so the message text after it is grey until another colour is
	 * set.
	 */
	private String prefix = ChatColor.GOLD+""+ChatColor.BOLD+"CommandBlocker \u00bb "+ChatColor.GRAY;
	
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("commandblocker")) {
			if(args.length == 0) {
				// Non-player senders such as the console skip the permission check entirely.
				if(s instanceof Player){
					if(!s.hasPermission("commandblocker.help")){
						s.sendMessage(prefix+"You do not have permission for this.");
						return true;
					}
				}
				s.sendMessage(prefix+"Use "+ChatColor.DARK_GRAY+"/commandblocker help"+ChatColor.GRAY+".");
				return true;
			}
			
			if(args[0].equalsIgnoreCase("reload")){
				if(s instanceof Player){
					if(!s.hasPermission("commandblocker.reload")){
						s.sendMessage(prefix+"You do not have permission for this.");
						return true;
					}
				}
				
				// Reload the plugin's own config so later saves and messages use the same object
				Main.instance.reloadConfig();
				// The chat listener reads this field, so without the reassignment it would keep
				// filtering with the pre-reload list.
				Main.instance.config = Main.instance.getConfig();
				s.sendMessage(prefix+"The plugin is reloaded.");
				return true;
			}
			
			if(args[0].equalsIgnoreCase("add")){
				if(s instanceof Player){
					if(!s.hasPermission("commandblocker.add")){
						s.sendMessage(prefix+"You do not have permission for this.");
						return true;
					}
				}
				
				if(args.length == 2){
					List<String> blocked = Main.instance.config.getStringList("commands");
					// This check is exact and case-sensitive, but blocking ignores case, so "/Fly"
					// and "/fly" can both be stored.
					if(!blocked.contains(args[1])){
						blocked.add(args[1]);
						// Writing the modified copy back is what changes the config; the list
						// returned by getStringList is then saved to disk.
						Main.instance.config.set("commands", blocked);
						Main.instance.saveConfig();
						s.sendMessage(prefix+"Added "+ChatColor.DARK_GRAY+args[1]+ChatColor.GRAY+".");
						return true;
					}else{
						s.sendMessage(prefix+"That command is already blocked.");
						return true;
					}
					
				}else{
					s.sendMessage(prefix+"Use "+ChatColor.DARK_GRAY+"/commandblocker add <command>"+ChatColor.GRAY+".");
					// Returning false makes Bukkit also send the command's usage text from
					// plugin.yml after this message.
					return false;
				}
			}
			
			if(args[0].equalsIgnoreCase("rem")){
				if(s instanceof Player){
					if(!s.hasPermission("commandblocker.rem")){
						s.sendMessage(prefix+"You do not have permission for this.");
						return true;
					}
				}
				
				if(args.length == 2){
					List<String> blocked = Main.instance.config.getStringList("commands");
					// Removal needs the exact stored spelling and case, and remove(Object) drops
					// only the first equal entry.
					if(blocked.contains(args[1])){
						blocked.remove(args[1]);
						Main.instance.config.set("commands", blocked);
						Main.instance.saveConfig();
						s.sendMessage(prefix+"Removed "+ChatColor.DARK_GRAY+args[1]+ChatColor.GRAY+".");
						return true;
					}else{
						s.sendMessage(prefix+"That command isn't blocked.");
						return true;
					}
					
				}else{
					s.sendMessage(prefix+"Use "+ChatColor.DARK_GRAY+"/commandblocker rem <command>"+ChatColor.GRAY+".");
					return false;
				}
			}
			
			if(args[0].equalsIgnoreCase("help")){
				if(s instanceof Player){
					if(!s.hasPermission("commandblocker.help")){
						s.sendMessage(prefix+"You do not have permission for this.");
						return true;
					}
				}
				
				s.sendMessage(prefix+"/commandblocker help "+ChatColor.DARK_GRAY+"(see this page)");
				s.sendMessage(prefix+"/commandblocker add <command> "+ChatColor.DARK_GRAY+"(add a command)");
				s.sendMessage(prefix+"/commandblocker rem <command> "+ChatColor.DARK_GRAY+"(remove a command)");
				return true;
			}
		}
		
		// Reached for any unrecognised subcommand, so Bukkit shows the usage text.
		return false;
	}
}
