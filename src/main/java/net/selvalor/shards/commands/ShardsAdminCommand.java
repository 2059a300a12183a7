/*
 * Admin command /ashards (alias ashard), with every subcommand guarded by the cranked.admin
 * permission. Its subcommands reload language, shop and config data, change a target player's
 * balance through their ShardsUser, and add or remove the held item from the shard shop. Balance
 * changes message both the target and the sender, with the amount run through
 * NumberUtils.formatMoney. The item subcommands cast the sender to Player, so they expect to be
 * run in game.
 */
package net.selvalor.shards.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.annotations.WrongUsage;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.shards.ShardsPlugin;
import net.selvalor.shards.language.Language;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@Command("ashards")
@Alias("ashard")
public class ShardsAdminCommand extends CommandBase
{

    @SubCommand("reload")
    @Permission("cranked.admin")
    public void onReload(CommandSender sender)
    {
        Language.ADMIN_RELOADING.send(sender);

        // Wall-clock timing in milliseconds around the three reloads; the difference fills the
        // %took% placeholder, so a reload taking 42 ms reports 42.
        long then = System.currentTimeMillis();

        // Reload language
        ShardsPlugin.getInstance().getLanguageHandler().load();

        // Reload shards items
        ShardsPlugin.getInstance().getShardsShopManager().reload(ShardsPlugin.getInstance());

        // Reload config
        ShardsPlugin.getInstance().getConfigManager().reloadFiles();

        long diff = System.currentTimeMillis() - then;

        Language.ADMIN_RELOADED.send(sender, (str) -> str.replace("%took%", String.valueOf(diff)));
    }

    @SubCommand("additem")
    @Permission("cranked.admin")
    public void onAddItem(CommandSender sender, Double price)
    {
        final Player player = (Player) sender;

        // The held stack is cloned so the shop stores a separate copy rather than the object in
        // the player's hand.
        ItemStack item = player.getItemInHand().clone();

        if (item != null && player.getItemInHand().getType() != Material.AIR)
        {
            // The item is put into the map from getShopItems and also passed to addItemStack with
            // the same price; adding a stack that is already a key replaces its price in the map.
            ShardsPlugin.getInstance().getShardsShopManager().getShopItems().put(item, price);
            ShardsPlugin.getInstance().getShardsShopManager().addItemStack(item, price);

            Language.ADDED_ITEM_SHOP.send(player);

        } else {
            Language.EMPTY_HAND.send(player);
        }
    }

    @SubCommand("give")
    @Permission("cranked.admin")
    @WrongUsage("&c/ashards give <player> <amount>")
    public void onGiveShards(CommandSender sender, Player toPlayer, Long amount)
    {
        // addShards also raises the manager's total shard count by the same amount.
        ShardsPlugin.getInstance().getShardsManager().getShardsUser(toPlayer.getUniqueId()).addShards(amount);

        toPlayer.sendMessage(CC.translate(Language.SHARDS_ADDED.getMessage().replace("%amount%", NumberUtils.formatMoney(amount))));
        sender.sendMessage(Language.SHARDS_GIVING.getMessage().replace("%amount%", NumberUtils.formatMoney(amount)).replace("%player%", toPlayer.getName()));
    }

    @SubCommand("set")
    @Permission("cranked.admin")
    @WrongUsage("&c/ashards set <player> <amount>")
    public void onSetShards(CommandSender sender, Player toPlayer, Long amount)
    {
        // setBalance only overwrites the balance; unlike give and remove, it leaves the manager's
        // total and the spent counter unchanged.
        ShardsPlugin.getInstance().getShardsManager().getShardsUser(toPlayer.getUniqueId()).setBalance(amount);

        toPlayer.sendMessage(CC.translate(Language.SHARDS_SET.getMessage().replace("%amount%", NumberUtils.formatMoney(amount))));
        sender.sendMessage(Language.SHARDS_SETTING.getMessage().replace("%amount%", NumberUtils.formatMoney(amount)).replace("%player%", toPlayer.getName()));
    }

    @SubCommand("remove")
    @Permission("cranked.admin")
    @WrongUsage("&c/ashards remove <player> <amount>")
    public void onRemoveShards(CommandSender sender, Player toPlayer, Long amount)
    {
        // removeShards lowers balance and total and raises spent, with no lower bound, so removing
        // 50 from a balance of 30 leaves -20.
        ShardsPlugin.getInstance().getShardsManager().getShardsUser(toPlayer.getUniqueId()).removeShards(amount);

        toPlayer.sendMessage(CC.translate(Language.SHARDS_REMOVED.getMessage().replace("%amount%", NumberUtils.formatMoney(amount))));
        sender.sendMessage(Language.SHARDS_REMOVING.getMessage().replace("%amount%", NumberUtils.formatMoney(amount)).replace("%player%", toPlayer.getName()));
    }

    @SubCommand("reset")
    @Permission("cranked.admin")
    @WrongUsage("&c/ashards reset <player>")
    public void onResetShards(CommandSender sender, Player toPlayer)
    {
        // resetShards zeroes the balance only; total and spent are left as they were.
        ShardsPlugin.getInstance().getShardsManager().getShardsUser(toPlayer.getUniqueId()).resetShards();

        toPlayer.sendMessage(CC.translate(Language.SHARDS_RESET.getMessage()));
        sender.sendMessage(Language.SHARDS_RESETTING.getMessage().replace("%player%", toPlayer.getName()));
    }

    @SubCommand("removeitem")
    @Permission("cranked.admin")
    public void onRemoveItem(CommandSender sender)
    {
        final Player player = (Player) sender;

        ItemStack item = player.getItemInHand().clone();

        if (item == null || item.getType() == Material.AIR)
        {
            Language.EMPTY_HAND.send(player);
            return;
        }

        // Lookup uses ItemStack equality, which in Bukkit includes the stack size, so the held
        // stack must match the added one, amount included, to be found.
        if (!ShardsPlugin.getInstance().getShardsShopManager().getShopItems().containsKey(item)) {
            Language.NOT_IN_SHOP.send(player);

        } else {
            ShardsPlugin.getInstance().getShardsShopManager().getShopItems().remove(item);
            ShardsPlugin.getInstance().getShardsShopManager().deleteItemStack(item);

            Language.REMOVED_ITEM_SHOP.send(player);
        }

    }

}
