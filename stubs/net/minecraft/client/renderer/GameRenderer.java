// Stand-in for Minecraft's GameRenderer: there are no shaders here.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class GameRenderer {
    public float m_172790_() {
        return Minecraft.m_91087_().f_91066_.m_193772_() * 16 * 4.0F;
    }

    public static Object m_172817_() {
        return null;
    }
}
