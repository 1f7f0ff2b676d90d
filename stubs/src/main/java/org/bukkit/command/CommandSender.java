// Stand-in for the Bukkit server API: the console, or a player with no permission.
package org.bukkit.command;

public class CommandSender {
    private final String player;

    public CommandSender(String player) {
        this.player = player;
    }

    public void sendMessage(String message) {
        System.out.println(player == null ? message : player + ": " + message);
    }

    public boolean hasPermission(String permission) {
        // Console always allowed, players never, unlike Bukkit.
        return player == null;
    }
}
