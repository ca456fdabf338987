// Part of the stand-in for the Minecraft server: the console, which prints what it is sent.
package org.bukkit.command;

import org.bukkit.Server;

public class ConsoleCommandSender {

    private final Server server;

    public ConsoleCommandSender(Server server) {
        this.server = server;
    }

    public void sendMessage(String message) {
        server.print(message);
    }
}
