// Starts the mod on the stand-in host and runs the lines typed on standard input (see README.md).
import com.pelretro.border.BorderLookup;
import com.pelretro.border.ClientBorderCache;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws Exception {
        // The world folder is the first command-line argument, or run/world when none is given.
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "run/world"));
        ServerPlayer player = new ServerPlayer(server.level("overworld"));
        server.login(player);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop ends at end of input or at a line reading exactly stop; the world is saved only
        // after that.
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            String[] words = line.split(" ");
            // Fetched again for each line because dimension, login and logout replace the client
            // level; it is null after logout.
            Level client = Minecraft.m_91087_().f_91073_;
            switch (words[0]) {
                // substring(4) drops the word tab and its space, so the line tab x asks for
                // completions of x.
                case "tab" -> System.out.println(String.join(" ",
                        server.complete(source(player), line.substring(4))));
                case "dimension" -> server.changeDimension(player, words[1]);
                case "respawn" -> server.respawn(player);
                case "logout" -> server.logout(player);
                case "login" -> server.login(player);
                case "render" -> System.out.println("borders: "
                        + ClientBorderCache.get(client == null ? null : client.m_46472_()).size()
                        + ", vertices: " + server.render(Double.parseDouble(words[1]), Double.parseDouble(words[2])));
                case "move" -> {
                    double x = Double.parseDouble(words[1]);
                    double z = Double.parseDouble(words[2]);
                    double toX = x + Double.parseDouble(words[3]);
                    double toZ = z + Double.parseDouble(words[4]);
                    // The box covers the whole move plus 0.3 on each side, from y 64 to 65.8; move
                    // 10 5 2 -1 gives x 9.7 to 12.3 and z 3.7 to 5.3.
                    AABB swept = new AABB(Math.min(x, toX) - 0.3, 64, Math.min(z, toZ) - 0.3,
                            Math.max(x, toX) + 0.3, 65.8, Math.max(z, toZ) + 0.3);
                    // The client count is 0 while logged out; printing both lets server and client
                    // border data be compared.
                    System.out.println("walls: server " + BorderLookup.collectWallShapes(player.m_284548_(), swept).size()
                            + ", client " + (client == null ? 0 : BorderLookup.collectWallShapes(client, swept).size()));
                }
                // Every other line is run as a command, with a leading slash optional.
                default -> server.command(source(player), line);
            }
        }
        server.save();
    }

    private static CommandSourceStack source(ServerPlayer player) {
        // Each command runs with permission level 2 and prints its feedback to standard output.
        return new CommandSourceStack(player.m_284548_(), 2, System.out::println);
    }
}
