/*
 * Drives the plugin through the stub Server one console line at a time, checking what it prints
 * and what it leaves in config.yml. Each test instance gets its own folder named by nanoTime, so a
 * config saved by one test does not reach another. start() captures System.out into a single
 * buffer and builds a server. A test that writes config.yml calls start() again so the plugin
 * enables against that file. The buffer is never cleared, so run() returns everything printed
 * since the test began, which is why later checks use contains or endsWith.
 */
package me.lorlarex;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;

/** Each job through the stand-in server, in a folder of its own. */
public class MainTest {
    private final Path folder = Path.of("target/plugins" + System.nanoTime());
    private final Path config = folder.resolve("LorlaRex/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server = new Server(folder);
    }

    private String run(String... lines) throws Exception {
        for (String line : lines) {
            server.console(line);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void enable() throws Exception {
        assertEquals("", run());
        Files.writeString(config, "version: 0");
        start();
        assertTrue(run().contains("does not match"));
        assertEquals("version: 0", Files.readString(config));
    }

    @Test
    public void ping() throws Exception {
        // Splitting drops the trailing empty string, so this is join Alex followed by exactly 40
        // pings, each printing one MOTD with one player online.
        String motds = run(("join Alex," + "ping,".repeat(40)).split(","));
        assertTrue(motds.contains("§aWelcome! §71/20 online\n") && motds.contains("§6LorlaRex\n§eJoin"));
        Files.writeString(config, "motd-messages: []");
        start();
        assertTrue(run("ping").endsWith("\nA Minecraft Server\n"));
    }

    @Test
    public void help() throws Exception {
        assertFalse(run("Alex: lorlarex").contains("reload"));
        assertTrue(run("lorlarex").contains("v1.0: §7Developed by Alex Sample\n §c/lorlarex reload"));
    }

    @Test
    public void reload() throws Exception {
        Files.writeString(config, "plugin-messages: {config-reloaded: '&dagain'}");
        assertEquals("§dagain\n", run("lorlarex reload"));
    }

    @Test
    public void add() throws Exception {
        // The server splits on runs of spaces, so the double space reaches the plugin as two
        // words, &bHi and x.
        assertTrue(run("lorlarex add &bHi  x", "lorlarex add").endsWith("§r§bHi x \n§cCorrect Usage: §7/lorlarex add <msg>\n"));
        assertTrue(Files.readString(config).contains("- '&bHi x '\n"));
    }

    @Test
    public void list() throws Exception {
        assertTrue(run("join Alex", "lorlarex list").startsWith("§eMessages:\n §8- §aWelcome! §71/20 online\n §8- §6LorlaRex §7§o<newline> "));
    }

    @Test
    public void noPermission() throws Exception {
        String saved = Files.readString(config);
        assertEquals("Alex: §cNo permission.\n", run("Alex: lorlarex add hi"));
        assertEquals(saved, Files.readString(config));
    }
}
