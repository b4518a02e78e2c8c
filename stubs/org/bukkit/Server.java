// Stand-in for a Bukkit server: loads the plugin that plugin.yml names; its console (main) spawns
// creatures and runs commands.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Object> description;
    private final JavaPlugin plugin;

    /**
     * Bukkit's Server is an interface; this stub class enables only the one plugin that plugin.yml
     * on the class path names.
     */
    public Server(File pluginsFolder) throws ReflectiveOperationException {
        description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit's Server has no spawn method; this one only fires a natural CreatureSpawnEvent.
     */
    public boolean spawn(EntityType type, String worldName) throws ReflectiveOperationException {
        Entity entity = new Entity(type);
        CreatureSpawnEvent event = new CreatureSpawnEvent(entity, new Location(() -> worldName), CreatureSpawnEvent.SpawnReason.NATURAL);
        pluginManager.callEvent(event);
        return !event.isCancelled() && entity.isValid();
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        return commands.containsKey(words[0])
                && plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File("plugins"));
        Scanner console = new Scanner(System.in);
        for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop");) {
            String[] words = line.split(" ");
            if (words[0].equals("spawn")) {
                System.out.println(server.spawn(EntityType.valueOf(words[1].toUpperCase()), words[2]) ? "spawned" : "blocked");
            } else if (!server.dispatchCommand(new CommandSender(!line.startsWith("/")), line.replaceFirst("^/", ""))) {
                System.out.println("Unknown command");
            }
        }
        server.plugin.onDisable();
    }
}
