/*
 * Blocks phantom spawns in any world not named in a configured list, and adds a chat command that
 * reloads that list. On enable, the default config is written, the list and the debug flag are
 * read, and this object registers itself as the event listener. Both spawn handlers keep only
 * phantoms and pass the event, entity and world name to one shared check. That check cancels the
 * spawn and removes the entity when the world is unlisted or the list is empty. The reload command
 * rereads the config into the same fields the handlers read.
 */
package com.galtenex.nophantom;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NoPhantom extends JavaPlugin implements Listener {

    /**
     * Exact, case-sensitive world names where phantoms may spawn; each config load replaces the
     * whole list.
     */
    private List<String> allowedWorlds;
    private boolean debugMode;
    private boolean useEntitySpawnEvent = false;

    @Override
    public void onEnable() {
        // Writes the bundled config only if none exists yet, so loadConfiguration always has a
        // file to read.
        saveDefaultConfig();
        loadConfiguration();

        // Détecter si EntitySpawnEvent existe (versions 1.14+)
        try {
            // A lookup by name: if the server lacks this class, the ClassNotFoundException is
            // caught and the flag stays false, and only the log message differs.
            Class.forName("org.bukkit.event.entity.EntitySpawnEvent");
            useEntitySpawnEvent = true;
            getLogger().info("EntitySpawnEvent detecte - utilisation pour versions 1.14+");
        } catch (ClassNotFoundException e) {
            getLogger().info("EntitySpawnEvent non disponible - utilisation CreatureSpawnEvent pour versions 1.8-1.13");
        }

        getLogger().info("NoPhantom active ! (Compatible 1.13 - 1.21.4)");
        // Registers both annotated spawn handlers on this instance.
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        getLogger().info("NoPhantom desactive !");
    }

    private void loadConfiguration() {
        // Rereads the file from disk, so /nophantom reload picks up edits instead of the cached
        // values.
        reloadConfig();
        allowedWorlds = getConfig().getStringList("allowed-worlds");
        // Debug logging is on when the key is missing.
        debugMode = getConfig().getBoolean("debug-mode", true);

        getLogger().info("Mondes ou les Phantomes PEUVENT spawn: " + allowedWorlds);
        getLogger().info("Mode debug: " + (debugMode ? "ACTIVE" : "DESACTIVE"));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("nophantom")) {
            // Only the first argument is checked; any other input falls through to the info screen
            // below.
            if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
                if (!sender.hasPermission("nophantom.reload")) {
                    sender.sendMessage(ChatColor.RED + "Vous n'avez pas la permission !");
                    return true;
                }

                loadConfiguration();
                sender.sendMessage(ChatColor.GREEN + "Configuration rechargee !");
                sender.sendMessage(ChatColor.YELLOW + "Mondes autorises: " + allowedWorlds);
                sender.sendMessage(ChatColor.YELLOW + "Debug: " + (debugMode ? ChatColor.GREEN + "ON" : ChatColor.RED + "OFF"));
                return true;
            }

            sender.sendMessage(ChatColor.GOLD + "[-=+=-] NoPhantom v1.0 [-=+=-]");
            sender.sendMessage(ChatColor.GRAY + "Compatible 1.13 - 1.21.4");
            sender.sendMessage(ChatColor.WHITE + "/nophantom reload" + ChatColor.GRAY + " - Recharger");
            sender.sendMessage(ChatColor.YELLOW + "Mondes autorises: " + ChatColor.WHITE + allowedWorlds);
            sender.sendMessage(ChatColor.YELLOW + "Debug: " + (debugMode ? ChatColor.GREEN + "ON" : ChatColor.RED + "OFF"));
            return true;
        }
        // Returning false for commands other than this one lets Bukkit show their usage text.
        return false;
    }

    // Version pour CreatureSpawnEvent (1.8-1.13)
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        // At HIGHEST priority with ignoreCancelled false, this runs after lower-priority listeners
        // and even on spawns they already cancelled.
        if (event.getEntityType() == EntityType.PHANTOM) {
            String worldName = event.getLocation().getWorld().getName();

            if (debugMode) {
                getLogger().info("====================================");
                getLogger().info("PHANTOM DETECTE (CreatureSpawnEvent - 1.8-1.13)");
                getLogger().info("Monde actuel: " + worldName);
                getLogger().info("Raison: " + event.getSpawnReason());
                getLogger().info("Liste autorises: " + allowedWorlds);
            }

            checkAndCancelPhantom(event, event.getEntity(), worldName);
        }
    }

    // Version pour EntitySpawnEvent (1.14+)
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onEntitySpawn(EntitySpawnEvent event) {
        if (event.getEntityType() == EntityType.PHANTOM) {
            String worldName = event.getLocation().getWorld().getName();

            if (debugMode) {
                getLogger().info("====================================");
                getLogger().info("PHANTOM DETECTE (EntitySpawnEvent - 1.14+)");
                getLogger().info("Monde actuel: " + worldName);
                getLogger().info("Liste autorises: " + allowedWorlds);
            }

            checkAndCancelPhantom(event, event.getEntity(), worldName);
        }
    }

    // Méthode commune pour vérifier et annuler
    private void checkAndCancelPhantom(Cancellable event, Entity entity, String worldName) {
        if (debugMode) {
            getLogger().info("Taille de la liste: " + allowedWorlds.size());
            getLogger().info("Contient le monde? " + allowedWorlds.contains(worldName));
            getLogger().info("====================================");
        }

        // contains would also be false for an empty list, so this branch differs from the next
        // only in its log message.
        if (allowedWorlds.isEmpty()) {
            event.setCancelled(true);
            // The entity is removed as well as the event being cancelled.
            entity.remove();
            if (debugMode) {
                getLogger().warning(">>> SPAWN ANNULE (liste vide) dans: " + worldName);
            }
            return;
        }

        // Example: with allowed-worlds ["world_nether"], a phantom in "world" or in "World_Nether"
        // is cancelled, and one in "world_nether" is allowed.
        if (!allowedWorlds.contains(worldName)) {
            event.setCancelled(true);
            entity.remove();
            if (debugMode) {
                getLogger().warning(">>> SPAWN ANNULE dans le monde: " + worldName);
            }
        } else if (debugMode) {
            getLogger().info(">>> SPAWN AUTORISE dans le monde: " + worldName);
        }
    }
}
