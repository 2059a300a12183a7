// Stand-in for a Bukkit server's player (not served): a player typed in at the console.
package standin;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class StandinPlayer implements Player {

    final Set<String> permissions = new HashSet<>();
    private final StandinServer server;
    private final String name;
    private final UUID id;
    private final Inventory inventory = new StandinInventory(null, 36, "Inventory", InventoryType.PLAYER);
    private ItemStack hand = new ItemStack(Material.AIR);
    private Inventory openInventory;

    StandinPlayer(StandinServer server, String name, UUID id) {
        this.server = server;
        this.name = name;
        this.id = id;
    }

    /**
     * Puts a stack in the hand; an empty hand holds AIR.
     */
    public void setItemInHand(ItemStack item) {
        hand = item;
    }

    /**
     * The menu the player has open, or null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        // Returns null where Bukkit returns the opened view; only the open inventory is recorded.
        openInventory = inventory;
        return null;
    }

    @Override
    public void closeInventory() {
        openInventory = null;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only names added to permissions count, while Bukkit also answers from op status and
        // permission defaults.
        return permissions.contains(permission);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return hand;
    }

    @Override
    public boolean isSleeping() {
        return false;
    }

    @Override
    public void updateInventory() {
    }

    @Override
    public World getWorld() {
        return server;
    }

    @Override
    public Location getLocation() {
        return new Location(server, 0, 64, 0);
    }
}
