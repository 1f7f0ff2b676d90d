// Stand-in for the Bukkit server API: the colours that LorlaRex uses.
package org.bukkit;

public class ChatColor {
    public static final String DARK_RED = "\u00a74", RED = "\u00a7c";

    public static String translateAlternateColorCodes(char altChar, String text) {
        // Upper-case codes stay upper-case; Bukkit lowercases them.
        return text.replaceAll(java.util.regex.Pattern.quote("" + altChar) + "(?i)(?=[0-9a-fk-or])", "\u00a7");
    }
}
