// Stand-in for Minecraft's SharedSuggestionProvider.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    static List<String> m_82981_(Stream<String> candidates, SuggestionsBuilder builder) {
        // Minecraft compares case-insensitively; this stub needs an exact, case-sensitive prefix.
        return candidates.filter(candidate -> candidate.startsWith(builder.remaining())).toList();
    }
}
