/*
 * Provides the op-only /pelretro command that adds, removes, resizes and lists named fake borders
 * stored in the executing source's level. Each mutating handler reads its arguments, applies the
 * change through PelreTroSavedData, and only on success pushes a fresh dimension snapshot through
 * PelreTroNetwork.syncDimension, so clients are never resynced after a failed change. Handlers
 * return 1 on success and 0 on failure, and list returns the border count. The name suggestions
 * and list output both read the same saved data for the level the command runs in.
 */
package com.pelretro.command;

import com.pelretro.border.FakeBorder;
import com.pelretro.border.PelreTroSavedData;
import com.pelretro.network.PelreTroNetwork;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.coordinates.Vec2Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.event.RegisterCommandsEvent;

/**
 * Brigadier registration for {@code /pelretro}. Players need op level 2.
 *
 * <pre>
 * /pelretro add &lt;name&gt; &lt;x y&gt; &lt;size&gt;
 * /pelretro remove &lt;name&gt;
 * /pelretro resize &lt;name&gt; &lt;size&gt;
 * /pelretro list
 * </pre>
 */
public final class PelreTroCommand {

    private PelreTroCommand() {
    }

    /**
     * Suggests the names of borders already stored in the source's level, so remove and resize
     * tab-complete only names that exist there; add has no suggestions because it needs a new
     * name.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_NAMES = (ctx, builder) -> {
        ServerLevel lvl = ctx.getSource().m_81372_();
        return SharedSuggestionProvider.m_82981_(
                PelreTroSavedData.get(lvl).all().stream().map(FakeBorder::name),
                builder
        );
    };

    public static void register(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    /**
     * Both size arguments use a minimum of 1, so sizes below 1 are rejected during parsing before
     * add or resize runs.
     */
    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("pelretro")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82127_("add")
                                .then(Commands.m_82129_("name", StringArgumentType.word())
                                        .then(Commands.m_82129_("center", Vec2Argument.m_120822_())
                                                .then(Commands.m_82129_("size", DoubleArgumentType.doubleArg(1D))
                                                        .executes(PelreTroCommand::add)))))
                        .then(Commands.m_82127_("remove")
                                .then(Commands.m_82129_("name", StringArgumentType.word())
                                        .suggests(SUGGEST_NAMES)
                                        .executes(PelreTroCommand::remove)))
                        .then(Commands.m_82127_("resize")
                                .then(Commands.m_82129_("name", StringArgumentType.word())
                                        .suggests(SUGGEST_NAMES)
                                        .then(Commands.m_82129_("size", DoubleArgumentType.doubleArg(1D))
                                                .executes(PelreTroCommand::resize))))
                        .then(Commands.m_82127_("list")
                                .executes(PelreTroCommand::list))
        );
    }

    /**
     * The center's x and y components become the border's X and Z center, so "/pelretro add a 10
     * -5 32" stores a border centered at X 10, Z -5 with size 32.
     */
    private static int add(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        ServerLevel lvl = src.m_81372_();
        String name = StringArgumentType.getString(ctx, "name");
        Vec2 center = Vec2Argument.m_120825_(ctx, "center");
        double size = DoubleArgumentType.getDouble(ctx, "size");

        PelreTroSavedData data = PelreTroSavedData.get(lvl);
        // A false result from add is reported with the already_exists key and leaves the stored
        // borders and client caches untouched.
        if (!data.add(new FakeBorder(name, center.f_82470_, center.f_82471_, size))) {
            src.m_81352_(Component.m_237110_("commands.pelretro.add.already_exists", name));
            return 0;
        }
        // Runs after the saved data changes, so every player in this dimension receives the
        // snapshot that includes the new border.
        PelreTroNetwork.syncDimension(lvl);
        src.m_288197_(() -> Component.m_237110_("commands.pelretro.add.success",
                name, fmt(center.f_82470_), fmt(center.f_82471_), fmt(size)), true);
        return 1;
    }

    private static int remove(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        ServerLevel lvl = src.m_81372_();
        String name = StringArgumentType.getString(ctx, "name");

        PelreTroSavedData data = PelreTroSavedData.get(lvl);
        // A false result from remove is reported with the not_found key, and no snapshot is sent.
        if (!data.remove(name)) {
            src.m_81352_(Component.m_237110_("commands.pelretro.remove.not_found", name));
            return 0;
        }
        PelreTroNetwork.syncDimension(lvl);
        src.m_288197_(() -> Component.m_237110_("commands.pelretro.remove.success", name), true);
        return 1;
    }

    private static int resize(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        ServerLevel lvl = src.m_81372_();
        String name = StringArgumentType.getString(ctx, "name");
        double size = DoubleArgumentType.getDouble(ctx, "size");

        PelreTroSavedData data = PelreTroSavedData.get(lvl);
        // Only the size changes; the center is kept. A false result is reported with the not_found
        // key.
        if (!data.resize(name, size)) {
            src.m_81352_(Component.m_237110_("commands.pelretro.resize.not_found", name));
            return 0;
        }
        PelreTroNetwork.syncDimension(lvl);
        src.m_288197_(() -> Component.m_237110_("commands.pelretro.resize.success",
                name, fmt(size)), true);
        return 1;
    }

    private static int list(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();
        ServerLevel lvl = src.m_81372_();
        PelreTroSavedData data = PelreTroSavedData.get(lvl);

        // An empty level returns 0 without printing a header.
        if (data.isEmpty()) {
            src.m_288197_(() -> Component.m_237115_("commands.pelretro.list.empty"), false);
            return 0;
        }

        src.m_288197_(() -> Component.m_237110_("commands.pelretro.list.header", data.count()), false);
        // One message is sent per border after the header; the returned value equals the header's
        // count.
        for (FakeBorder b : data.all()) {
            src.m_288197_(() -> Component.m_237110_("commands.pelretro.list.entry",
                    b.name(), fmt(b.centerX()), fmt(b.centerZ()), fmt(b.size())), false);
        }
        return data.count();
    }

    /**
     * Whole finite values print without decimals (12.0 gives "12"); others get two decimals
     * (12.345 gives "12.35"). Infinity passes the floor test but is excluded so it reaches the
     * format call instead of the long cast, and NaN fails the equality test and also reaches it.
     */
    private static String fmt(double v) {
        if (v == Math.floor(v) && !Double.isInfinite(v)) {
            return String.valueOf((long) v);
        }
        return String.format("%.2f", v);
    }
}
