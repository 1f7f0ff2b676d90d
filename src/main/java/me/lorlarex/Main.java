/*
 * Replaces the server-list MOTD on each ping with a randomly chosen entry from the config's
 * motd-messages list, filling in player counts and line breaks. A lorlarex command shows help, and
 * for holders of lorlarex.admin it reloads the config, appends messages or lists the stored ones.
 * The ping handler and the command share only the in-memory plugin config, so a message added by
 * command can be picked on the next ping without a reload.
 */
package me.lorlarex;

import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    public void onEnable() {
        // Registering this instance as a listener is what lets ServerPing receive ping events.
        getServer().getPluginManager().registerEvents(this, this);
        // Compares the plugin descriptor's version with the config's "version" key; a mismatch
        // only prints a console warning, and loading continues.
        if (!this.getServer().getPluginManager().getPlugin("LorlaRex").getDescription().getVersion().equals(this.getConfig().getString("version"))) {
            getServer().getConsoleSender().sendMessage(ChatColor.DARK_RED + "[LorlaRex] " + ChatColor.RED + "Your configuration file does not match the latest version.");
        }
        // Writes the bundled config.yml to the data folder only when no file exists there yet.
        this.saveDefaultConfig();
    }

    @EventHandler
    public void ServerPing(ServerListPingEvent event) {

        Random generator = new Random();
        List<String> list = this.getConfig().getStringList("motd-messages");
        // With no messages the event is left untouched, so the server keeps its own MOTD; this
        // also avoids nextInt(0), which throws.
        if (list.isEmpty()) {
            return;
        }
        int randomIndex = generator.nextInt(list.size());
        String newMessage = list.get(randomIndex);

        if (newMessage != null) {
            // Placeholders are replaced before colour translation, so "&aOnline:
            // <online>/<maxonline>" with 3 of 20 players becomes green "Online: 3/20"; <newline>
            // becomes a real line break for a two-line MOTD.
            event.setMotd(ChatColor.translateAlternateColorCodes('&', newMessage.replace("<online>", String.valueOf(event.getNumPlayers())).replace("<maxonline>", String.valueOf(event.getMaxPlayers())).replace("<newline>", "\n")));
        }
    }

    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (cmd.getName().equalsIgnoreCase("lorlarex")) {

            // Help menu //
            if(args.length < 1) {
                sender.sendMessage("§8§l§m====================================");
                sender.sendMessage("§f ");
                sender.sendMessage(" §9§lLorlaRex v" + this.getServer().getPluginManager().getPlugin("LorlaRex").getDescription().getVersion() + ": §7Developed by Alex Sample");
                if(sender.hasPermission("lorlarex.admin")) {
                    sender.sendMessage(" §c/lorlarex reload §7- §eReload configuration file");
                    sender.sendMessage(" §c/lorlarex list §7- §eList current messages");
                    sender.sendMessage(" §c/lorlarex add <msg> §7- §eAdd a new MOTD message to the config");
                }
                sender.sendMessage("§f ");
                sender.sendMessage("§8§l§m====================================");
                // Commands //
            } else {
                // Any argument from a sender without lorlarex.admin gets the no-permission
                // message.
                if(sender.hasPermission("lorlarex.admin")) {

                    // Reload command //
                    if (args[0].equalsIgnoreCase("reload")) {
                        // reloadConfig rereads the file from disk, then saveConfig writes those
                        // contents back out.
                        this.reloadConfig();
                        this.saveConfig();
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("plugin-messages.config-reloaded")));
                    // Add command //
                    } else if (args[0].equalsIgnoreCase("add")) {
                        if ((args.length > 1)) {
                            StringBuilder addMessage = new StringBuilder();
                            // Each argument after "add" gets a trailing space, so "/lorlarex add
                            // Hello world" stores "Hello world " with the final space kept.
                            for (int j = 1; j < args.length; j++) {
                                addMessage.append(args[j]).append(" ");
                            }
                            List<String> newList = this.getConfig().getStringList("motd-messages");
                            newList.add(String.valueOf(addMessage));
                            // Setting the list in memory makes the message eligible for the next
                            // ping at once; saveConfig then persists it.
                            this.getConfig().set("motd-messages", newList);
                            this.saveConfig();
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("plugin-messages.message-added").replace("<message>", addMessage)));
                        } else {
                            sender.sendMessage("§cCorrect Usage: §7/lorlarex add <msg>");
                        }

                    // List command //
                    } else if (args[0].equalsIgnoreCase("list")) {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.valueOf(this.getConfig().getString("plugin-messages.message-list"))));
                        StringBuilder sb = new StringBuilder();
                        List<String> list = this.getConfig().getStringList("motd-messages");
                        // Every message is followed by a six-character separator: newline, space,
                        // section sign, 8, dash, space.
                        for(String message : list) {
                            sb.append(message).append("\n §8- ");
                        }
                        if (sb.length() > 0) {
                            // substring drops the last six-character separator while the leading "
                            // §8- " supplies the first bullet; colours are translated before
                            // placeholders are filled, and <newline> shows as a grey italic marker
                            // instead of a break.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', " §8- " + sb.substring(0, sb.length() - 6)).replace("<online>", String.valueOf(this.getServer().getOnlinePlayers().size())).replace("<maxonline>", String.valueOf(this.getServer().getMaxPlayers()))
                                    .replace("<newline>", " §7§o<newline> "));
                        }
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("plugin-messages.no-permission")));
                }
            }
        }
        // Returning true for every input stops the server from printing the command's usage text.
        return true;
    }
}
