// Stand-in for Minecraft's SavedData: data written with the world once it is marked dirty.
package net.minecraft.world.level.saveddata;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() {
        dirty = true;
    }

    public void m_77757_(Path file) throws IOException {
        if (dirty) {
            // Written with Java serialization here, not as the compressed NBT file that Minecraft
            // writes.
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
                out.writeObject(m_7176_(new CompoundTag()));
            }
            dirty = false;
        }
    }
}
