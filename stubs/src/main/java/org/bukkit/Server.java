// Stand-in for the Bukkit server: enables the plugin in plugin.yml and runs console lines.
package org.bukkit;

import java.io.*;
import java.nio.file.Path;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender(null);
    private final List<String> onlinePlayers = new ArrayList<>();
    private final JavaPlugin plugin;

    public Server(Path pluginsFolder) throws Exception {
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        String name = (String) yml.get("name");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new PluginDescriptionFile("" + yml.get("version")), pluginsFolder.resolve(name));
        pluginManager.enablePlugin(name, plugin);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("plugins"));
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::console);
    }

    /** Runs ping, join NAME, NAME: COMMAND ARGS as that player, or COMMAND ARGS as the console. */
    public void console(String line) {
        if (line.equals("ping")) {
            ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server", onlinePlayers.size(), getMaxPlayers());
            pluginManager.callEvent(event);
            System.out.println(event.getMotd());
        } else if (line.startsWith("join ")) {
            onlinePlayers.add(line.substring(5));
        } else {
            List<String> words = new ArrayList<>(List.of(line.split(" +")));
            CommandSender sender = words.get(0).endsWith(":") ? new CommandSender(words.remove(0).replace(":", "")) : console;
            String label = words.remove(0);
            if (!plugin.onCommand(sender, new Command(label), label, words.toArray(new String[0]))) {
                sender.sendMessage("/" + label);
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public List<String> getOnlinePlayers() {
        return onlinePlayers;
    }

    /**
     * Fixed at 20 in this stub, whereas Bukkit returns the player limit set in the server's
     * configuration.
     */
    public int getMaxPlayers() {
        return 20;
    }
}
