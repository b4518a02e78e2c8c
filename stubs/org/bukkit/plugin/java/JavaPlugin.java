// Stand-in for the Bukkit API: the config is read with SnakeYAML.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private Server server;
    private File dataFolder;
    private Config config;

    public void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }

    public Server getServer() {
        return server;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public void reloadConfig() {
        // A missing file throws here; Bukkit gives an empty config with the jar's config.yml as
        // defaults.
        try (Reader in = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath())) {
            config = new Config(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Bukkit loads on first call; this stub gives null before reloadConfig.
     */
    public Config getConfig() {
        return config;
    }

    public static class Config {
        private final Map<String, Object> values;

        Config(Map<String, Object> values) {
            this.values = values;
        }

        /**
         * Top-level keys only; Bukkit paths use dots for nesting.
         */
        public List<String> getStringList(String path) {
            List<String> list = new ArrayList<>();
            for (Object value : (List<?>) values.getOrDefault(path, new ArrayList<>())) {
                list.add(String.valueOf(value));
            }
            return list;
        }

        public boolean getBoolean(String path, boolean def) {
            return values.get(path) instanceof Boolean ? (Boolean) values.get(path) : def;
        }
    }
}
