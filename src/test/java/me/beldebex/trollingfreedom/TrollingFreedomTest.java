/*
 * Drives the whole plugin through typed commands and menu clicks on a StandInServer with Alice and
 * Bob online, then checks what each sender was told, what the console received and what changed on
 * each player. Each test gets a fresh server and a config.yml in a new temporary folder; start
 * runs before every test with update checks off, and the update tests call start again with their
 * own config, which replaces server, alice and bob. The tests expect Alice to hold the permissions
 * and count as an operator, and Bob to hold neither.
 */
package me.beldebex.trollingfreedom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.standin.StandInPlayer;
import org.bukkit.standin.StandInSender;
import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import com.sun.net.httpserver.HttpServer;

/** Runs the plugin on the stand-in server, loaded from plugin.yml as the console runner loads it. */
class TrollingFreedomTest {

    /**
     * The prefix after colour codes become section signs: DARK_AQUA is §3 and AQUA is §b, so the
     * plugin's DARK_AQUA + "[TrollingFreedom]" + AQUA arrives as this text.
     */
    private static final String PREFIX = "§3[TrollingFreedom]§b";
    /**
     * Default broadcast of trollmute, compared both before a config reload and after a menu click.
     */
    private static final String MUTE = "§cYou have been muted by an administrator!";

    /**
     * JUnit gives each test a new empty directory, so no config.yml carries over between tests.
     */
    @TempDir
    Path dataFolder;
    private StandInServer server;
    private StandInPlayer alice;
    private StandInPlayer bob;

    @BeforeEach
    void start() throws Exception {
        start("checkUpdates: false\n");
    }

    private void start(String config) throws Exception {
        // Written before load so the plugin reads this text; the enable test shows the plugin
        // saving it back with every default key added.
        Files.writeString(dataFolder.resolve("config.yml"), config);
        // The PrintStream given here discards what is written to it; console checks read messages
        // through console() instead.
        server = new StandInServer(new PrintStream(OutputStream.nullOutputStream()), "Alice", "Bob");
        server.load(dataFolder.toFile());
        alice = server.player("Alice");
        bob = server.player("Bob");
    }

    /**
     * Each line is dispatched in order, without a leading slash, as the named sender.
     */
    private void type(CommandSender sender, String... lines) {
        for (String line : lines) {
            server.dispatchCommand(sender, line);
        }
    }

    /**
     * The console sender is cast to StandInSender to read its received messages in order.
     */
    private List<String> console() {
        return ((StandInSender) server.getConsoleSender()).messages;
    }

    /**
     * An empty list throws IndexOutOfBoundsException, which fails the test.
     */
    private static String last(List<String> lines) {
        return lines.get(lines.size() - 1);
    }

    /**
     * Starts the server with updateUrl pointing at a local server that gives this version for
     * resource 53419, and returns that local server, stopped.
     */
    private HttpServer startServing(String version) throws Exception {
        // Port 0 lets the system pick a free port, which updateUrl reads back from getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = version.getBytes(StandardCharsets.UTF_8);
            // Only the exact query resource=53419 gets 200, so the check passes only if the plugin
            // appends that id to the configured address.
            exchange.sendResponseHeaders("resource=53419".equals(exchange.getRequestURI().getQuery()) ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            // The tests expect the update check to finish within load, so the HTTP server must be
            // up until start returns.
            start(updateUrl(http));
        } finally {
            // Once stopped, the port refuses connections, which the second update test uses to
            // make the address unreachable.
            http.stop(0);
        }
        return http;
    }

    private static String updateUrl(HttpServer http) {
        return "updateUrl: http://127.0.0.1:" + http.getAddress().getPort() + "/update?resource=\n";
    }

    @Test
    void enableAnnouncesItselfAndWritesEveryDefault() throws Exception {
        assertEquals(List.of("§b§bTrolling§3§lFreedom §9By DevName", "§aEnabled"), console());
        Map<String, Object> defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
        Map<String, Object> saved = new Yaml().load(Files.readString(dataFolder.resolve("config.yml")));
        // Only key sets are compared, so checkUpdates counts as written even though it keeps the
        // test's false rather than the bundled default.
        assertEquals(defaults.keySet(), saved.keySet());
        assertEquals(false, saved.get("checkUpdates"));
    }

    @Test
    void olderVersionIsReportedToConsoleAndOperators() throws Exception {
        // Serves 1.1.0 while the running version is 1.0.9-2 (as the help test shows);
        // UpdateChecker only tests for a difference, so the plugin reports an older version.
        startServing("1.1.0");
        assertTrue(console().contains("§cYou are using an older version of §bTrolling§3§lFreedom"));
        // Alice gets the operator notice and Bob gets nothing.
        assertEquals(List.of("§bYou are using an older version of §bTrolling§3§lFreedom",
                "§bDownload the newest version here:", "§b§ohttps://download.example/trollingfreedom"), alice.messages);
        assertEquals(List.of(), bob.messages);
    }

    @Test
    void sameVersionIsUpToDateAndUnreachableAddressIsReported() throws Exception {
        // Serving the running version itself gives the up-to-date line as the last console
        // message.
        HttpServer http = startServing("1.0.9-2");
        assertEquals("§bTrolling§3§lFreedom §3Plugin is up to date! - 1.0.9-2", last(console()));

        List<String> logged = new ArrayList<>();
        Logger logger = Logger.getLogger("TrollingFreedom");
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // getMessage is the unformatted text, so an attached stack trace doesn't change
                // what is compared.
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        // The HTTP server stopped inside startServing, so this check fails to connect; load still
        // logs the failure and ends with the enabled line.
        start(updateUrl(http));
        assertEquals(List.of("Could not check for updates! Stacktrace:"), logged);
        assertEquals("§aEnabled", last(console()));
    }

    @Test
    void disableAnnouncesItself() {
        server.disable();
        // Indexes 2 and 3 follow the two enable lines checked in the first test.
        assertEquals(List.of("§bTrolling§3§lFreedom §9By DevName", "§cDisabled"), console().subList(2, 4));
    }

    @Test
    void helpAndInfoGoToTheSenderOnly() {
        type(alice, "troll", "trollingfreedom");
        // trollhelp-style output from both commands totals 29 lines, and index 26 holds the
        // version.
        assertEquals(29, alice.messages.size());
        assertTrue(alice.messages.contains("§b Use /trolldemo <player> to bring up the demo purchase minecraft screen"));
        assertEquals("§bVersion: §71.0.9-2", alice.messages.get(26));
        assertEquals(List.of(), bob.messages);
    }

    @Test
    void fakeBroadcastsReachEveryoneWithTheConfigText() {
        Map<String, String> broadcasts = new LinkedHashMap<>();
        // Each entry maps a command line to the last message Bob must see, in insertion order;
        // Carl is offline, which these commands accept since they use the name only as text.
        broadcasts.put("trollslay Bob Alice", "Bob was slain by Alice");
        broadcasts.put("trolldie Bob", "Bob died");
        broadcasts.put("trolljoin Carl", "§eCarl joined the game");
        broadcasts.put("trollleft Carl", "§eCarl left the game");
        broadcasts.put("trollop Carl", "§7§o[Server: Made Carl a server operator]");
        broadcasts.put("trolldeop Carl", "§7§o[Server: Made Carl no longer a server operator]");
        broadcasts.put("trollsuicide Carl", "§6Player§c Carl §6took their own life.");
        broadcasts.put("trollmute", MUTE);
        broadcasts.put("trollunmute", "§aYou have been unmuted.");
        broadcasts.put("trollgm", "§7§o[Server: Set own game mode to Creative Mode]");
        broadcasts.put("trollnuke", "§4§lWARNING: A nuke will hit the server in 10 seconds!");
        broadcasts.put("trollcustom", "§f<Alice> I am the best player on this server!");
        broadcasts.forEach((command, broadcast) -> {
            type(alice, command);
            // The third argument names the command in the failure message.
            assertEquals(broadcast, last(bob.messages), command);
        });
        type(alice, "trollspam");
        // trollspam is expected to add 400 lines on top of the 12 broadcasts above, 412 in all.
        assertEquals(broadcasts.size() + 400, bob.messages.size());
        assertEquals("§dPINEAPPLE", last(bob.messages));
    }

    @Test
    void reloadMakesTheNextCommandUseTheEditedConfig() throws Exception {
        // The first trollmute still uses the loaded text; only the one after trollreload sees &c
        // turned into §c.
        Files.writeString(dataFolder.resolve("config.yml"), "troll-mute: '&cEdited'\n");
        type(alice, "trollmute", "trollreload", "trollmute");
        assertEquals(List.of(MUTE, "§cEdited"), bob.messages);
        assertTrue(alice.messages.contains(PREFIX + " The config has been reloaded"));
    }

    @Test
    void screensActOnTheNamedPlayerForAnySender() {
        // Moves Bob into the second world, the nether by the expected teleport, and clears changes
        // so this move isn't counted.
        bob.teleport(new Location(server.getWorlds().get(1), 5, 70, 5));
        bob.changes.clear();
        type(alice, "trolldemo Bob", "trollload Bob");
        // The console runs this one, so its confirmation goes to the console rather than to Alice.
        type(server.getConsoleSender(), "trollsupercreative Bob");
        // trollload shows as two teleports: to the spawn of world, whose environment differs from
        // Bob's nether, then back to where Bob stood.
        assertEquals(List.of("demo screen shown", "teleported to world 0.0 64.0 0.0", "teleported to world_nether 5.0 70.0 5.0",
                "game mode CREATIVE", "fly speed 1.0", "walk speed 1.0"), bob.changes);
        assertEquals(List.of(), alice.changes);
        assertEquals(List.of(PREFIX + " You have shown the demo screen to Bob", PREFIX + " You have shown the world loading screen to Bob"),
                alice.messages);
        assertEquals(PREFIX + " You have enabled super creative mode for Bob", last(console()));
    }

    @Test
    void menuClickRunsItsCommandAsTheClicker() {
        type(alice, "trollgui");
        // The last change records the opened menu, with slot 0 holding §b/trollmute.
        assertTrue(last(alice.changes).contains("0 §b/trollmute"));
        // Slot 8 is inside the menu but empty, so the click is cancelled and runs nothing.
        assertTrue(server.click(alice, 8).isCancelled());
        assertEquals(List.of(), bob.messages);
        assertTrue(server.click(alice, 0).isCancelled());
        // Clicking slot 0 closes the menu, then runs trollmute as Alice, whose broadcast reaches
        // Bob.
        assertEquals("inventory closed", last(alice.changes));
        assertEquals(List.of(MUTE), bob.messages);
    }

    @Test
    void refusalsForConsolePermissionAndName() {
        type(server.getConsoleSender(), "trolljoin Bob");
        assertEquals(PREFIX + " You cant use this command in the console! :(", last(console()));

        // Bob lacks all three permissions, and trollgui refuses with its own red text; once
        // granted trollgui he can open the menu, but the click runs trollmute as Bob, so the
        // fourth message is trollmute's refusal.
        type(bob, "trolljoin Carl", "trolldemo Alice", "trollgui");
        bob.grant("TrollingFreedom.trollgui");
        type(bob, "trollgui");
        server.click(bob, 0);
        String denied = PREFIX + " You dont have the permissions for this command! :(";
        assertEquals(List.of(denied, denied, "§cYou are not permitted to do this!", denied), bob.messages);
        assertEquals("inventory closed", last(bob.changes));

        // None of these four lines names an online player, so each gives the same prompt once and
        // nobody changes.
        type(alice, "trolljoin", "trolldemo Carl", "trollload", "trollsupercreative Carl");
        assertEquals(List.of(PREFIX + " Enter a player name after the command!"), alice.messages.stream().distinct().toList());
        assertEquals(4, alice.messages.size());
        assertEquals(List.of(), alice.changes);
    }

    /**
     * Types every command as Alice, then expects exactly these changes on Bob in this order and
     * none on Alice.
     */
    private void assertOnlyBobChanged(String[] commands, String... changes) {
        type(alice, commands);
        assertEquals(List.of(changes), bob.changes);
        assertEquals(List.of(), alice.changes);
    }

    @Test
    void freezeThenUnfreezeActOnTheNamedPlayer() {
        assertOnlyBobChanged(new String[] {"trollfreeze Bob", "trollunfreeze Bob"},
                "effect added HUNGER 10000 ticks, amplifier 150", "effect added JUMP 10000 ticks, amplifier 150",
                "effect added SLOW 10000 ticks, amplifier 150", "game mode ADVENTURE",
                "game mode SURVIVAL", "effect removed HUNGER", "effect removed JUMP", "effect removed SLOW");
    }

    @Test
    void pumpkinThenUnpumpkinActOnTheNamedPlayer() {
        assertOnlyBobChanged(new String[] {"trollpumpkin Bob", "trollunpumpkin Bob"}, "helmet PUMPKIN", "helmet AIR");
    }

    @Test
    void blindThenUnblindActOnTheNamedPlayer() {
        assertOnlyBobChanged(new String[] {"trollblind Bob", "trollunblind Bob"}, "helmet PUMPKIN",
                "effect added BLINDNESS 60000 ticks, amplifier 1000", "game mode SURVIVAL", "helmet AIR", "effect removed BLINDNESS");
    }

    @Test
    void drunkThenUndrunkActOnTheNamedPlayer() {
        assertOnlyBobChanged(new String[] {"trolldrunk Bob", "trollundrunk Bob"}, "helmet PUMPKIN",
                "effect added BLINDNESS 60000 ticks, amplifier 1000", "effect added POISON 100 ticks, amplifier 2",
                "effect added WEAKNESS 60000 ticks, amplifier 1000", "effect added HUNGER 60000 ticks, amplifier 1000",
                "effect added CONFUSION 60000 ticks, amplifier 1000", "game mode SURVIVAL", "helmet AIR",
                "effect removed BLINDNESS", "effect removed POISON", "effect removed WEAKNESS", "effect removed HUNGER",
                "effect removed CONFUSION");
    }

    @Test
    void crashKicksTheNamedPlayer() {
        // The kick reason imitates a client connection error ending with the player's name, and
        // afterwards the lookup of Bob gives null.
        assertOnlyBobChanged(new String[] {"trollcrash Bob"}, "kicked: §cInternal Exception: java.io.IOException:"
                + " An existing connection was forcibly closed by the remote host (Bob)");
        assertEquals(null, server.getPlayer("Bob"));
    }

    @Test
    void offlineNameGetsThePrompt() {
        // With no changes passed, the expected list is empty, so Bob must stay untouched.
        assertOnlyBobChanged(new String[] {"trollblind Carl"});
        assertEquals(List.of(PREFIX + " Enter a player name after the command!"), alice.messages);
    }

    @Test
    void nameWithDollarIsBroadcastAsTyped() {
        // In a java.util.regex replacement string $1 would mean a captured group; the expected
        // line shows the name arriving exactly as typed.
        type(alice, "trolljoin a$1");
        assertEquals(List.of("§ea$1 joined the game"), bob.messages);
    }
}
