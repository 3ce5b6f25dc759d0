/*
 * Bukkit plugin entry point for a set of prank commands that fake chat messages, change a named
 * player's effects, helmet or game mode, or disconnect them with a configurable text. onEnable
 * writes missing defaults into config.yml, builds the Menu and binds four commands to their own
 * executors. It then optionally runs an update check and reports the result to the console and to
 * online operators. Every other command of the plugin arrives at onCommand, which serves only
 * players and tests the typed label against each command name in turn. Each branch checks its own
 * permission node before doing anything, and config texts have %player% replaced before & colour
 * codes are translated.
 */
package me.beldebex.trollingfreedom;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.ServerOperator;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Implements Listener so that the plugin instance can be handed to registerEvents as both the
 * listener and its owning plugin.
 */
public class Main extends JavaPlugin implements Listener {

    /**
     * This is the JUL logger named "Minecraft", separate from getLogger(), which onEnable uses
     * when the update check fails.
     */
    public final Logger logger = Logger.getLogger("Minecraft");

    public static Main plugin;

    protected FileConfiguration config;
    /**
     * Built in onEnable and read by onTrollGuiCommand, so it stays null until the plugin has been
     * enabled.
     */
    private Menu menu;

    @Override
    public void onDisable() {
        // Messages go through the console sender rather than a logger, so the § colour sequences
        // in the banner are rendered as colours.
        ConsoleCommandSender clogger = getServer().getConsoleSender();
        clogger.sendMessage(ChatColor.AQUA + "Trolling§3§lFreedom" + " §9"
                + "By DevName");
        clogger.sendMessage(ChatColor.RED + "Disabled");
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onEnable() {
        // copyDefaults(true) makes keys from the defaults supplied with the plugin appear in the
        // live config, so the saveConfig call below writes any missing keys into config.yml; the
        // getString lookups in onCommand depend on those keys existing.
        this.getConfig().options().copyDefaults(true);
        // The menu is created before the trollgui executor is bound, so that command can never
        // reach a null menu once onEnable has finished.
        menu = new Menu(this);
        this.saveConfig();
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        ConsoleCommandSender clogger = getServer().getConsoleSender();
        // ChatColor constants and literal § sequences are mixed here; both produce the same
        // section-sign codes in the final string.
        clogger.sendMessage(ChatColor.AQUA + "§bTrolling§3§lFreedom" + " §9"
                + "By DevName");
        clogger.sendMessage(ChatColor.GREEN + "Enabled");
        // The instance is not stored, so anything it does has to be started from its constructor.
        new MetricsLite(this);
        // getCommand returns null for a command not declared in plugin.yml, and setExecutor would
        // then throw, so all four of these commands must be declared there. Once an executor is
        // set, these commands no longer reach onCommand.
        getCommand("trolldemo").setExecutor(new Demo(null));
        getCommand("trollload").setExecutor(new Load(null));
        getCommand("trollsupercreative").setExecutor(new SuperCreative(null));
        // The method reference satisfies CommandExecutor because onTrollGuiCommand has the same
        // parameters and return type as onCommand.
        getCommand("trollgui").setExecutor(this::onTrollGuiCommand);
			// The check runs only when checkUpdates is true; because defaults were copied above, a
			// key missing from config.yml falls back to the bundled value, or to false if there is
			// none.
			if (getConfig().getBoolean("checkUpdates")) {
			UpdateChecker updater = new UpdateChecker(this, 53419);
			try {
			    // checkForUpdates is called directly, so onEnable does not continue until it
			    // returns; true leads to the outdated notice and false to the up-to-date line.
			    if (updater.checkForUpdates()) {
			    	this.getServer().getConsoleSender().sendMessage(ChatColor.RED + "=-=-=-=-=-=-=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
			        this.getServer().getConsoleSender().sendMessage(ChatColor.RED + "You are using an older version of §bTrolling§3§lFreedom");
			        this.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Download the newest version here:");
			        this.getServer().getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE + "§nhttps://download.example/trollingfreedom");
			        this.getServer().getConsoleSender().sendMessage(ChatColor.RED + "=-=-=-=-=-=-=-=-=--=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=");
			        // Only operators online at the moment onEnable runs receive these three lines,
			        // and players who join later are not told. Each line walks the online player
			        // list again.
			        Bukkit.getOnlinePlayers().stream().filter(ServerOperator::isOp).forEach(operator -> operator.sendMessage("§bYou are using an older version of §bTrolling§3§lFreedom"));
			        Bukkit.getOnlinePlayers().stream().filter(ServerOperator::isOp).forEach(operator -> operator.sendMessage("§bDownload the newest version here:"));
			        Bukkit.getOnlinePlayers().stream().filter(ServerOperator::isOp).forEach(operator -> operator.sendMessage("§b§ohttps://download.example/trollingfreedom"));
			    } else {
			        this.getServer().getConsoleSender().sendMessage("§bTrolling§3§lFreedom §3Plugin is up to date! - " + this.getDescription().getVersion());
			    }
			} catch (Exception e) {
			    this.getLogger().info("Could not check for updates! Stacktrace:");
			    e.printStackTrace();
			}
		}
    }

    /**
     * Handles every plugin command that has no executor of its own. The branches compare
     * commandLabel, which is the alias actually typed, not cmd.getName(), and they are independent
     * ifs, so only the branch whose name matches does anything. Every path returns true, so Bukkit
     * never prints the usage text from plugin.yml for these commands.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // Console and other non-player senders get only this reply for every command handled by
        // this method.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You cant use this command in the console! :(");
            return true;
        }

        Player player = (Player) sender;

        // The help listing has no permission check, so any player who can run /troll sees it.
        if (commandLabel.equalsIgnoreCase("Troll")) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lTrolling&3&lFreedom &9&lCommands"));
            player.sendMessage(ChatColor.AQUA + " Use /trolljoin <player> to send the fake join to all online players! Customize message in config");
            player.sendMessage(ChatColor.AQUA + " Use /trollleft <player> to send the fake left message to all online players! Customize message in config");
            player.sendMessage(ChatColor.AQUA + " Use /trollmute or /trollunmute to send the fake mute or unmute message to all online players!");
            player.sendMessage(ChatColor.AQUA + " Use /trolldie <player> to send the fake die message to all online players!");
            player.sendMessage(ChatColor.AQUA + " Use /trollslay <player1> <player2> to send the fake slay message to all online players!");
            player.sendMessage(ChatColor.AQUA + " Use /trollgm to send the fake gamemode updated message to all online players!");
            player.sendMessage(ChatColor.AQUA + " Use /trollop <player> or /trolldeop <player> to send the fake OP or DEOP message to all online players!");
            player.sendMessage(ChatColor.AQUA + " Use /trollfreeze <player> or /trollunfreeze <player> to freeze or unfreeze to freeze a player");
            player.sendMessage(ChatColor.AQUA + " Use /trollspam to spam all online players!");
            player.sendMessage(ChatColor.AQUA + " Use /trollnuke to send a troll nuke message all online players!");
            player.sendMessage(ChatColor.AQUA + " Use /trollreload to reload the config");
            player.sendMessage(ChatColor.AQUA + " Use /trollpumpkin <player> to put a pumpkin on a players head");
            player.sendMessage(ChatColor.AQUA + " Use /trollunpumpkin <player> to remove a pumpkin from a players head");
            player.sendMessage(ChatColor.AQUA + " Use /trollblind <player> to serverly blind players");
            player.sendMessage(ChatColor.AQUA + " Use /trollunblind <player> to unblind players");
            player.sendMessage(ChatColor.AQUA + " Use /trolldrunk <player> to make players drunk the Russian way!");
            player.sendMessage(ChatColor.AQUA + " Use /trollundrunk <player> to make players normal again");
            player.sendMessage(ChatColor.AQUA + " Use /trollsuicide <player> to send a fake suicide message");
            player.sendMessage(ChatColor.AQUA + " Use /trollcustom to send a custom message to everyone from the config");
            player.sendMessage(ChatColor.AQUA + " Use /trollcrash <player> to crash a players game with a java error message");
            player.sendMessage(ChatColor.AQUA + " Use /trolldemo <player> to bring up the demo purchase minecraft screen");
            player.sendMessage(ChatColor.AQUA + " Use /trollload <player> to bring up the world loading screen");
            player.sendMessage(ChatColor.AQUA + " Use /trollsupercreative <player> to enable super creative mode");
            player.sendMessage(ChatColor.BLUE + " If anything doesn't work properly or you want to request features, please comment on discussions http://discussion.example/trollingfreedom");
        }
        
        // Both names are required, and extra arguments are ignored. For example, /trollslay Alex
        // Steve broadcasts the plain text "Alex was slain by Steve" with no colour translation. In
        // this branch and all the ones below, a missing permission is reported before a missing
        // argument.
        if (commandLabel.equalsIgnoreCase("trollslay")) {
            if (player.hasPermission("TrollingFreedom.trollslay")) {   
                if (args.length < 2) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                    Bukkit.broadcastMessage(args[0] + " was slain by " + args[1]);
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Fake slay message send to all online players!");
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        // The name is not checked against online players; /trolldie Alex broadcasts "Alex died"
        // whether or not Alex is on the server.
        if (commandLabel.equalsIgnoreCase("trolldie")) {
            if (player.hasPermission("TrollingFreedom.trolldie")) {   
                if (args.length < 1) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                    Bukkit.broadcastMessage(args[0] + " died");
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Fake kill message send to all online players!");
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        if (commandLabel.equalsIgnoreCase("trolljoin")) {
            if (player.hasPermission("TrollingFreedom.trolljoin")) {
                if (args.length < 1) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                    // getString returns null when neither config.yml nor the defaults hold the
                    // key, and the chained call would then throw. The name is inserted before &
                    // codes are translated, so an & sequence in the name also becomes a colour
                    // code.
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-join").replace("%player%", args[0])));
                    // Only the sender gets this confirmation; the broadcast above goes to
                    // everyone.
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Fake join message send to all online players!");
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        if (commandLabel.equalsIgnoreCase("trollleft")) {
            if (player.hasPermission("TrollingFreedom.trollleft")) {   
                if (args.length < 1) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                    // Works like trolljoin, using the troll-left text, with the same null and &
                    // behaviour.
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-left").replace("%player%", args[0])));
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Fake left message send to all online players!");
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        // No argument is used: the troll-mute text is broadcast after colour translation, and any
        // %player% in it is left as written.
        if (commandLabel.equalsIgnoreCase("trollmute")) {
            if (player.hasPermission("TrollingFreedom.trollmute")) { 
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-mute")));
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Fake mute message send to all online players!");
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        if (commandLabel.equalsIgnoreCase("trollunmute")) {
            if (player.hasPermission("TrollingFreedom.trollunmute")) { 
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-unmute")));
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Fake unmute message send to all online players!");
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        // Works like trollmute, using the troll-gm text.
        if (commandLabel.equalsIgnoreCase("trollgm")) {
            if (player.hasPermission("TrollingFreedom.trollgm")) { 
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-gm")));
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Fake gamemode updated message send to all online players!");
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        // Bukkit.getPlayer looks only among online players, so a name with no online match gives
        // null and the same "enter a player name" reply as an empty command. The lookup happens
        // before the permission check but has no effect unless the sender has permission.
        if (commandLabel.equalsIgnoreCase("trollfreeze")) {
            Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
            if (player.hasPermission("TrollingFreedom.trollfreeze")) {   
                if (target == null) {
                    sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                    // These run as console commands with args[0] exactly as typed, not the
                    // resolved player's name. The result of dispatchCommand is ignored, so if no
                    // speed command exists, the effects below are still applied.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "speed walking 0 " + args[0]);
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "speed fly 0 " + args[0]);
                    // Durations are in ticks: 10000 ticks at 20 per second is 500 seconds, a
                    // little over eight minutes. The amplifier 150 gives effect level 151.
                    target.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 10000, 150));
                    target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 10000, 150));
                    target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 10000, 150));
                    // Adventure mode is set without recording the target's previous game mode;
                    // trollunfreeze always sets survival instead.
                    target.setGameMode(GameMode.ADVENTURE);
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Freeze a specific player!");
                }
            } else {
                sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        if (commandLabel.equalsIgnoreCase("trollunfreeze")) {
            Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
            if (player.hasPermission("TrollingFreedom.trollunfreeze")) {   
                // The name also goes straight into the dispatched console commands.
                if (target != null) {
                    // A speed value of 1 undoes the 0 set by trollfreeze. The heal and feed
                    // dispatches likewise ignore whether such commands exist.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "speed walking 1 " + args[0]);
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "speed fly 1 " + args[0]);
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "heal " + args[0]);
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "feed " + args[0]);
                    // The target is put into survival even if they were in another mode before
                    // being frozen.
                    target.setGameMode(GameMode.SURVIVAL);
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Unfrozen");
                    // Every active effect is removed, not only the three trollfreeze added, so
                    // unrelated effects are lost too.
                    for (PotionEffect effect : target.getActivePotionEffects()) {
                        target.removePotionEffect(effect.getType());
                    }

                } else {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        if (commandLabel.equalsIgnoreCase("trollop")) {
            if (player.hasPermission("TrollingFreedom.trollop")) {   
                if (args.length < 1) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                    // Works like trolljoin, using the troll-op text, with %player% replaced by the
                    // typed name.
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-op").replace("%player%", args[0])));
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Fake OP message send to all online players!");
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        if (commandLabel.equalsIgnoreCase("trolldeop")) {
            if (player.hasPermission("TrollingFreedom.trolldeop")) {   
                if (args.length < 1) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                    // Works like trollop, using the troll-deop text.
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-deop").replace("%player%", args[0])));
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Fake De-OP message send to all online players!");
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        if (commandLabel.equalsIgnoreCase("trollspam")) {
            if (player.hasPermission("TrollingFreedom.trollspam")) {   
                // 100 passes of four broadcasts send 400 messages in one tick. Each pass reads and
                // translates the four config texts again.
                for(int x = 0; x < 100; x++) {
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-spam1"))); 
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-spam2")));
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-spam3")));
                    Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-spam4")));
                }
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Spam random words to everyone online");
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }

        if (commandLabel.equalsIgnoreCase("trollnuke")) {
            if (player.hasPermission("TrollingFreedom.trollnuke")) { 
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-nuke")));
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Send a troll nuke message to everyone online");
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }

        // reloadConfig rereads config.yml from disk, so later getString calls see edits made while
        // the server runs. A player without the permission gets no reply at all, because neither
        // condition below holds for them.
        if (commandLabel.equalsIgnoreCase("trollreload")) {
            if (player.hasPermission("TrollingFreedom.trollreload")) {
                this.reloadConfig();
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " The config has been reloaded");
            }
            if (sender instanceof ConsoleCommandSender) {
                this.reloadConfig();
                sender.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom] CONSOLE" + ChatColor.AQUA + " The config has been reloaded");
                return true;
            
            }
            
        }
        
        // The target is resolved among online players the same way as in trollfreeze.
        if (commandLabel.equalsIgnoreCase("trollpumpkin")) {
            Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
            if (player.hasPermission("TrollingFreedom.trollpumpkin")) {
			    if (target == null) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                	// setHelmet replaces whatever was in the helmet slot; the previous helmet is
                	// not stored or given back.
                	target.getInventory().setHelmet(new ItemStack(Material.PUMPKIN));
                	player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You have put a pumpkin on " + args[0]);
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }	
        
        if (commandLabel.equalsIgnoreCase("trollunpumpkin")) {
            Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
            if (player.hasPermission("TrollingFreedom.trollunpumpkin")) {
			    if (target == null) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                	// Setting AIR empties the helmet slot whether or not it holds a pumpkin, so
                	// any helmet the player wore is removed.
                	target.getInventory().setHelmet(new ItemStack(Material.AIR));
                	player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You have removed a pumpkin from " + args[0]);
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }	
            
        if (commandLabel.equalsIgnoreCase("trollblind")) {
            Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
            if (player.hasPermission("TrollingFreedom.trollblind")) {
			    if (target == null) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                	// Blinding also puts on a pumpkin helmet and forces survival mode, overwriting
                	// the current helmet and game mode.
                	target.getInventory().setHelmet(new ItemStack(Material.PUMPKIN));
                	// 60000 ticks is 3000 seconds, or 50 minutes, at 20 ticks per second; the
                	// amplifier is passed as given.
                	target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 60000, 1000));
                	target.setGameMode(GameMode.SURVIVAL);
                	player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You have blinded " + args[0]);
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }	
            
        if (commandLabel.equalsIgnoreCase("trollunblind")) {
            Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
            if (player.hasPermission("TrollingFreedom.trollunblind")) {
			    if (target != null) {
                	// Clears the helmet slot and then removes every active effect, including ones
                	// not added by trollblind. The game mode set by trollblind is left as it is.
                	target.getInventory().setHelmet(new ItemStack(Material.AIR));
                	for (PotionEffect effect : target.getActivePotionEffects()) {
                    target.removePotionEffect(effect.getType());
                }
                	player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You have unblinded " + args[0]);
                } else {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }	
        
        if (commandLabel.equalsIgnoreCase("trolldrunk")) {
            Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
            if (player.hasPermission("TrollingFreedom.trolldrunk")) {
			    if (target == null) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                	// Applies the same pumpkin, blindness and survival changes as trollblind, plus
                	// the effects below.
                	target.getInventory().setHelmet(new ItemStack(Material.PUMPKIN));
                	target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 60000, 1000));
                	// Poison alone is short: 100 ticks is 5 seconds, at amplifier 2, which is
                	// level III. The other effects last 60000 ticks, or 50 minutes.
                	target.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 2));
                	target.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 60000, 1000));
                	target.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 60000, 1000));
                	target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 60000, 1000));
                	target.setGameMode(GameMode.SURVIVAL);
                	player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You have given vodka to " + args[0]);
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }	
        
        if (commandLabel.equalsIgnoreCase("trollundrunk")) {
            Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
            if (player.hasPermission("TrollingFreedom.trollundrunk")) {
			    if (target != null) {
                	// Undoes trolldrunk the same way trollunblind does: the helmet slot is emptied
                	// and all active effects are removed.
                	target.getInventory().setHelmet(new ItemStack(Material.AIR));
                	for (PotionEffect effect : target.getActivePotionEffects()) {
                    target.removePotionEffect(effect.getType());
                }
                	player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You took vodka away from " + args[0]);
                } else {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }	
        
        if (commandLabel.equalsIgnoreCase("trollsuicide")) {
            if (player.hasPermission("TrollingFreedom.trollsuicide")) {
			    if (args.length < 1) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                	// The name is put into the text before & codes are translated, so an &
                	// sequence in the typed name also becomes a colour code.
                	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', "&6Player&c " + args[0] + " &6took their own life."));
                	player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Fake suicide a player");
                }
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        		
        if (commandLabel.equalsIgnoreCase("trollcustom")) {
            if (player.hasPermission("TrollingFreedom.trollcustom")) { 
                // %player% is replaced with the sender's own name rather than an argument, so the
                // broadcast appears to come from or concern the person who ran it.
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("troll-custom").replace("%player%", player.getName())));
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Send a custom message from the config to all players");
            } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
	
        if (commandLabel.equalsIgnoreCase("trollcrash")) {  
            Player target = args.length < 1 ? null : Bukkit.getPlayer(args[0]);
            if (player.hasPermission("TrollingFreedom.trollcrash")) {
			    if (target == null) {
                    player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Enter a player name after the command!");
                } else {
                    // kickPlayer disconnects the target and shows the troll-crash text as the kick
                    // reason; nothing is broadcast to other players. %player% is filled with
                    // args[0] as typed, not with the resolved player's full name.
                    target.kickPlayer(ChatColor.translateAlternateColorCodes('&',getConfig().getString("troll-crash").replace("%player%", args[0])));
                	player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " Kick a player off the server and send them a java error!");
                    }
                } else {
                player.sendMessage(ChatColor.DARK_AQUA + "[TrollingFreedom]" + ChatColor.AQUA + " You dont have the permissions for this command! :(");
            }
        }
        
        // Shows fixed plugin information with no permission check.
        if(commandLabel.equalsIgnoreCase("trollingfreedom")) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3[&bTrollingFreedom&3]"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bVersion: &7" + "1.0.9-2"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bDeveloper: &7" + "DevName (devname)"));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bCommands: &7/troll"));}
         // Reached by every player command, including labels that matched no branch, which get no
         // reply.
         return true;
        }
    
    /**
     * Executor for trollgui only. Unlike onCommand, it tests cmd.getName(), so an alias of the
     * command also passes the check.
     */
    public boolean onTrollGuiCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The comparison ignores case, and the executor is bound to trollgui only, so this
        // condition matches every call made through that binding.
        if (cmd.getName().equalsIgnoreCase("TrollGUI")) {
            // The permission is checked before the sender type, so a console sender without the
            // permission gets this message rather than the false return below.
            if (!sender.hasPermission("trollingfreedom.trollgui")) {
                sender.sendMessage(ChatColor.RED + "You are not permitted to do this!");
                return true; 
            }
            if (sender instanceof Player) {
            	Player player = (Player) sender;
            	// Opens the Menu created in onEnable for the calling player.
            	menu.show(player);
            	return true;
                }
            }
        // Returning false makes Bukkit send the command's usage text; this happens for a
        // non-player sender that holds the permission.
        return false;
        }
	}
