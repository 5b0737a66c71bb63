// Stand-in for Brigadier's CommandDispatcher: runs and completes a line word by word down the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command";
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String line, S source) {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = walk(new ArrayDeque<>(List.of(line.split(" "))), 0, source, arguments);
        if (node.command == null) {
            // Brigadier signals an unknown or incomplete command with CommandSyntaxException; this
            // stub throws IllegalArgumentException instead.
            throw new IllegalArgumentException(UNKNOWN);
        }
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }

    public List<String> complete(String line, S source) {
        Deque<String> words = new ArrayDeque<>(List.of(line.split(" ", -1)));
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = walk(words, 1, source, arguments);
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S> child : node.children) {
            if (!child.requirement.test(source)) {
                continue;
            }
            if (child.type == null && child.name.startsWith(words.peek())) {
                result.add(child.name);
            } else if (child.suggestions != null) {
                result.addAll(child.suggestions.getSuggestions(new CommandContext<>(source, arguments),
                        new SuggestionsBuilder(words.peek())));
            }
        }
        return result;
    }

    private ArgumentBuilder<S> walk(Deque<String> words, int keep, S source, Map<String, Object> arguments) {
        ArgumentBuilder<S> node = root;
        while (words.size() > keep) {
            node = next(node, words, source, arguments);
        }
        return node;
    }

    private ArgumentBuilder<S> next(ArgumentBuilder<S> node, Deque<String> words, S source,
                                    Map<String, Object> arguments) {
        // Unlike Brigadier, which tries every fitting child and keeps the best parse, this stub
        // takes the first child whose requirement passes, so an argument child claims the words at
        // once.
        for (ArgumentBuilder<S> child : node.children) {
            if (!child.requirement.test(source)) {
                continue;
            }
            if (child.type != null) {
                arguments.put(child.name, child.type.parse(words));
                return child;
            }
            if (child.name.equals(words.peek())) {
                words.pop();
                return child;
            }
        }
        throw new IllegalArgumentException(UNKNOWN);
    }
}
