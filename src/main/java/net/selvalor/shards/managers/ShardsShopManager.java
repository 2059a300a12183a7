/*
 * Holds the shop's items as a map from item stack to price, filled from the shop.items section of
 * the SHOP config, where each key is a serialized item stack. reload clears the map, rereads the
 * file and loads it again, while save writes every map entry back into the section and saves the
 * file. addItemStack and deleteItemStack edit the config section directly and save it without
 * touching the map, so their changes reach the map only after a reload.
 */
package net.selvalor.shards.managers;

import java.util.HashMap;
import java.util.Map;

import net.selvalor.crankedutils.utils.serializer.item.ItemStackSerializer;
import net.selvalor.shards.ShardsPlugin;
import net.selvalor.shards.utils.ConfigManager;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class ShardsShopManager {

    /**
     * Lookup relies on ItemStack equality, so two entries that deserialize to equal stacks
     * collapse into one.
     */
    private Map<ItemStack, Double> shopItems;

    public ShardsShopManager(ShardsPlugin plugin) {
        this.shopItems = new HashMap<>();
        load(plugin);
    }

    /**
     * With a balance of 100 and prices 50, 100 and 150 this returns 2, since an exact match counts
     * as affordable.
     */
    public int getPurchaseAbleItemsAmount(long balance) {
        int amount = 0;
        for(Double price : shopItems.values()) {
            if (balance >= price) {
                amount++;
            }
        }
        return amount;
    }

    public void reload(ShardsPlugin plugin) {
        // load only adds entries, so clearing first stops items removed from the file from
        // lingering.
        this.shopItems.clear();
        ShardsPlugin.getInstance().getConfigManager().getAbstractConfig(ConfigManager.ConfigFile.SHOP).reloadConfig();
        load(plugin);
    }

    public void load(ShardsPlugin plugin) {

        ConfigManager configmanager = plugin.getConfigManager();
        FileConfiguration config = configmanager.getConfig(ConfigManager.ConfigFile.SHOP);
        // The SHOP file must contain shop.items; Bukkit returns null for a missing section, and
        // getKeys would then fail.
        ConfigurationSection configurationSection = config.getConfigurationSection("shop.items");

        // Keys are serialized item stacks, values are their prices.
        for(String key : configurationSection.getKeys(false)) {

            double price = configurationSection.getDouble(key);
            ItemStack item = ItemStackSerializer.deserialize(key);

            shopItems.put(item, price);
        }
    }

    public void save(ShardsPlugin plugin) {
        ConfigManager configmanager = plugin.getConfigManager();
        FileConfiguration config = configmanager.getConfig(ConfigManager.ConfigFile.SHOP);
        ConfigurationSection configurationSection = config.getConfigurationSection("shop.items");

        // Only entries present in the map are written; keys already in the file but absent from
        // the map are left in place.
        for(Map.Entry<ItemStack, Double> entry : shopItems.entrySet()) {
            double price = entry.getValue();
            ItemStack item = entry.getKey();

            configurationSection.set(ItemStackSerializer.serialize(item), price);
        }
        ShardsPlugin.getInstance().getConfigManager().getAbstractConfig(ConfigManager.ConfigFile.SHOP).saveConfig();
    }

    public void deleteItemStack(ItemStack item) {
        ConfigManager configmanager = ShardsPlugin.getInstance().getConfigManager();
        FileConfiguration config = configmanager.getConfig(ConfigManager.ConfigFile.SHOP);
        ConfigurationSection configurationSection = config.getConfigurationSection("shop.items");

        // Setting a Bukkit config key to null removes it, so the serialized form must match the
        // stored key exactly.
        configurationSection.set(ItemStackSerializer.serialize(item), null);
        ShardsPlugin.getInstance().getConfigManager().getAbstractConfig(ConfigManager.ConfigFile.SHOP).saveConfig();
    }

    public void addItemStack(ItemStack item, double price) {
        ConfigManager configmanager = ShardsPlugin.getInstance().getConfigManager();
        FileConfiguration config = configmanager.getConfig(ConfigManager.ConfigFile.SHOP);
        ConfigurationSection configurationSection = config.getConfigurationSection("shop.items");

        // An existing key for the same serialized item is overwritten with the new price.
        configurationSection.set(ItemStackSerializer.serialize(item), price);
        ShardsPlugin.getInstance().getConfigManager().getAbstractConfig(ConfigManager.ConfigFile.SHOP).saveConfig();
    }

    public Map<ItemStack, Double> getShopItems() {
        return shopItems;
    }

    /**
     * Replaces the map reference; a later reload clears and refills this new map.
     */
    public void setShopItems(Map<ItemStack, Double> shopItems) {
        this.shopItems = shopItems;
    }
}
