// Stand-in for Minecraft's ServerPlayer: a connected player and the level that it is in.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerLevel level;

    public ServerPlayer(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel m_284548_() {
        return level;
    }
}
