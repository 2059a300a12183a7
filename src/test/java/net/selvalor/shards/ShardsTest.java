/*
 * Starts one StandinServer on a temporary root, then feeds it console and player lines through
 * Console and checks the captured output, the users held by the plugin and the files it writes.
 * Every write goes into the shared OUT buffer; run clears it before each batch, so an assertion
 * sees only the lines of that call. Before each test the plugins folder is wiped, the plugin
 * enabled and three players joined; after it the server is disabled. Static state outside the
 * plugin, such as the leaderboard stats, survives from test to test.
 */
package net.selvalor.shards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.selvalor.leaderboards.LeaderboardsAPI;
import net.selvalor.shards.data.ShardsUser;
import net.selvalor.shards.events.PlayerShardBalanceUpdateEvent;
import net.selvalor.shards.struct.ShardTransaction;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;
import standin.StandinServer;

/**
 * Drives the plugin through the stand-in server's console lines, as a user does. The server is
 * one for all tests (a server is one a JVM); each test enables a fresh plugin on empty files.
 */
class ShardsTest {

    /**
     * Static, so JUnit creates the folder before start and the one server keeps it for every test.
     */
    @TempDir
    static Path root;
    /**
     * Shared buffer for all server output; it is never replaced, only reset in run.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static StandinServer server;
    private static Console console;

    @BeforeAll
    static void start() throws UnsupportedEncodingException {
        // Autoflush on, so each printed line is in the buffer by the time run reads it.
        server = new StandinServer(root.toFile(), new PrintStream(OUT, true, "UTF-8"));
        console = new Console(server);
    }

    @BeforeEach
    void enable() throws Exception {
        // Reverse path order lists a folder's contents before the folder itself, so each folder is
        // empty when deleted.
        try (Stream<Path> files = Files.walk(root.resolve("plugins")).sorted(Comparator.reverseOrder())) {
            files.forEach(path -> path.toFile().delete());
        } catch (IOException absent) {
            // the first test starts without the folder
        }
        server.enable();
        // Besides the name, admin gets cranked.admin for the admin commands and vip gets
        // satan.discount for the discount tests; alice gets neither.
        run("join alice", "join admin cranked.admin", "join vip satan.discount");
    }

    @AfterEach
    void disable() {
        server.disable();
    }

    /**
     * Lines are handled in order, and the returned text holds only what was printed since the
     * reset.
     */
    private static String run(String... lines) throws UnsupportedEncodingException {
        OUT.reset();
        for (String line : lines) {
            console.handle(line);
        }
        return OUT.toString("UTF-8");
    }

    /**
     * Goes through the current plugin instance, so it sees the users of the instance enabled for
     * this test.
     */
    private static ShardsUser user(String name) {
        return ShardsPlugin.getInstance().getShardsManager().getShardsUser(server.getPlayer(name).getUniqueId());
    }

    private static File file(String name) {
        return root.resolve("plugins/Shards/" + name).toFile();
    }

    @Test
    void enableWritesDefaultFilesAndRegistersCommands() {
        assertTrue(file("language.yml").exists() && file("settings.yml").exists() && file("shop.yml").exists());
        // Each command and its short form must be in the command map.
        for (String label : new String[] {"shards", "shard", "ashards", "ashard"}) {
            assertNotNull(server.getCommandMap().getCommand(label), label);
        }
    }

    @Test
    void balanceShowsThePlainNumber() throws Exception {
        // The balance message prints 1500 without grouping, unlike the give message, which prints
        // 1,000.
        assertTrue(run("console /ashards give alice 1500", "alice /shards bal").contains("[alice] You have ♦1500 shards."));
    }

    @Test
    void helpSendsEachLine() throws Exception {
        String out = run("alice /shards info");
        // HELP is a list message, so each line arrives as its own message; the heading stands on a
        // line alone.
        assertTrue(out.contains("[alice] Shards\n") && out.contains("[alice] /shards help - show this help"));
    }

    @Test
    void mainMenuShowsFiguresShopRewardAndRecent() throws Exception {
        // view lists the open menu's slots; with nothing in the shop the chest reports 0
        // purchasable items.
        String out = run("console /ashards give alice 300", "alice /shards itemshop", "alice view");
        assertTrue(out.contains("[alice] Shards Menu"));
        assertTrue(out.contains("[alice] 49: SKULL_ITEM x1 alice's Shards Info |  | Player Info |  * Balance: ♦300"));
        assertTrue(out.contains("[alice] 20: CHEST x1 Shards ItemShop") && out.contains("Purchaseable Items: 0"));
        assertTrue(out.contains("[alice] 31: NETHER_STAR x1 Daily Reward"));
        assertTrue(out.contains("[alice] 24: PAPER x1 Recent Transactions"));
        assertTrue(out.contains("[alice] 0: STAINED_GLASS_PANE x1"));
    }

    @Test
    void dailyRewardThenCooldownUntilADayHasPassed() throws Exception {
        // Slot 31 holds the daily reward: the first click pays 250, a second at once only reports
        // the wait and the balance stays 250.
        assertTrue(run("alice /shards", "alice click 31").contains("[alice] You received ♦250 shards."));
        assertTrue(run("alice click 31").contains("[alice] Your daily reward is available again in "));
        assertEquals(250, user("alice").getBalance());
        // Moving the last claim 25 hours back, 90,000,000 ms, passes the one-day cooldown, so the
        // next click pays again: 250 + 250 = 500.
        user("alice").setLastDailyRewardClaimed(System.currentTimeMillis() - 25 * 3600 * 1000L);
        run("alice click 31");
        assertEquals(500, user("alice").getBalance());
    }

    @Test
    void shopMenuListsItemsByMaterialWithPricesAndGoesBack() throws Exception {
        run("admin hold DIAMOND_SWORD 1 &bBlade", "admin /ashards additem 250", "admin hold DIAMOND 2", "admin /ashards additem 100");
        // DIAMOND is added after DIAMOND_SWORD yet shows first at slot 10, as items are ordered by
        // material.
        String out = run("alice /shards", "alice click 20", "alice view");
        assertTrue(out.contains("[alice] Shards Shop Menu"));
        assertTrue(out.contains("[alice] 10: DIAMOND x2 |  | Price: ♦100"));
        assertTrue(out.contains("[alice] 11: DIAMOND_SWORD x1 Blade |  | Price: ♦250"));
        // vip, with satan.discount, sees the price and the discounted one: 250 less 15 percent is
        // 212.5.
        assertTrue(run("vip /shards", "vip click 20", "vip view").contains("[vip] 11: DIAMOND_SWORD x1 Blade |  | Price: ♦250 ♦212.5"));
        // Slot 45 of the shop menu leads back to the main menu.
        assertTrue(run("alice click 45", "alice view").contains("[alice] Shards Menu"));
    }

    @Test
    void purchaseTakesShardsRecordsAndGivesTheItem() throws Exception {
        run("admin hold DIAMOND 2", "admin /ashards additem 100", "console /ashards give alice 300");
        // The stats are static and outlive each test's plugin, so the figure is read before the
        // purchase and not assumed zero.
        double statBefore = LeaderboardsAPI.getPlayerStats(server.getPlayer("alice").getUniqueId()).getShardsSpent();
        String out = run("alice /shards", "alice click 20", "alice click 10", "alice inv");
        // The message shows the material in proper case, while the transaction keeps the raw name
        // DIAMOND.
        assertTrue(out.contains("[alice] You bought Diamond for ♦100."));
        assertTrue(out.contains(": DIAMOND x2"));
        ShardsUser alice = user("alice");
        assertEquals(200, alice.getBalance());
        assertEquals(100, alice.getSpent());
        assertEquals("DIAMOND", alice.getTransactions().get(0).getItemName());
        assertEquals(1, ShardsPlugin.getInstance().getShardsManager().getRecentTransactionsList().size());
        assertEquals(statBefore + 100, LeaderboardsAPI.getPlayerStats(alice.getUuid()).getShardsSpent());
        // Set to 30 against a price of 100, so 70 are missing and nothing is bought.
        assertTrue(run("console /ashards set alice 30", "alice click 10").contains("[alice] You need ♦70 more shards for Diamond."));
    }

    @Test
    void discountIsTakenBeforeTheAffordCheckWithAFractionalPrice() throws Exception {
        run("admin hold DIAMOND 1", "admin /ashards additem 250", "console /ashards give vip 212");
        // 212 against the discounted 212.5 leaves 0.5 missing, so the discount is applied before
        // the balance check.
        assertTrue(run("vip /shards", "vip click 20", "vip click 10").contains("[vip] You need ♦0.5 more shards for Diamond."));
        // One more shard gives 213, enough; the 0.5 left over comes back as a balance of 0.
        assertTrue(run("console /ashards give vip 1", "vip click 10").contains("[vip] You bought Diamond for ♦212.5."));
        assertEquals(0, user("vip").getBalance());
    }

    @Test
    void recentListHoldsTheNewestTenFirst() throws Exception {
        // Two items at price 1 and 100 shards: ten diamonds then one emerald make 11 purchases.
        run("admin hold DIAMOND 1", "admin /ashards additem 1", "admin hold EMERALD 1", "admin /ashards additem 1");
        run("console /ashards give alice 100", "alice /shards", "alice click 20");
        for (int i = 0; i < 10; i++) {
            run("alice click 10");
        }
        run("alice click 11");
        List<ShardTransaction> recent = ShardsPlugin.getInstance().getShardsManager().getRecentTransactionsList();
        // The shared list keeps only the ten newest, newest first, while alice's own list keeps
        // all 11.
        assertEquals(10, recent.size());
        assertEquals("EMERALD", recent.get(0).getItemName());
        assertEquals(11, user("alice").getTransactions().size());
    }

    @Test
    void purchasableCountIncludesAnItemPricedAtTheBalance() throws Exception {
        run("admin hold DIAMOND 1", "admin /ashards additem 100", "admin hold EMERALD 1", "admin /ashards additem 101");
        // Balance 100 affords the item at 100 but not the one at 101, so the count is 1.
        assertTrue(run("console /ashards give alice 100", "alice /shards", "alice view").contains("Purchaseable Items: 1"));
    }

    @Test
    void giveRaisesBalanceAndTotal() throws Exception {
        String out = run("console /ashards give alice 1000");
        // Both sides are told, and the give messages group thousands as 1,000.
        assertTrue(out.contains("[alice] You received ♦1,000 shards.") && out.contains("[console] You gave ♦1,000 shards to alice."));
        assertEquals(1000, user("alice").getBalance());
        // The total equals the only balance given in this test, 1000.
        assertEquals(1000, ShardsPlugin.getInstance().getShardsManager().getTotalShards());
    }

    @Test
    void setReplacesTheBalance() throws Exception {
        String out = run("console /ashards give alice 5", "console /ashards set alice 42");
        assertTrue(out.contains("[alice] Your balance was set to ♦42.") && out.contains("[console] You set alice's balance to ♦42."));
        assertEquals(42, user("alice").getBalance());
    }

    @Test
    void removeMayGoBelowZeroAndCountsAsSpent() throws Exception {
        String out = run("console /ashards remove alice 50");
        assertTrue(out.contains("[alice] ♦50 shards were taken from you.") && out.contains("[console] You took ♦50 shards from alice."));
        // Removing 50 from 0 leaves -50 with no floor, and the 50 also count as spent.
        assertEquals(-50, user("alice").getBalance());
        assertEquals(50, user("alice").getSpent());
    }

    @Test
    void resetZeroesTheBalance() throws Exception {
        String out = run("console /ashards give alice 70", "console /ashards reset alice");
        assertTrue(out.contains("[alice] Your balance was reset.") && out.contains("[console] You reset alice's balance."));
        assertEquals(0, user("alice").getBalance());
    }

    @Test
    void addItemStoresTheHeldItemOrAsksForOne() throws Exception {
        // AIR in hand counts as an empty hand and adds nothing.
        assertTrue(run("admin hold AIR", "admin /ashards additem 5").contains("[admin] You must hold an item in your hand."));
        assertTrue(run("admin hold DIAMOND 2", "admin /ashards additem 100").contains("[admin] The item in your hand was added to the shop."));
        assertEquals(1, ShardsPlugin.getInstance().getShardsShopManager().getShopItems().size());
        // The price is written to shop.yml as a double, 100.0.
        assertTrue(new String(Files.readAllBytes(file("shop.yml").toPath()), StandardCharsets.UTF_8).contains(": 100.0"));
    }

    @Test
    void removeItemMatchesOnlyAnEqualStackAlsoAfterAReload() throws Exception {
        // Reloading first makes removeitem compare against the stack read back from shop.yml.
        run("admin hold DIAMOND 2", "admin /ashards additem 100", "admin /ashards reload");
        // A single DIAMOND does not match the stored stack of two; the amount is part of the
        // match.
        assertTrue(run("admin hold DIAMOND 1", "admin /ashards removeitem").contains("[admin] The item in your hand is not in the shop."));
        assertTrue(run("admin hold DIAMOND 2", "admin /ashards removeitem").contains("[admin] The item in your hand was removed from the shop."));
        assertTrue(ShardsPlugin.getInstance().getShardsShopManager().getShopItems().isEmpty());
        // Once the last item is gone the items section is written as an empty map.
        assertTrue(new String(Files.readAllBytes(file("shop.yml").toPath()), StandardCharsets.UTF_8).contains("items: {}"));
        assertTrue(run("admin hold AIR", "admin /ashards removeitem").contains("[admin] You must hold an item in your hand."));
    }

    @Test
    void reloadReadsEditedFiles() throws Exception {
        String language = new String(Files.readAllBytes(file("language.yml").toPath()), StandardCharsets.UTF_8);
        // '.' stops at the line end, so only the BALANCE line is replaced; %balance% is then
        // filled with alice's 0.
        Files.write(file("language.yml").toPath(), language.replaceFirst("BALANCE: .*", "BALANCE: Balance %balance%").getBytes(StandardCharsets.UTF_8));
        // settings.yml is replaced by just a 50 percent discount, so vip's 50 shards buy the item
        // priced 100.
        Files.write(file("settings.yml").toPath(), "satan-discount: 50\n".getBytes(StandardCharsets.UTF_8));
        String out = run("admin /ashards reload", "alice /shards bal");
        assertTrue(out.contains("[admin] Reloading Shards...\n[admin] Shards reloaded in ") && out.contains("[alice] Balance 0"));
        run("admin hold DIAMOND 1", "admin /ashards additem 100", "console /ashards give vip 50");
        assertTrue(run("vip /shards", "vip click 20", "vip click 10").contains("[vip] You bought"));
    }

    @Test
    void refusesWithoutPermissionAndOnWrongUsage() throws Exception {
        assertTrue(run("alice /ashards give alice 10").contains("[alice] You don't have permission to execute this command!"));
        // Missing the amount, the console gets the usage line and nothing changes.
        assertTrue(run("console /ashards give alice").contains("[console] /ashards give <player> <amount>"));
        assertEquals(0, user("alice").getBalance());
    }

    @Test
    void autosaveAndRestartBringTheUserBack() throws Exception {
        run("admin hold DIAMOND 1", "admin /ashards additem 100", "console /ashards give alice 700");
        // 700 plus the daily 250, less the 100 purchase, leaves 850.
        run("alice /shards", "alice click 31", "alice click 20", "alice click 10");
        File data = file("data/" + server.getPlayer("alice").getUniqueId() + ".json");
        // 59 ticks leave no data file and the next writes it, so the save comes on the 60th tick
        // of this test.
        for (int tick = 0; tick < 59; tick++) {
            server.tick();
        }
        assertFalse(data.exists());
        server.tick();
        assertTrue(data.exists());
        long claimed = user("alice").getLastDailyRewardClaimed();
        // A disable and enable restart the plugin, which must read the balance, spending,
        // transactions, claim time and shop back from disk.
        server.disable();
        server.enable();
        assertTrue(run("alice /shards bal").contains("[alice] You have ♦850 shards."));
        ShardsUser alice = user("alice");
        assertEquals(100, alice.getSpent());
        assertEquals(1, alice.getTransactions().size());
        assertEquals(claimed, alice.getLastDailyRewardClaimed());
        assertEquals(1, ShardsPlugin.getInstance().getShardsShopManager().getShopItems().size());
    }

    @Test
    void apiActsOnTheSameUsers() throws Exception {
        org.bukkit.entity.Player alice = server.getPlayer("alice");
        // 2.9 added and 1 taken leave 1, so the fraction does not show in the balance.
        ShardsAPI.addShards(alice, 2.9);
        ShardsAPI.removeShards(alice, 1);
        assertEquals(1, ShardsAPI.getBalance(alice));
        assertTrue(run("alice /shards bal").contains("You have ♦1 shards."));
        ShardsAPI.resetShards(alice);
        assertEquals(0, ShardsAPI.getShardsUser(alice).getBalance());
    }

    @Test
    void balanceEventCarriesTheBalancesBeforeAndAfterAPurchase() throws Exception {
        List<PlayerShardBalanceUpdateEvent> events = new ArrayList<>();
        // Collects every PlayerShardBalanceUpdateEvent fired after this point.
        server.registerEvents(new Listener() {
            @EventHandler
            public void onUpdate(PlayerShardBalanceUpdateEvent event) {
                events.add(event);
            }
        }, ShardsPlugin.getInstance());
        run("admin hold DIAMOND 1", "admin /ashards additem 100", "console /ashards give alice 300", "alice /shards", "alice click 20", "alice click 10");
        // The purchase fires last: 300 before, 300 less 100 after.
        assertEquals(300, events.get(events.size() - 1).getOldBalance());
        assertEquals(200, events.get(events.size() - 1).getNewBalance());
    }
}
