/*
 * Runs the plugin inside the stub Server, with one fresh Server per test over a temporary plugins
 * folder. One test spawns creatures when no config exists beforehand; the other checks replies and
 * that only an op's reload rereads config.yml.
 */
package com.galtenex.nophantom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NoPhantomTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    @Test
    public void defaultConfigBlocksPhantomsOnly() throws Exception {
        Server server = new Server(plugins.getRoot());
        assertFalse(server.spawn(EntityType.PHANTOM, "world"));
        assertTrue(server.spawn(EntityType.ZOMBIE, "world"));
    }

    @Test
    public void helpForAllAndReloadForOpsOnly() throws Exception {
        File config = new File(plugins.newFolder("NoPhantom"), "config.yml");
        Files.write(config.toPath(), "allowed-worlds: [Farm]".getBytes());
        Server server = new Server(plugins.getRoot());
        // Changed after start-up, so the plugin still holds [Farm] until a reload.
        Files.write(config.toPath(), "allowed-worlds: [End]".getBytes());
        Sender player = new Sender(false);
        // True even for an unknown subcommand; the reply shows the loaded list.
        assertTrue(server.dispatchCommand(player, "nophantom foo"));
        assertTrue(player.messages.toString().contains("[Farm]"));
        // The stub denies a non-op every permission, so End stays blocked below.
        server.dispatchCommand(player, "nophantom reload");
        assertFalse(server.spawn(EntityType.PHANTOM, "End"));
        server.dispatchCommand(new Sender(true), "nophantom reload");
        assertTrue(server.spawn(EntityType.PHANTOM, "End"));
        // End is allowed but end is not, so world names compare case-sensitively.
        assertFalse(server.spawn(EntityType.PHANTOM, "end"));
    }

    private static class Sender extends CommandSender {
        final List<String> messages = new ArrayList<>();

        Sender(boolean op) {
            super(op);
        }

        @Override
        public void sendMessage(String message) {
            messages.add(message);
        }
    }
}
