// Stand-in for Brigadier's DoubleArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class DoubleArgumentType {
    private DoubleArgumentType() {
    }

    public static ArgumentType<Double> doubleArg(double min) {
        return words -> {
            double value = Double.parseDouble(words.pop());
            if (value < min) {
                // Brigadier raises CommandSyntaxException for a value below min; this stub throws
                // IllegalArgumentException.
                throw new IllegalArgumentException("Double must not be less than " + min + ", found " + value);
            }
            return value;
        };
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }
}
