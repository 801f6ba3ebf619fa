/*
 * Cancels a player's command when its text starts with any configured blocked entry, ignoring
 * case. It checks both the raw text and a copy with a leading namespace such as /plugin: removed,
 * then sends the disabled message once.
 */
package nl.ixvimex.commandblocker.listeners;

import nl.ixvimex.commandblocker.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class ChatCommand_Listener implements Listener {
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		if(Main.instance.config.getBoolean("op-bypass") && e.getPlayer().isOp()) return;
		
		String message = e.getMessage();
		String unprefixed = stripNamespace(message);
		for(String command : Main.instance.config.getStringList("commands")) {
			if(startsWithIgnoreCase(message, command) || startsWithIgnoreCase(unprefixed, command)) {
				e.setCancelled(true);
				Main.instance.sendDisabledMessage(e.getPlayer());
				break;
			}
		}
	}
	
	private static boolean startsWithIgnoreCase(String message, String command) {
		// Prefix match only, so a blocked /gamemode also catches /gamemodes; an entry longer than
		// the message never matches.
		return message.regionMatches(true, 0, command, 0, command.length());
	}
	
	private static String stripNamespace(String message) {
		int space = message.indexOf(' ');
		int colon = message.indexOf(':');
		// Example: "/minecraft:give x" has its colon at 10, before the space, and becomes "/give
		// x"; a colon that appears only after the first space is left alone.
		if(message.startsWith("/") && colon > 0 && (space < 0 || colon < space)) {
			return "/" + message.substring(colon + 1);
		}
		return message;
	}
}
