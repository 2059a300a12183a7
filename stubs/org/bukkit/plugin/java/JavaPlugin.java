// Stand-in for the Bukkit API (not served): the base class of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private static JavaPlugin loaded;

    private Server server;
    private String name;
    private File dataFolder;

    /**
     * Called by the server that loads the plugin, before onEnable.
     */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        loaded = this;
    }

    /**
     * The stand-in server loads one plugin, so every class comes from the one loaded last.
     */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        // The class argument is ignored and this is null before any init; Bukkit throws for a
        // class no plugin loader supplied.
        return loaded;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * Copies a resource of the plugin's jar into the data folder, keeping a file already there
     * unless replace is set.
     */
    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        if (out.exists() && !replace) {
            return;
        }
        out.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            // A resource missing from the jar makes Files.copy fail on null; Bukkit throws
            // IllegalArgumentException naming it.
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }
}
