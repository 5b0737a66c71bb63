/*
 * Mod entry point: its constructor sets up the network channel, hooks command registration onto
 * the Forge event bus, and then logs a load message.
 */
package com.pelretro;

import com.pelretro.command.PelreTroCommand;
import com.pelretro.network.PelreTroNetwork;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(PelreTroMod.MODID)
public class PelreTroMod {
    public static final String MODID = "pelretro";
    public static final Logger LOGGER = LogUtils.getLogger();

    public PelreTroMod() {
        PelreTroNetwork.register();
        MinecraftForge.EVENT_BUS.addListener(PelreTroCommand::register);
        LOGGER.info("Fake World Border loaded");
    }
}
