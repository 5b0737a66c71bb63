package com.pelretro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelretro.border.BorderLookup;
import com.pelretro.border.ClientBorderCache;
import com.pelretro.border.FakeBorder;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FakeWorldBorderTest {
    /**
     * JUnit gives each test its own temporary folder, so calling start() again inside a test
     * builds a new server over the same world.
     */
    @TempDir
    Path world;
    MinecraftServer server;
    ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        server = new MinecraftServer(world);
        player = new ServerPlayer(server.level("overworld"));
        server.login(player);
    }

    /**
     * Runs one command line from the given dimension at the given permission level, and returns
     * every feedback line in the order it was sent.
     */
    private List<String> run(String dimension, int permission, String line) {
        List<String> out = new ArrayList<>();
        server.command(new CommandSourceStack(server.level(dimension), permission, out::add), line);
        return out;
    }

    /**
     * Uses the overworld at permission 2, which the commands accept; commandsRefused shows that
     * level 1 is turned away.
     */
    private List<String> run(String line) {
        return run("overworld", 2, line);
    }

    /**
     * Names of the borders the client cache holds, in the cache's own order.
     */
    private static List<String> clientBorders() {
        return ClientBorderCache.all().stream().map(FakeBorder::name).toList();
    }

    @Test
    void commandsAddListResizeRemove() {
        assertEquals(List.of("There are no fake borders in this dimension"), run("/pelretro list"));
        assertEquals(List.of("Added fake border spawn at 0, 0 with size 20"), run("/pelretro add spawn 0 0 20"));
        // A fractional size prints with two decimals, so 12.5 shows as 12.50, while a whole size
        // such as 20 prints plainly.
        assertEquals(List.of("Resized fake border spawn to 12.50"), run("/pelretro resize spawn 12.5"));
        assertEquals(List.of("1 fake border(s) in this dimension:", "spawn at 0, 0 with size 12.50"),
                run("/pelretro list"));
        assertEquals(List.of("Removed fake border spawn"), run("/pelretro remove spawn"));
        assertEquals(List.of("There are no fake borders in this dimension"), run("/pelretro list"));
    }

    @Test
    void commandsRefused() {
        run("/pelretro add spawn 0 0 20");
        assertEquals(List.of("A fake border named spawn already exists"), run("/pelretro add spawn 5 5 10"));
        assertEquals(List.of("No fake border named nope"), run("/pelretro remove nope"));
        assertEquals(List.of("No fake border named nope"), run("/pelretro resize nope 5"));
        // A size under 1.0 is refused, and spawn keeps size 20, as the final list shows.
        assertEquals(List.of("Double must not be less than 1.0, found 0.5"), run("/pelretro resize spawn 0.5"));
        // At permission 1 the command is hidden, so it is reported as unknown rather than as
        // denied.
        assertEquals(List.of("Unknown or incomplete command"), run("overworld", 1, "/pelretro list"));
        assertEquals(List.of("1 fake border(s) in this dimension:", "spawn at 0, 0 with size 20"),
                run("/pelretro list"));
    }

    @Test
    void completionOfNames() {
        run("/pelretro add spawn 0 0 20");
        run("/pelretro add spire 5 5 10");
        run("/pelretro add base 9 9 10");
        CommandSourceStack source = new CommandSourceStack(server.level("overworld"), 2, line -> { });
        // Suggestions keep the order in which the borders were added, and the typed prefix sp
        // narrows them to spawn and spire.
        assertEquals(List.of("spawn", "spire", "base"), server.complete(source, "/pelretro remove "));
        assertEquals(List.of("spawn", "spire"), server.complete(source, "/pelretro resize sp"));
    }

    @Test
    void bordersOfEachDimensionSurviveARestart() throws Exception {
        run("/pelretro add spawn 0 0 20");
        // The nether border shows that each dimension keeps its own list and that coordinates
        // print as 8.50 and -8.
        run("the_nether", 2, "/pelretro add hub 8.5 -8 16");
        server.save();
        // Building the server again over the saved folder stands for a restart.
        start();
        assertEquals(List.of("1 fake border(s) in this dimension:", "spawn at 0, 0 with size 20"),
                run("/pelretro list"));
        assertEquals(List.of("1 fake border(s) in this dimension:", "hub at 8.50, -8 with size 16"),
                run("the_nether", 2, "/pelretro list"));
    }

    @Test
    void clientFollowsTheBordersOfItsDimension() {
        assertEquals(List.of(), clientBorders());
        run("/pelretro add spawn 0 0 20");
        run("the_nether", 2, "/pelretro add hub 0 0 16");
        // Only the border of the player's own dimension reaches the client, so hub in the nether
        // is left out.
        assertEquals(List.of("spawn"), clientBorders());
        server.logout(player);
        assertEquals(List.of(), clientBorders());
        server.login(player);
        assertEquals(List.of("spawn"), clientBorders());
        server.changeDimension(player, "the_nether");
        assertEquals(List.of("hub"), clientBorders());
        // Emptying the cache first proves that a respawn alone sends the dimension's borders
        // again.
        ClientBorderCache.clear();
        server.respawn(player);
        assertEquals(List.of("hub"), clientBorders());
    }

    @Test
    void drawsWallsWithinRenderDistanceOnly() {
        run("/pelretro add spawn 0 0 20");
        // A size-20 border at the origin, viewed from the origin, is expected to draw 4 * 20 * 4
        // vertices; viewed from 1000 blocks along x, it draws none.
        assertEquals(4 * 20 * 4, server.render(0, 0));
        assertEquals(0, server.render(1000, 0));
    }

    @Test
    void wallsBlockOnServerAndClient() {
        run("/pelretro add spawn 0 0 20");
        // For a size-20 border at 0, 0 the wall sits at x = 10. The crossing box spans x 8.7 to
        // 11.3 and meets it, while the inside box spans -0.3 to 2.3 and meets no wall.
        AABB crossing = new AABB(8.7, 64, -0.3, 11.3, 65.8, 0.3);
        AABB inside = new AABB(-0.3, 64, -0.3, 2.3, 65.8, 0.3);
        // The server's overworld and the client's level must both yield the same walls.
        for (Level level : List.of(server.level("overworld"), Minecraft.m_91087_().f_91073_)) {
            List<VoxelShape> walls = BorderLookup.collectWallShapes(level, crossing);
            assertEquals(1, walls.size());
            assertEquals(10, walls.get(0).m_83215_().minX);
            assertEquals(List.of(), BorderLookup.collectWallShapes(level, inside));
        }
    }

    @Test
    void wallsSpanTheBuildHeightOfEachDimension() {
        FakeBorder border = new FakeBorder("spawn", 0, 0, 20);
        AABB overworld = border.getWallShapes(server.level("overworld")).get(0).m_83215_();
        // The stub gives heights of -64 to 320 in the overworld and 0 to 256 in the nether, and
        // the walls reach 128 past each end: -192 to 448, and -128 to 384.
        assertEquals(List.of(-192.0, 448.0), List.of(overworld.minY, overworld.maxY));
        AABB nether = border.getWallShapes(server.level("the_nether")).get(0).m_83215_();
        assertEquals(List.of(-128.0, 384.0), List.of(nether.minY, nether.maxY));
    }
}
