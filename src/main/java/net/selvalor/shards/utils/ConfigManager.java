/*
 * Keeps one AbstractConfig per ConfigFile constant, each owning its file in the data folder and
 * the YAML last read from it. setupFiles must run first: before it the map is empty, so
 * getAbstractConfig returns null and getConfig throws. reloadFiles re-reads every file from disk,
 * replacing in-memory edits that were not saved, while saveConfig writes one file back.
 */
package net.selvalor.shards.utils;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import net.selvalor.shards.ShardsPlugin;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds the plugin's YAML files other than the language file, each written from its default on
 * first use.
 */
public class ConfigManager {

    public enum ConfigFile {
        SETTINGS("settings.yml"),
        SHOP("shop.yml");

        private final String fileName;

        ConfigFile(String fileName) {
            this.fileName = fileName;
        }
    }

    private final ShardsPlugin plugin;
    private final Map<ConfigFile, AbstractConfig> configs = new EnumMap<>(ConfigFile.class);

    public ConfigManager(ShardsPlugin plugin) {
        this.plugin = plugin;
    }

    public void setupFiles() {
        for (ConfigFile configFile : ConfigFile.values()) {
            // A second call replaces each entry with a new AbstractConfig, which reads the file
            // afresh.
            configs.put(configFile, new AbstractConfig(configFile.fileName));
        }
    }

    public void reloadFiles() {
        configs.values().forEach(AbstractConfig::reloadConfig);
    }

    public FileConfiguration getConfig(ConfigFile configFile) {
        return getAbstractConfig(configFile).getConfig();
    }

    public AbstractConfig getAbstractConfig(ConfigFile configFile) {
        return configs.get(configFile);
    }

    /**
     * One YAML file in the data folder and its loaded contents.
     */
    public class AbstractConfig {

        private final File file;
        private FileConfiguration config;

        private AbstractConfig(String fileName) {
            this.file = new File(plugin.getDataFolder(), fileName);
            // Runs before the first read so a new install loads the bundled default; with replace
            // false an existing file is kept.
            plugin.saveResource(fileName, false);
            reloadConfig();
        }

        public FileConfiguration getConfig() {
            return config;
        }

        public void reloadConfig() {
            // Bukkit logs a file that cannot be read or parsed and returns an empty configuration
            // instead of throwing.
            config = YamlConfiguration.loadConfiguration(file);
        }

        public void saveConfig() {
            try {
                config.save(file);
            } catch (IOException e) {
                // The failure is only logged, so callers carry on with the unsaved values in
                // memory.
                plugin.getLogger().severe("Could not save " + file.getName() + ": " + e.getMessage());
            }
        }
    }
}
