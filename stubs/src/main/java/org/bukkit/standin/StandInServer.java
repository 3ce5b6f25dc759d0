// Stand-in for a Paper server: online players, the console, two worlds, and the plugin from plugin.yml
// with its commands and listeners; its main method is the console runner described in the README.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server {

    final PrintStream out;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Console console = new Console(this);
    private final List<World> worlds = List.of(world("world", World.Environment.NORMAL),
            world("world_nether", World.Environment.NETHER));
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Consumer<Object>> handlers = new ArrayList<>();
    private final PluginManager pluginManager = (listener, plugin) -> {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.add(event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            // A handler's exception stops the click here; Bukkit logs it and goes
                            // on to the next listener.
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        }
    };
    private JavaPlugin plugin;

    /** Starts with these players online at the first world's spawn, the first one an operator. */
    public StandInServer(PrintStream out, String... playerNames) {
        this.out = out;
        for (String name : playerNames) {
            players.put(name.toLowerCase(), new StandInPlayer(this, name, players.isEmpty(), worlds.get(0).getSpawnLocation()));
        }
        Bukkit.setServer(this);
    }

    /** Loads the plugin that plugin.yml names, gives it its data folder (null: plugins/name) and commands, and enables it. */
    public JavaPlugin load(File dataFolder) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, dataFolder != null ? dataFolder : new File("plugins", description.getName()));
        // Only each key under commands is registered; Bukkit also registers its aliases and a
        // plugin-name-prefixed form. A plugin.yml without commands gives null here and throws,
        // while Bukkit loads such a plugin.
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
        }
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        plugin.onDisable();
    }

    /** The online player with exactly this name, any case. */
    public StandInPlayer player(String name) {
        return players.get(name.toLowerCase());
    }

    /** The player clicks a slot of the inventory they have open; the listeners get the event. */
    public InventoryClickEvent click(StandInPlayer player, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player.openView, InventoryType.SlotType.CONTAINER, slot,
                ClickType.LEFT, InventoryAction.PICKUP_ALL);
        handlers.forEach(handler -> handler.accept(event));
        return event;
    }

    void kick(StandInPlayer player) {
        players.remove(player.getName().toLowerCase());
    }

    @Override
    public Collection<StandInPlayer> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /** The online player whose name starts with this one, the shortest such name first. */
    @Override
    public StandInPlayer getPlayer(String name) {
        return players.values().stream().filter(player -> player.getName().toLowerCase().startsWith(name.toLowerCase()))
                .min(Comparator.comparingInt(player -> player.getName().length())).orElse(null);
    }

    @Override
    public int broadcastMessage(String message) {
        // Every player gets the message with no permission check; Bukkit sends it only to holders
        // of bukkit.broadcast.user.
        getOnlinePlayers().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return players.size() + 1;
    }

    /** Runs a registered command; an unknown one is reported to the sender. */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0].toLowerCase(), Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public List<World> getWorlds() {
        return worlds;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is taken and the holder is dropped; Bukkit requires a multiple of 9 from 9 to
        // 54.
        return new StandInInventory(size, title);
    }

    private static World world(String name, World.Environment environment) {
        return new World() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public Environment getEnvironment() {
                return environment;
            }

            @Override
            public Location getSpawnLocation() {
                // A fixed spawn point, whereas Bukkit reports each world's own spawn.
                return new Location(this, 0, 64, 0);
            }
        };
    }

    /**
     * The console runner: the arguments are the players online. Each input line is
     * "player command line", "player click slot" or "console command line".
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out, args);
        server.load(null);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split(" ", 2);
            CommandSender sender = words[0].equalsIgnoreCase("console") ? server.console : server.player(words[0]);
            if (words.length < 2 || sender == null) {
                System.out.println("Type <player> <command line>, <player> click <slot> or console <command line>; online: "
                        + server.players.keySet());
                continue;
            }
            try {
                if (sender instanceof StandInPlayer && words[1].startsWith("click ")) {
                    server.click((StandInPlayer) sender, Integer.parseInt(words[1].substring(6).trim()));
                } else {
                    server.dispatchCommand(sender, words[1].startsWith("/") ? words[1].substring(1) : words[1]);
                }
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.disable();
    }

    private static final class Console extends StandInSender implements ConsoleCommandSender {

        Console(StandInServer server) {
            super(server, "CONSOLE", true);
        }
    }
}
