// Stand-in for Brigadier's CommandNode: one word of a command tree, a literal (no type) or an
// argument parsed by its type.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {

    private final String name;
    private final ArgumentType<?> type;
    private final Command<S> command;
    private final Predicate<S> requirement;
    private final CommandNode<S> redirect;
    private final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command,
                       Predicate<S> requirement, CommandNode<S> redirect) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
        this.redirect = redirect;
    }

    /** The parsed value of the word, or null when a literal does not match it. */
    public Object parse(String word) throws CommandSyntaxException {
        if (type == null) {
            return name.equals(word) ? word : null;
        }
        return type.parse(word);
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    public CommandNode<S> getRedirect() {
        return redirect;
    }

    public List<CommandNode<S>> getChildren() {
        return children;
    }
}
