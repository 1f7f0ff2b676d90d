// Stand-in for the Bukkit server API: a plugin and its config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private Path configFile;
    private FileConfiguration config;

    public void init(Server server, PluginDescriptionFile description, Path dataFolder) {
        this.server = server;
        this.description = description;
        configFile = dataFolder.resolve("config.yml");
        reloadConfig();
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    /** Reads the saved config.yml, or the plugin's own while none is saved. */
    public void reloadConfig() {
        // Keys missing from a saved file stay missing here, whereas Bukkit fills them in from the
        // bundled config.yml as defaults.
        try (InputStream in = Files.exists(configFile) ? Files.newInputStream(configFile) : getClass().getResourceAsStream("/config.yml")) {
            config = new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, config.saveToString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes the bundled config back out through YAML, where Bukkit copies the file as it is.
     */
    public void saveDefaultConfig() {
        if (Files.notExists(configFile)) {
            reloadConfig();
            saveConfig();
        }
    }
}
