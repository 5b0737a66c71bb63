// Stand-in for Minecraft's Vec2Argument: two numbers, x and z.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec2;

public final class Vec2Argument {
    private Vec2Argument() {
    }

    public static ArgumentType<Vec2> m_120822_() {
        return words -> {
            if (words.size() < 2) {
                throw new IllegalArgumentException("Incomplete (expected 2 coordinates)");
            }
            // Minecraft also takes ~ relative values; this stub parses plain floats only.
            return new Vec2(Float.parseFloat(words.pop()), Float.parseFloat(words.pop()));
        };
    }

    public static Vec2 m_120825_(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Vec2.class);
    }
}
