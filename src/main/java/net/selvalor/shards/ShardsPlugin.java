/*
 * Plugin entry point that builds the language, config, shard and shop managers in a fixed order,
 * registers the player and admin commands, and schedules periodic saving. It stores itself in a
 * static instance that ShardsAPI and the commands read through getInstance. That instance and the
 * managers must therefore exist before those classes are loaded or constructed. On shutdown it
 * saves user data and the shop, then clears the instance.
 */
package net.selvalor.shards;

import me.mattstudios.mf.base.CommandManager;

import net.selvalor.shards.commands.ShardsAdminCommand;
import net.selvalor.shards.commands.ShardsCommand;
import net.selvalor.shards.language.LanguageHandler;
import net.selvalor.shards.managers.ShardsManager;
import net.selvalor.shards.managers.ShardsShopManager;
import net.selvalor.shards.utils.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ShardsPlugin extends JavaPlugin
{

    private static ShardsPlugin instance;
    private ShardsManager shardsManager;
    private LanguageHandler languageHandler;
    private CommandManager commandManager;
    private ShardsShopManager shardsShopManager;
    private ConfigManager configManager;

    private ShardsAPI shardsAPI;

    @Override
    public void onEnable()
    {
        instance = this;

        this.languageHandler = new LanguageHandler(this);
        languageHandler.load();

        this.configManager = new ConfigManager(this);
        configManager.setupFiles();

        this.shardsManager = new ShardsManager(this);
        shardsManager.onEnable();

        this.shardsShopManager = new ShardsShopManager(this);

        // Registered last because ShardsCommand's field initializer fetches the shards manager
        // from the instance, which would still be null if the command were constructed earlier.
        this.commandManager = new CommandManager(this);
        commandManager.register(
                new ShardsCommand(this),
                new ShardsAdminCommand()
                );


        // Saves all users after a 60-tick delay and then every 18000 ticks, which is 15 minutes at
        // the standard 20 ticks per second.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            shardsManager.saveAll();
        }, 60L, 18000L);

    }

    @Override
    public void onDisable()
    {
        // A final save is needed because Bukkit cancels the plugin's timer on disable, so changes
        // made since the last periodic save would otherwise be lost.
        shardsManager.saveAll();
        shardsShopManager.save(this);

        instance = null;
    }

    public ShardsManager getShardsManager()
    {
        return shardsManager;
    }

    public LanguageHandler getLanguageHandler()
    {
        return languageHandler;
    }

    public CommandManager getCommandManager()
    {
        return commandManager;
    }

    public ShardsShopManager getShardsShopManager()
    {
        return shardsShopManager;
    }

    public ConfigManager getConfigManager()
    {
        return configManager;
    }

    public ShardsAPI getShardsAPI()
    {
        return shardsAPI;
    }

    public void setShardsManager(ShardsManager shardsManager)
    {
        this.shardsManager = shardsManager;
    }

    public void setLanguageHandler(LanguageHandler languageHandler)
    {
        this.languageHandler = languageHandler;
    }

    public void setCommandManager(CommandManager commandManager)
    {
        this.commandManager = commandManager;
    }

    public void setShardsShopManager(ShardsShopManager shardsShopManager)
    {
        this.shardsShopManager = shardsShopManager;
    }

    public void setConfigManager(ConfigManager configManager)
    {
        this.configManager = configManager;
    }

    public void setShardsAPI(ShardsAPI shardsAPI)
    {
        this.shardsAPI = shardsAPI;
    }

    public static ShardsPlugin getInstance()
    {
        return instance;
    }
}
