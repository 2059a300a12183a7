// Stand-in for the Bukkit API (not served): a key owned by a plugin.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {

    private final String text;

    public NamespacedKey(Plugin plugin, String key) {
        // Bukkit also rejects characters outside a-z, 0-9, '.', '_', '-' and '/'; this stub checks
        // nothing.
        this.text = plugin.getName().toLowerCase(Locale.ROOT) + ":" + key.toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamespacedKey && text.equals(((NamespacedKey) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
