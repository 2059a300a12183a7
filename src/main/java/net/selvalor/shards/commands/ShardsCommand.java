/*
 * Player command /shards (alias shard). It opens the main shard GUI by default or through the shop
 * subcommand, prints the sender's balance, and prints the HELP language lines. Every handler
 * except help casts the sender to Player.
 */
package net.selvalor.shards.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.shards.ShardsPlugin;
import net.selvalor.shards.data.ShardsUser;
import net.selvalor.shards.guis.MainShardsGUI;
import net.selvalor.shards.language.Language;
import net.selvalor.shards.managers.ShardsManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@Command("shards")
@Alias("shard")
public class ShardsCommand extends CommandBase
{

    /**
     * Initialised during construction, so ShardsPlugin must have created its ShardsManager before
     * this command is built.
     */
    private ShardsManager shardsManager = ShardsPlugin.getInstance().getShardsManager();

    public ShardsCommand(ShardsPlugin plugin)
    {

    }

    @Default
    public void onDefault(CommandSender sender)
    {
        MainShardsGUI mainShardsGUI = new MainShardsGUI((Player)sender);
        mainShardsGUI.getShardsGUI().open((Player)sender);
    }

    @SubCommand("balance")
    @Alias("bal")
    public void onBalance(CommandSender sender)
    {
        ShardsUser shardsUser = shardsManager.getShardsUser(((Player)sender).getUniqueId());

        // The balance is printed as a raw long via String.valueOf, with no number formatting.
        sender.sendMessage(Language.BALANCE.getMessage().replace("%balance%", String.valueOf(shardsUser.getBalance())));
    }

    @SubCommand("shop")
    @Alias("itemshop")
    public void onShop(CommandSender sender)
    {
        MainShardsGUI mainShardsGUI = new MainShardsGUI((Player)sender);
        mainShardsGUI.getShardsGUI().open((Player)sender);
    }

    @SubCommand("help")
    @Alias("info")
    public void onHelp(CommandSender sender)
    {
        for (String line : Language.HELP.getValuesAsList())
        {
            // Each help line is colour-translated separately before sending.
            sender.sendMessage(CC.translate(line));
        }
    }

}
