// Stand-in for the Bukkit API (not served): a loaded plugin.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {

    Server getServer();

    String getName();

    Logger getLogger();

    File getDataFolder();
}
