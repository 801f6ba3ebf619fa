/*
 * Runs the plug-in end to end on the fake server and compares everything it prints. Each run call
 * starts a fresh server on the shared temporary folder and feeds it lines. A line like "bob: /x"
 * is chat from a player, "op bob" makes that name an op for the rest of the run, and any other
 * line goes to the console. The folder survives between runs within one test, so a later run sees
 * the config that an earlier run saved.
 */
package nl.ixvimex.commandblocker;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandBlockerTest {
	static final String P = "§6§lCommandBlocker » §7", NO = "[bob] §cThis command is disabled.\n", UNKNOWN = "[bob] Unknown command.\n";
	@TempDir
	Path dir;
	/**
	 * Read before the console lines. The reload test swaps in a stream whose first read rewrites
	 * the config, and that read comes after onEnable has already loaded the config.
	 */
	InputStream before = new ByteArrayInputStream(new byte[0]);
	
	String run(String lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new SequenceInputStream(before, new ByteArrayInputStream(lines.getBytes(UTF_8))));
		System.setOut(new PrintStream(printed, true, UTF_8));
		Server.main(new String[] {dir.toString()});
		return printed.toString(UTF_8);
	}
	
	@Test
	void blocks() throws Exception {
		assertEquals(NO + NO + UNKNOWN, run("bob: /PLUGINS x\nbob: /minecraft:plugins\nbob: /say hi\n"));
	}
	
	@Test
	void opBypass() throws Exception {
		assertEquals(UNKNOWN, run("op bob\nbob: /plugins\n"));
		Path config = dir.resolve("CommandBlocker/config.yml");
		// Turning every true in the saved config into false makes the same op get the disabled
		// message on the next run.
		Files.writeString(config, Files.readString(config).replace("true", "false"));
		assertEquals(NO, run("op bob\nbob: /plugins\n"));
	}
	
	@Test
	void add() throws Exception {
		// A bare add gets the plug-in's hint and then the usage line, because the executor
		// returned false.
		assertEquals(P + "Added §8/pl§7.\n" + P + "That command is already blocked.\n" + P + "Use §8/commandblocker add <command>§7.\n/commandblocker [help|add|rem|reload]\n",
				run("commandblocker add /pl\ncommandblocker add /pl\ncommandblocker add\n"));
		assertEquals(NO + NO, run("bob: /pl\nbob: /plugins\n"));
	}
	
	@Test
	void rem() throws Exception {
		assertEquals(P + "Removed §8/plugins§7.\n" + P + "That command isn't blocked.\n", run("commandblocker rem /plugins\ncommandblocker rem /plugins\n"));
		assertEquals(UNKNOWN, run("bob: /plugins\n"));
	}
	
	@Test
	void reload() throws Exception {
		before = new InputStream() {
			public int read() throws IOException {
				Files.writeString(dir.resolve("CommandBlocker/config.yml"), "disabledMessage: '&4No.'\ncommands: [/spawn]\n");
				return -1;
			}
		};
		// The new config is read only by the reload command, so afterwards /plugins is no longer
		// blocked, /spawn is, and &4 has become §4.
		assertEquals(P + "The plugin is reloaded.\n" + UNKNOWN + "[bob] §4No.\n", run("commandblocker reload\nbob: /plugins\nbob: /spawn\n"));
	}
	
	@Test
	void helpAndPermissions() throws Exception {
		assertEquals(P + "Use §8/commandblocker help§7.\n" + P + "/commandblocker help §8(see this page)\n" + P + "/commandblocker add <command> §8(add a command)\n"
				+ P + "/commandblocker rem <command> §8(remove a command)\n[bob] " + P + "You do not have permission for this.\n/commandblocker [help|add|rem|reload]\n",
				run("commandblocker\ncommandblocker help\nbob: /commandblocker help\ncommandblocker foo\n"));
	}
}
