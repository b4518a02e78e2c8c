// Stand-in for the Bukkit API: an op has every permission.
package org.bukkit.command;

public class CommandSender {
    private final boolean op;

    public CommandSender(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        // Unlike Bukkit, ops here also get permissions whose default is false.
        return op;
    }

    public void sendMessage(String message) {
        System.out.println(message.replaceAll("\u00a7.", ""));
    }
}
