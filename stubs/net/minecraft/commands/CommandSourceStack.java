// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public record CommandSourceStack(ServerLevel level, int permission, Consumer<String> output) {
    public ServerLevel m_81372_() {
        return level;
    }

    public void m_81352_(Component message) {
        output.accept(message.getString());
    }

    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        output.accept(message.get().getString());
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }
}
