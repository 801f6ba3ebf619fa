/*
 * Starts the plugin. It writes the default config if none exists and keeps it in a shared static
 * instance. It then registers the chat-command listener and the /commandblocker executor, both of
 * which read settings through that instance.
 */
package nl.ixvimex.commandblocker;

import nl.ixvimex.commandblocker.listeners.ChatCommand_Listener;
import nl.ixvimex.commandblocker.listeners.Command_Listener;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Set first in onEnable so that the listener and executor can reach the config.
	 */
	public static Main instance;
	public FileConfiguration config;
	
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		config = getConfig();
		
		getServer().getPluginManager().registerEvents(new ChatCommand_Listener(), this);
		getCommand("commandblocker").setExecutor(new Command_Listener());
	}
	
	public void sendDisabledMessage(Player player) {
		// Reads through getConfig() rather than the cached field, and turns &-codes into colours.
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("disabledMessage")));
	}
}
