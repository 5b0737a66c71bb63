// Stand-in for Brigadier's ArgumentType: reads its value from the next words, or says why it can't.
package com.mojang.brigadier.arguments;

import java.util.Deque;

public interface ArgumentType<T> {
    T parse(Deque<String> words);
}
