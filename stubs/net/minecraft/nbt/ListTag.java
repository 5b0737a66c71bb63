// Stand-in for Minecraft's list NBT tag.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Object> {
    public CompoundTag m_128728_(int index) {
        return (CompoundTag) get(index);
    }
}
