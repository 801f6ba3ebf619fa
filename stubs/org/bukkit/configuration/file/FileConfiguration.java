// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	/**
	 * Top-level keys only, so unlike Bukkit a dotted path never reaches a nested section.
	 */
	private Map<String, Object> values;
	
	public FileConfiguration(File file) throws IOException {
		values = new Yaml().load(Files.readString(file.toPath()));
	}
	
	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), new Yaml().dump(values));
	}
	
	public String getString(String path) {
		return (String)values.get(path);
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}
	
	public List<String> getStringList(String path) {
		return new ArrayList<>((List<String>)values.get(path));
	}
	
	public void set(String path, Object value) {
		values.put(path, value);
	}
}
