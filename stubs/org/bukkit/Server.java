// Stand-in for a Bukkit server, its own plugin manager: loads the plug-in and reads a console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Map<String, Object> plugin = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, String>>)plugin.get("commands")).forEach((name, command) -> server.commands.put(name, new Command(name, command.get("usage"))));
		JavaPlugin main = (JavaPlugin)Class.forName((String)plugin.get("main")).getConstructor().newInstance();
		main.init(server, new File(args.length > 0 ? args[0] : "plugins", (String)plugin.get("name")));
		main.onEnable();
		
		List<String> ops = new ArrayList<>();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ", 2);
			if(words[0].equals("op")) {
				ops.add(words[1]);
			} else if(words[0].endsWith(":")) {
				String name = words[0].replace(":", "");
				server.chat(new Player(name, ops.contains(name)), words[1]);
			} else if(!line.isBlank()) {
				server.dispatch(System.out::println, line);
			}
		}
	}
	
	/**
	 * Returns the server itself, whereas Bukkit returns a separate plugin manager.
	 */
	public Server getPluginManager() {
		return this;
	}
	
	public Command getPluginCommand(String name) {
		return commands.get(name);
	}
	
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
	
	private void chat(Player player, String message) throws Exception {
		if(!message.startsWith("/")) return;
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
		for(Listener listener : listeners) {
			for(Method method : listener.getClass().getMethods()) {
				// Every @EventHandler method gets this event whatever its parameter type, priority
				// or ignoreCancelled. Bukkit calls only handlers for the matching event type.
				if(method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
			}
		}
		if(!event.isCancelled()) dispatch(player, message.substring(1));
	}
	
	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) sender.sendMessage("Unknown command.");
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
