/*
 * Builds one player's shard item shop: a six-row paginated inventory with a gray border, a
 * statistics head at the bottom centre, a back arrow to the main menu, and one button for each
 * shop item. Entries are copied from the shop manager's map and sorted by material name. A click
 * on an entry passes the original stack and its base price to ShardsManager.purchaseItem, then
 * rebuilds the statistics head so it shows the new balance. Players holding the discount
 * permission see both prices in the item lore.
 */
package net.selvalor.shards.guis;

import dev.triumphteam.gui.guis.GuiItem;
import dev.triumphteam.gui.guis.PaginatedGui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.crankedutils.utils.items.SkullUtils;
import net.selvalor.shards.ShardsPlugin;
import net.selvalor.shards.data.ShardsUser;
import net.selvalor.shards.language.Language;
import net.selvalor.shards.managers.ShardsManager;
import net.selvalor.shards.utils.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShardsShopGUI {

    private final PaginatedGui shardsGUI;
    private final ShardsManager shardsManager = ShardsPlugin.getInstance().getShardsManager();
    private final Player player;
    private final ConfigManager configManager;

    public ShardsShopGUI(Player player) {

        // player and configManager must be set before the item loop below, because createShopItem
        // reads both to work out the discount.
        this.player = player;
        configManager = ShardsPlugin.getInstance().getConfigManager();
        ShardsUser shardsUser = shardsManager.getShardsUser(player.getUniqueId());

        shardsGUI = new PaginatedGui(6, 54, "Shards Shop Menu");

        shardsGUI.setDefaultClickAction(event -> {
            event.setCancelled(true);
        });

        shardsGUI.getFiller().fillBorder(new GuiItem(createFillerItem()));

        shardsGUI.setItem(6, 5, new GuiItem(createUserInfoItem(shardsUser)));
        // Bottom-left slot. It builds a new MainShardsGUI, so the main menu's statistics are read
        // again when it opens.
        shardsGUI.setItem(6, 1, new GuiItem(createPreviousItem(), event -> {
            MainShardsGUI mainShardsGUI = new MainShardsGUI(player);
            mainShardsGUI.getShardsGUI().open(player);
        }));

        shardsGUI.updateItem(6, 5, new GuiItem(createUserInfoItem(shardsUser)));

        List<Map.Entry<ItemStack, Double>> entries = new ArrayList<>(ShardsPlugin.getInstance().getShardsShopManager().getShopItems().entrySet());
        // Compares only the material enum name. The list sort is stable, so items with the same
        // material keep the map's iteration order.
        entries.sort(Comparator.comparing(entry -> entry.getKey().getType().name()));

        for (Map.Entry<ItemStack, Double> entry : entries) {
            double price = entry.getValue();
            ItemStack item = entry.getKey();
            // The button shows a clone with price lore added, but the click passes the uncloned
            // map key and the undiscounted price to purchaseItem.
            shardsGUI.addItem(new GuiItem(createShopItem(item.clone(), price), event -> {
                ShardsPlugin.getInstance().getShardsManager().purchaseItem(player, item, price);
                // Rebuilds the head so balance, spent and transaction counts show the purchase
                // result.
                shardsGUI.updateItem(6, 5, new GuiItem(createUserInfoItem(shardsUser)));
            }));
        }

    }

    /**
     * With the permission, the price drops by the satan-discount percentage: price 200 at 15 gives
     * 200 − (200 × 15) / 100 = 170. Without the permission, discountedPrice is 0, which selects
     * the plain price line. A 100 percent discount also yields 0 and shows the plain line.
     */
    public ItemStack createShopItem(ItemStack itemStack, double price) {

        double discountedPrice;

        if(player.hasPermission("satan.discount")) {
            int value = configManager.getAbstractConfig(ConfigManager.ConfigFile.SETTINGS).getConfig().getInt("satan-discount");
            discountedPrice = price - ((price * value) / 100);
        } else {
            discountedPrice = 0;
        }

        // Fills {price}, and {discounted-price} when needed, with money-formatted values in the
        // configured language line.
        String line = discountedPrice == 0 ? Language.PRICE_LINE.getMessage(str -> str.replace("{price}", NumberUtils.formatMoney(price))):
                Language.DISCOUNTED_PRICE_LINE.getMessage(str -> str.replace("{price}", NumberUtils.formatMoney(price)).replace("{discounted-price}", NumberUtils.formatMoney(discountedPrice)));

        // Clones again so the added lore never reaches the stack passed in.
        return new ItemBuilder(itemStack.clone())
                .addLore("")
                .addLore(line)
                .colorize().build();
    }

    /**
     * Builds the same layout as the main menu's head, except for the transaction count colour and
     * the "Richest Player" label.
     */
    public ItemStack createUserInfoItem(ShardsUser shardsUser) {
        return new ItemBuilder(SkullUtils.getSkullFromPlayer(Bukkit.getPlayer(shardsUser.getOfflinePlayer().getUniqueId())))
                .setName("&b&l" + shardsUser.getOfflinePlayer().getName() + "'s Shards Info")
                .addLore("")
                .addLore("&3&lPlayer Info")
                .addLore("&b&l * &fBalance&7: &3♦&b" + NumberUtils.formatMoney(shardsUser.getBalance()))
                .addLore("&b&l * &fSpent&7: &3♦&b" + NumberUtils.formatMoney(shardsUser.getSpent()))
                .addLore("&b&l * &fTransactions&7: &e" + NumberUtils.formatNum(shardsUser.getTransactions().size()))
                .addLore("")
                .addLore("&3&lServer Info")
                .addLore("&b&l * &fTotal Shards&7: &3♦&b" + NumberUtils.formatMoney(shardsManager.getTotalShards()))
                .addLore("&b&l * &fRichest Player&7: &d" + shardsManager.getRichestPlayer().getOfflinePlayer().getName() + " &8➥ &3♦&b" + shardsManager.getRichestPlayer().getBalance())
                .colorize().build();
    }

    public ItemStack createPreviousItem() {
        return new ItemBuilder(Material.ARROW, CC.translate("&c<- Go Back"),
                "&7Right-Click&7 to go to the previous page.")
                .colorize().build();
    }

    public ItemStack createNextItem() {
        return new ItemBuilder(Material.ARROW, CC.translate("&aNext Page ->"),
                "&7Right-Click&7 to go to the next page.")
                .colorize().build();
    }

    public ItemStack createFillerItem() {
        return new ItemBuilder(new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.GRAY.getData())).setName("&7").colorize().build();
    }

    public PaginatedGui getShardsGUI() {
        return shardsGUI;
    }

    public ShardsManager getShardsManager() {
        return shardsManager;
    }

    public Player getPlayer() {
        return player;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }
}
