// Stand-in for the Bukkit API (not served): the command map, read by matt-framework through its knownCommands field.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap implements CommandMap {

    protected final Map<String, Command> knownCommands = new HashMap<>();

    /**
     * Registers the command under its label, its aliases and fallbackPrefix:label; a later
     * registration of a label replaces the earlier one.
     */
    @Override
    public boolean register(String label, String fallbackPrefix, Command command) {
        knownCommands.put(fallbackPrefix.toLowerCase(Locale.ROOT) + ":" + label.toLowerCase(Locale.ROOT), command);
        // Bukkit keeps a label already held as another command's name, returning false, and gives
        // aliases only free labels; here every put overwrites.
        knownCommands.put(label.toLowerCase(Locale.ROOT), command);
        command.getAliases().forEach(alias -> knownCommands.put(alias.toLowerCase(Locale.ROOT), command));
        return true;
    }

    @Override
    public Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * Runs a typed command line, given without its leading slash.
     */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = getCommand(words[0]);
        if (command == null) {
            // Bukkit's dispatch returns false here silently.
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
