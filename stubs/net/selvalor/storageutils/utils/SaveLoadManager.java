// Stand-in for the maker's storageutils library (not served): a cache of JSON files.
package net.selvalor.storageutils.utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Values cached by key and saved as data folder/folder/key.json.
 */
public class SaveLoadManager<T extends KeyToSave> {

    private final Map<String, T> cache = new LinkedHashMap<>();
    private final Gson gson;
    private final File folder;
    private final Class<T> type;

    public SaveLoadManager(JavaPlugin plugin, Gson gson, String folder, Class<T> type) {
        this.gson = gson;
        this.folder = new File(plugin.getDataFolder(), folder);
        this.type = type;
    }

    public boolean containsKey(String key) {
        return cache.containsKey(key);
    }

    /**
     * Reads one file, takes its key from the file name and caches the value.
     */
    public T load(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            T value = gson.fromJson(reader, type);
            value.setKey(file.getName().replaceFirst("\\.json$", ""));
            addToCache(value);
            return value;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void addToCache(T value) {
        cache.put(value.getKey(), value);
    }

    public T getFromCache(String key) {
        return cache.get(key);
    }

    public Collection<T> getCacheValues() {
        return cache.values();
    }

    public void saveAll() {
        folder.mkdirs();
        for (T value : cache.values()) {
            try (Writer writer = Files.newBufferedWriter(new File(folder, value.getKey() + ".json").toPath(), StandardCharsets.UTF_8)) {
                gson.toJson(value, writer);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
