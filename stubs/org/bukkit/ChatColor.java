// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), BOLD('l'), GRAY('7'), DARK_GRAY('8');
	
	private final char code;
	
	ChatColor(char code) {
		this.code = code;
	}
	
	public String toString() {
		return "\u00a7" + code;
	}
	
	public static String translateAlternateColorCodes(char alt, String text) {
		// Unlike Bukkit, which lowercases the code letter, this keeps its case.
		return text.replaceAll("\\Q" + alt + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
