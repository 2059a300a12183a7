// Stand-in for the maker's crankedutils library (not served): items as text keys.
package net.selvalor.crankedutils.utils.serializer.item;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackSerializer {

    /**
     * Material, amount, durability, name and lore as URL-safe Base64, which holds no '.' and so
     * can serve as a YAML key.
     */
    public static String serialize(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        StringBuilder text = new StringBuilder(item.getType().name()).append('\n').append(item.getAmount())
                .append('\n').append(item.getDurability()).append('\n').append(meta.getDisplayName() == null ? "-" : "+" + meta.getDisplayName());
        if (meta.getLore() != null) {
            meta.getLore().forEach(line -> text.append('\n').append(line));
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static ItemStack deserialize(String key) {
        String[] parts = new String(Base64.getUrlDecoder().decode(key), StandardCharsets.UTF_8).split("\n", -1);
        ItemStack item = new ItemStack(Material.valueOf(parts[0]), Integer.parseInt(parts[1]), Short.parseShort(parts[2]));
        if (parts[3].startsWith("+") || parts.length > 4) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(parts[3].startsWith("+") ? parts[3].substring(1) : null);
            meta.setLore(parts.length > 4 ? Arrays.asList(Arrays.copyOfRange(parts, 4, parts.length)) : null);
            item.setItemMeta(meta);
        }
        return item;
    }
}
