// Stand-in for a Bukkit server's console (not served): starts the server and reads its lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Lines it reads:
 * join PLAYER [PERMISSION ...], PLAYER /COMMAND [ARGS], console /COMMAND [ARGS],
 * PLAYER hold MATERIAL [AMOUNT] [NAME], PLAYER view, PLAYER click SLOT, PLAYER inv, and stop.
 */
public class Console implements ConsoleCommandSender {

    private final StandinServer server;

    public Console(StandinServer server) {
        this.server = server;
    }

    /**
     * Enables the plugin from the working folder, runs 20 ticks a second while it waits for lines,
     * and disables the plugin on stop or at the end of input.
     */
    public static void main(String[] args) throws Exception {
        StandinServer server = new StandinServer(new File("."), System.out);
        server.enable();
        Console console = new Console(server);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.nanoTime();
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            for (; System.nanoTime() >= nextTick; nextTick += 50_000_000L) {
                server.tick();
            }
            if (line != null && line.trim().equals("stop")) {
                break;
            } else if (line != null && !line.trim().isEmpty()) {
                console.handle(line);
            }
        }
        server.disable();
    }

    /**
     * Runs one console line; a fault in it is printed and the console goes on.
     */
    public void handle(String text) {
        String line = text.trim();
        String[] words = line.split(" +");
        try {
            if (words[0].equals("join")) {
                server.join(words[1], Arrays.asList(words).subList(2, words.length));
            } else if (words[0].equals("console") && words[1].startsWith("/")) {
                server.getCommandMap().dispatch(this, line.substring(line.indexOf('/') + 1));
            } else if (server.getPlayer(words[0]) == null) {
                sendMessage("Unknown player or line: " + line);
            } else {
                handlePlayer(server.getPlayer(words[0]), words, line);
            }
        } catch (RuntimeException e) {
            sendMessage("Error: " + e);
        }
    }

    private void handlePlayer(StandinPlayer player, String[] words, String line) {
        Inventory menu = player.getOpenInventory();
        if (words[1].startsWith("/")) {
            server.getCommandMap().dispatch(player, line.substring(line.indexOf('/') + 1));
        } else if (words[1].equals("hold")) {
            ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1, (short) 0);
            if (words.length > 4) {
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', String.join(" ", Arrays.asList(words).subList(4, words.length))));
                item.setItemMeta(meta);
            }
            player.setItemInHand(item);
        } else if (words[1].equals("view") || words[1].equals("inv")) {
            Inventory shown = words[1].equals("inv") ? player.getInventory() : menu;
            if (shown == null) {
                player.sendMessage("No menu is open.");
            } else {
                ((StandinInventory) shown).describe().forEach(player::sendMessage);
            }
        } else if (words[1].equals("click") && menu != null) {
            // The open menu serves as both top and clicked inventory, so a click here never lands
            // in the player's own inventory as it can on a server.
            server.callEvent(new InventoryClickEvent(menu, menu, Integer.parseInt(words[2])));
        } else {
            player.sendMessage("Unknown line: " + line);
        }
    }

    @Override
    public void sendMessage(String message) {
        server.print("console", message);
    }

    @Override
    public boolean hasPermission(String name) {
        // Always true here; on a Bukkit server the console is an operator, so a permission whose
        // default is false still comes back false.
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
