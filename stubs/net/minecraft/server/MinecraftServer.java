// Stand-in for Minecraft's integrated server and Forge's loader: loads the mod, holds the levels, the players and the one client.
package net.minecraft.server;

import com.google.gson.Gson;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;

public class MinecraftServer {
    public static MinecraftServer current;

    public final List<ServerPlayer> players = new ArrayList<>();
    private final Map<String, ServerLevel> levels;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    @SuppressWarnings("unchecked")
    public MinecraftServer(Path world) throws IOException, ReflectiveOperationException {
        // Only the overworld and the nether exist here; Minecraft's server also creates the end,
        // so level("the_end") gives null.
        levels = Map.of("overworld", new ServerLevel(key("overworld"), world.resolve("data")),
                "the_nether", new ServerLevel(key("the_nether"), world.resolve("DIM-1/data")));
        current = this;
        MinecraftForge.EVENT_BUS = new EventBus();
        try (Reader lang = new InputStreamReader(
                getClass().getResourceAsStream("/assets/pelretro/lang/en_us.json"), StandardCharsets.UTF_8)) {
            Component.LANGUAGE.putAll(new Gson().fromJson(lang, Map.class));
        }
        Class.forName("com.pelretro.PelreTroMod").getConstructor().newInstance();
        MinecraftForge.EVENT_BUS.register(Class.forName("com.pelretro.event.ServerEvents"));
        MinecraftForge.EVENT_BUS.register(Class.forName("com.pelretro.client.PelreTroRenderer"));
        post(new RegisterCommandsEvent(dispatcher));
    }

    private static ResourceKey<Level> key(String dimension) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension));
    }

    private static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    private static void showOnClient(ServerPlayer player) {
        Minecraft.m_91087_().f_91073_ = new ClientLevel(player.m_284548_().m_46472_());
    }

    public ServerLevel level(String dimension) {
        return levels.get(dimension);
    }

    public void command(CommandSourceStack source, String line) {
        try {
            dispatcher.execute(line.replaceFirst("^/", ""), source);
        } catch (IllegalArgumentException e) {
            source.output().accept(e.getMessage());
        }
    }

    public List<String> complete(CommandSourceStack source, String partial) {
        try {
            return dispatcher.complete(partial.replaceFirst("^/", ""), source);
        } catch (IllegalArgumentException e) {
            return List.of();
        }
    }

    public void login(ServerPlayer player) {
        players.add(player);
        showOnClient(player);
        post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void changeDimension(ServerPlayer player, String dimension) {
        player.level = level(dimension);
        showOnClient(player);
        post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    /**
     * Minecraft replaces the player entity with a new one on respawn; this stub only posts the
     * event and keeps the same player in its level.
     */
    public void respawn(ServerPlayer player) {
        post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    /**
     * Forge also posts PlayerLoggedOutEvent on the server; this stub posts only the client's
     * LoggingOut event.
     */
    public void logout(ServerPlayer player) {
        players.remove(player);
        post(new ClientPlayerNetworkEvent.LoggingOut());
        Minecraft.m_91087_().f_91073_ = null;
    }

    public int render(double x, double z) {
        BufferUploader.drawn = 0;
        post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_WEATHER, new Camera(new Vec3(x, 64, z))));
        return BufferUploader.drawn;
    }

    public void save() throws IOException {
        for (ServerLevel level : levels.values()) {
            level.m_8895_().save();
        }
    }
}
