/*
 * Builds one player's main shards menu: a six-row paginated inventory with a gray pane border, a
 * head showing player and server statistics, a chest that opens the item shop, a daily reward star
 * and a paper item listing recent transactions. The default click action cancels clicks, and
 * individual buttons add their own behaviour. A daily reward click credits shards, stamps the
 * claim time on the ShardsUser and then rebuilds the star so its lore shows the new countdown.
 * Other statistics are read once, when the menu is constructed.
 */
package net.selvalor.shards.guis;

import dev.triumphteam.gui.guis.GuiItem;
import dev.triumphteam.gui.guis.PaginatedGui;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.crankedutils.utils.TimeUtils;
import net.selvalor.crankedutils.utils.items.ItemBuilder;
import net.selvalor.crankedutils.utils.items.SkullUtils;
import net.selvalor.shards.ShardsPlugin;
import net.selvalor.shards.data.ShardsUser;
import net.selvalor.shards.language.Language;
import net.selvalor.shards.managers.ShardsManager;
import net.selvalor.shards.struct.ShardTransaction;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MainShardsGUI {

    private final PaginatedGui shardsGUI;
    /**
     * Resolved from the plugin singleton at construction, so the plugin instance must exist before
     * any menu is built.
     */
    private final ShardsManager shardsManager = ShardsPlugin.getInstance().getShardsManager();

    public MainShardsGUI(Player player) {

        ShardsUser shardsUser = shardsManager.getShardsUser(player.getUniqueId());

        // Six rows with a page size of 54, the full inventory.
        shardsGUI = new PaginatedGui(6, 54, "Shards Menu");

        // Cancelling the click stops players from taking menu items out or placing their own items
        // in.
        shardsGUI.setDefaultClickAction(event -> {
            event.setCancelled(true);
        });

        shardsGUI.getFiller().fillBorder(new GuiItem(createFillerItem()));

        // Rows and columns count from 1, so this is the centre of the bottom row. It replaces the
        // border pane placed there just before.
        shardsGUI.setItem(6, 5, new GuiItem(createUserInfoItem(shardsUser)));

        shardsGUI.setItem(3, 3, new GuiItem(createShopItem(player.getUniqueId()), event -> {
            ShardsShopGUI shardsShopGUI = new ShardsShopGUI(player);
            shardsShopGUI.getShardsGUI().open(player);
        }));

        // Parses DAILY_SHARDS with Integer.parseInt, so a configured value that is not a whole
        // number throws on click. After either branch, the slot is replaced with a freshly built
        // star whose handler runs the same claim-or-cooldown check.
        shardsGUI.setItem(4, 5, new GuiItem(createDailyRewardItem(shardsUser), event -> {
            if(shardsUser.canRedeemDailyreward()) {
                shardsUser.addShards(Integer.parseInt(Language.DAILY_SHARDS.getValue()));
                // getSecondsTillRewardAvailable measures the 24-hour wait from this timestamp.
                shardsUser.setLastDailyRewardClaimed(System.currentTimeMillis());
                player.sendMessage(CC.translate(Language.SHARDS_ADDED.getMessage().replace("%amount%", Language.DAILY_SHARDS.getValue())));
            } else player.sendMessage(CC.translate(Language.REWARD_ON_COOLDOWN.getMessage().replace("%time%", TimeUtils.formatSeconds(getSecondsTillRewardAvailable(shardsUser)))));
            shardsGUI.updateItem(4, 5, new GuiItem(createDailyRewardItem(shardsUser), event2 -> {
                if(shardsUser.canRedeemDailyreward()) {
                    shardsUser.addShards(Integer.parseInt(Language.DAILY_SHARDS.getValue()));
                    shardsUser.setLastDailyRewardClaimed(System.currentTimeMillis());
                    player.sendMessage(CC.translate(Language.SHARDS_ADDED.getMessage().replace("%amount%", Language.DAILY_SHARDS.getValue())));
                } else player.sendMessage(CC.translate(Language.REWARD_ON_COOLDOWN.getMessage().replace("%time%", TimeUtils.formatSeconds(getSecondsTillRewardAvailable(shardsUser)))));
            }));
        }));

        // The transaction list is captured now and does not change while this menu stays open.
        shardsGUI.setItem(3, 7, new GuiItem(createRecentTransactions()));

    }

    /**
     * Looks up the skull through Bukkit.getPlayer, which finds only online players. The richest
     * player is fetched twice, once for the name and once for the unformatted balance.
     */
    public ItemStack createUserInfoItem(ShardsUser shardsUser) {
        return new ItemBuilder(SkullUtils.getSkullFromPlayer(Bukkit.getPlayer(shardsUser.getOfflinePlayer().getUniqueId())))
                .setName("&b&l" + shardsUser.getOfflinePlayer().getName() + "'s Shards Info")
                .addLore("")
                .addLore("&3&lPlayer Info")
                .addLore("&b&l * &fBalance&7: &3♦&b" + NumberUtils.formatMoney(shardsUser.getBalance()))
                .addLore("&b&l * &fSpent&7: &3♦&b" + NumberUtils.formatMoney(shardsUser.getSpent()))
                .addLore("&b&l * &fTransactions&7: &b" + NumberUtils.formatNum(shardsUser.getTransactions().size()))
                .addLore("")
                .addLore("&3&lServer Info")
                .addLore("&b&l * &fTotal Shards&7: &3♦&b" + NumberUtils.formatMoney(shardsManager.getTotalShards()))
                .addLore("&b&l * &fRichest Online Player&7: &d" + shardsManager.getRichestPlayer().getOfflinePlayer().getName() + " &8➥ &3♦&b" + shardsManager.getRichestPlayer().getBalance())
                .colorize().build();
    }

    /**
     * Adds one lore line per entry in the manager's recent transaction list, so the number of
     * lines follows that list. Each line gives the buyer, item, price and age. The age is (now −
     * time) / 1000 seconds: for example, a transaction made 90,500 ms ago is shown as
     * formatSeconds(90).
     */
    public ItemStack createRecentTransactions() {
        ItemBuilder builder = new ItemBuilder(Material.PAPER, "&b&lRecent Transactions")
                .addLore("&7This will show the 10 most recent transactions.")
                .addLore("")
                .colorize();
        for (ShardTransaction transaction : shardsManager.getRecentTransactionsList()) {
            builder.addLore("&b&l * &f" + Bukkit.getOfflinePlayer(transaction.getBuyer()).getName() + "&7 purchased " + transaction.getItemName() + "&7 for &3♦&b" + NumberUtils.formatMoney(transaction.getPrice()) + "&7. &8(&f" + TimeUtils.formatSeconds((System.currentTimeMillis() - transaction.getTime()) / 1000) + " ago&8)");
        }
        return builder.colorize().build();
    }

    public ItemStack createPreviousItem() {
        return new ItemBuilder(Material.ARROW, CC.translate("&c<- Previous Page"),
                "&7Right-Click&7 to go to the previous page.")
                .colorize().build();
    }

    public ItemStack createNextItem() {
        return new ItemBuilder(Material.ARROW, CC.translate("&aNext Page ->"),
                "&7Right-Click&7 to go to the next page.")
                .colorize().build();
    }

    /**
     * The legacy data value of the gray dye gives the pane its colour. The name "&7" is only a
     * colour code, so hovering shows no visible name.
     */
    public ItemStack createFillerItem() {
        return new ItemBuilder(new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.GRAY.getData())).setName("&7").colorize().build();
    }

    public ItemStack createDailyRewardItem(ShardsUser shardsUser) {
        return new ItemBuilder(Material.NETHER_STAR, "&b&lDaily Reward")
                .addLore("&7Click here to redeem your daily shards.")
                .addLore("")
                .addLore("&b&l * &fAvailable: &7" + TimeUtils.formatSeconds(getSecondsTillRewardAvailable(shardsUser)))
                .addLore("&b&l * &fReward: &3♦&b" + Language.DAILY_SHARDS.getValue())
                .colorize().build();
    }

    /**
     * The cooldown is 86,400,000 ms (24 h). The result is cooldown minus time elapsed, truncated
     * to seconds. If the claim was 20 hours ago, 86,400,000 − 72,000,000 = 14,400,000 ms, which
     * gives 14,400 s. Once more than a day has passed, the result is zero or negative.
     */
    public long getSecondsTillRewardAvailable(ShardsUser shardsUser) {
        long claimedTimeStamp = shardsUser.getLastDailyRewardClaimed();
        long currentTimeStamp = System.currentTimeMillis();
        long difference = currentTimeStamp - claimedTimeStamp;
        long cooldown = 1000 * 60 * 60 * 24;
        return TimeUnit.MILLISECONDS.toSeconds(cooldown - difference);
    }

    /**
     * Looks the user up again by UUID and asks the shop manager how many items the current balance
     * can buy.
     */
    public ItemStack createShopItem(UUID uuid) {
        ShardsUser shardsUser = shardsManager.getShardsUser(uuid);
        return new ItemBuilder(Material.CHEST, "&b&lShards ItemShop", Arrays.asList(
                "&7Click here to open the shards",
                "&7itemshop and purchase goodies",
                "&7using the shards you earned.",
                "",
                "&bPurchaseable Items: &f" + ShardsPlugin.getInstance().getShardsShopManager().getPurchaseAbleItemsAmount(shardsUser.getBalance())
        )).colorize().build();
    }

    public PaginatedGui getShardsGUI() {
        return shardsGUI;
    }

    public ShardsManager getShardsManager() {
        return shardsManager;
    }
}
