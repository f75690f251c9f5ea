// Stand-in for Brigadier's CommandDispatcher: a small working dispatcher. Input splits on spaces;
// literal nodes match their word, argument nodes parse theirs, nodes whose requirement the source
// fails are hidden, a redirect goes on into the target's children, and the node where the input
// ends runs its command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {

    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.getChildren().add(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();

        for (String word : input.trim().split(" +")) {
            CommandNode<S> parent = node.getRedirect() != null ? node.getRedirect() : node;
            CommandSyntaxException failure = null;
            node = null;
            for (CommandNode<S> child : parent.getChildren()) {
                if (!child.getRequirement().test(source)) continue;
                try {
                    Object value = child.parse(word);
                    if (value == null) continue;
                    arguments.put(child.getName(), value);
                    node = child;
                    break;
                } catch (CommandSyntaxException e) {
                    failure = e;
                }
            }
            if (node == null) {
                throw failure != null ? failure : new CommandSyntaxException("Unknown or incomplete command");
            }
        }

        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
