/*
 * Loads language.yml into the Language constants, one value per constant name; each call
 * overwrites every value.
 */
package net.selvalor.shards.language;

import java.io.File;

import net.selvalor.shards.ShardsPlugin;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads language.yml from the plugin's data folder into Language, writing the default file first
 * when it is absent.
 */
public class LanguageHandler {

    private final ShardsPlugin plugin;

    public LanguageHandler(ShardsPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Reads the file again on every call, so edits on disk take effect.
     */
    public void load() {
        // With replace false the bundled default is written only when no file exists, so edits on
        // disk survive.
        plugin.saveResource("language.yml", false);
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "language.yml"));
        for (Language language : Language.values()) {
            // A key absent from the file sets null.
            language.setValue(config.get(language.name()));
        }
    }
}
