// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;
	
	public void init(Server server, File dataFolder) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
	}
	
	public void onEnable() {
	}
	
	public Server getServer() {
		return server;
	}
	
	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}
	
	public FileConfiguration getConfig() {
		if(config == null) reloadConfig();
		return config;
	}
	
	public void saveDefaultConfig() {
		if(configFile.exists()) return;
		configFile.getParentFile().mkdirs();
		try {
			Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void reloadConfig() {
		try {
			// Unlike Bukkit, a missing or unreadable file throws here, and the jar's config.yml is
			// not applied as defaults.
			config = new FileConfiguration(configFile);
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void saveConfig() {
		try {
			config.save(configFile);
		} catch(IOException e) {
			throw new RuntimeException(e);
		}
	}
}
