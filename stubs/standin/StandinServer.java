// Stand-in for a Bukkit server (not served): loads the plugin and does the host's part for it.
package standin;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * One server a JVM: the command map, the listeners, the scheduler, the players and the world. It
 * loads plugin.yml's main class with data folder plugins/name/ under its root folder.
 */
public class StandinServer implements Server, PluginManager, BukkitScheduler, ItemFactory, World {

    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<UUID, StandinPlayer> players = new LinkedHashMap<>();
    private final File root;
    private final PrintStream out;
    private JavaPlugin plugin;
    private long currentTick;

    public StandinServer(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    /**
     * Creates plugin.yml's main class afresh and enables it.
     */
    public JavaPlugin enable() throws ReflectiveOperationException {
        InputStream description = getClass().getClassLoader().getResourceAsStream("plugin.yml");
        Map<String, Object> values = new Yaml().load(description);
        String name = String.valueOf(values.get("name"));
        plugin = (JavaPlugin) Class.forName(String.valueOf(values.get("main"))).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(root, "plugins/" + name));
        plugin.onEnable();
        return plugin;
    }

    /**
     * Disables the plugin and drops its scheduled tasks.
     */
    public void disable() {
        plugin.onDisable();
        // Handlers registered by the plugin stay in handlers, while Bukkit's disable also
        // unregisters the plugin's listeners.
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /**
     * Read by matt-framework through reflection.
     */
    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    /**
     * A player joins with the given permissions; the UUID comes from the name, as in offline mode.
     */
    public StandinPlayer join(String name, List<String> permissions) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        StandinPlayer player = players.computeIfAbsent(id, key -> new StandinPlayer(this, name, key));
        player.permissions.addAll(permissions);
        return player;
    }

    /**
     * Prints what a player or the console receives, without colour codes.
     */
    void print(String name, String message) {
        out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        StringBuilder text = new StringBuilder(item.getType() + " x" + item.getAmount());
        text.append(meta.getDisplayName() == null ? "" : " " + meta.getDisplayName());
        if (meta.getLore() != null) {
            meta.getLore().forEach(line -> text.append(" | ").append(line));
        }
        return text.toString();
    }

    /**
     * Runs the tasks due at the next tick.
     */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next <= currentTick) {
                task.next += task.period;
                task.runnable.run();
            }
        }
    }

    @Override
    public BukkitTask runTaskTimer(Plugin owner, Runnable runnable, long delay, long period) {
        Task task = new Task(owner, runnable, currentTick + Math.max(1, delay), Math.max(1, period));
        tasks.add(task);
        return task;
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        // The owner is ignored and handlers run in registration order, while Bukkit orders them by
        // EventPriority and honours ignoreCancelled.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    /**
     * Hands the event to each handler method whose parameter type it fits; a handler's exception
     * is printed, and the others still run.
     */
    @Override
    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    (e.getCause() == null ? e : e.getCause()).printStackTrace();
                }
            }
        }
    }

    @Override
    public ItemMeta getItemMeta(Material material) {
        // Gives meta for any material, where Bukkit gives null for AIR.
        return new StandinMeta();
    }

    @Override
    public void dropItemNaturally(Location location, ItemStack item) {
        // Only prints the stack, where Bukkit spawns an item entity in the world.
        out.println("[world] dropped at " + location + ": " + ChatColor.stripColor(describe(item)));
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // There is no check on size, while Bukkit throws unless it is a multiple of 9.
        return new StandinInventory(owner, size, title, InventoryType.CHEST);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ItemFactory getItemFactory() {
        return this;
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    @Override
    public StandinPlayer getPlayer(String name) {
        // Matches the whole name ignoring case, while Bukkit's lookup by name also accepts a
        // prefix of an online player's name.
        return players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /**
     * A player who never joined has no name.
     */
    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        return players.containsKey(id) ? players.get(id) : new StandinPlayer(this, null, id);
    }

    /**
     * A task that runs first at tick next, then every period ticks.
     */
    private static final class Task implements BukkitTask {

        private final Plugin plugin;
        private final Runnable runnable;
        private long next;
        private final long period;

        private Task(Plugin plugin, Runnable runnable, long next, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
