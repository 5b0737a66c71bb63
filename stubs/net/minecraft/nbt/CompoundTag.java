// Stand-in for Minecraft's compound NBT tag: named values, saved by Java serialization.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Object> {
    public void m_128365_(String key, Object tag) {
        put(key, tag);
    }

    public void m_128359_(String key, String value) {
        put(key, value);
    }

    public void m_128347_(String key, double value) {
        put(key, value);
    }

    public String m_128461_(String key) {
        return (String) getOrDefault(key, "");
    }

    public double m_128459_(String key) {
        return (Double) getOrDefault(key, 0.0);
    }

    public ListTag m_128437_(String key, int elementType) {
        // elementType is ignored here; Minecraft returns an empty list when the stored tag has
        // another type.
        return (ListTag) getOrDefault(key, new ListTag());
    }
}
