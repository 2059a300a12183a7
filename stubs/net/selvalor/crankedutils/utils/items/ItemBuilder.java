// Stand-in for the maker's crankedutils library (not served): item building.
package net.selvalor.crankedutils.utils.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private final ItemStack item;
    private String name;
    private List<String> lore;

    /**
     * Builds on the given stack itself, starting from its name and lore.
     */
    public ItemBuilder(ItemStack item) {
        this.item = item;
        ItemMeta meta = item.getItemMeta();
        this.name = meta.getDisplayName();
        this.lore = meta.getLore() == null ? new ArrayList<>() : new ArrayList<>(meta.getLore());
    }

    public ItemBuilder(Material material, String name, String... lore) {
        this(material, name, Arrays.asList(lore));
    }

    public ItemBuilder(Material material, String name, List<String> lore) {
        this.item = new ItemStack(material);
        this.name = name;
        this.lore = new ArrayList<>(lore);
    }

    public ItemBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ItemBuilder addLore(String line) {
        lore.add(line);
        return this;
    }

    /**
     * Translates the &-codes of the name and of the lore so far.
     */
    public ItemBuilder colorize() {
        name = name == null ? null : CC.translate(name);
        lore = lore.stream().map(CC::translate).collect(Collectors.toList());
        return this;
    }

    public ItemStack build() {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore.isEmpty() ? null : lore);
        item.setItemMeta(meta);
        return item;
    }
}
