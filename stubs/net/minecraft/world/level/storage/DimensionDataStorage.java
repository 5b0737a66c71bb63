// Stand-in for Minecraft's DimensionDataStorage: a dimension's saved data, one file each in its data folder.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String id) {
        return (T) cache.computeIfAbsent(id, key -> {
            Path file = folder.resolve(key + ".dat");
            if (!Files.exists(file)) {
                return create.get();
            }
            // Minecraft reads compressed NBT here; this stub reads a Java-serialized CompoundTag.
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                return load.apply((CompoundTag) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                // Minecraft logs a read failure and creates fresh data; this stub throws instead.
                throw new IllegalStateException("Cannot read " + file, e);
            }
        });
    }

    public void save() throws IOException {
        Files.createDirectories(folder);
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            entry.getValue().m_77757_(folder.resolve(entry.getKey() + ".dat"));
        }
    }
}
