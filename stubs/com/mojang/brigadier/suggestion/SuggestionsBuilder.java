// Stand-in for Brigadier's SuggestionsBuilder: what is typed of the word to complete.
package com.mojang.brigadier.suggestion;

public record SuggestionsBuilder(String remaining) {
}
