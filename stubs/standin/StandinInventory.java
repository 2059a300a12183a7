// Stand-in for a Bukkit server's inventory (not served): a player's inventory or a menu.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StandinInventory implements Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;
    private final InventoryType type;

    StandinInventory(InventoryHolder holder, int size, String title, InventoryType type) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
        this.type = type;
    }

    /**
     * The title, then each filled slot: number, material x amount, name and lore.
     */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        lines.add(title);
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                lines.add(slot + ": " + StandinServer.describe(items[slot]));
            }
        }
        return lines;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    /**
     * Stores a copy, as a server does.
     */
    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    /**
     * Each stack goes into the first empty slot; stacks are not merged.
     */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) {
                left.put(i, stacks[i]);
            } else {
                // A stack larger than its material's maximum stays whole in one slot, where a
                // server would split it.
                setItem(slot, stacks[i]);
            }
        }
        return left;
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public List<HumanEntity> getViewers() {
        // Always empty, even while a player has this menu open; a server lists the players viewing
        // it.
        return new ArrayList<>();
    }
}
