// Stand-in for Minecraft's client options.
package net.minecraft.client;

public class Options {
    public int m_193772_() {
        return 12;
    }
}
