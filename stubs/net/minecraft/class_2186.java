// Stand-in for Minecraft's EntityArgumentType (class_2186), players only: the argument is a name,
// resolved to an online player of the stand-in server.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import standin.StandInServer;

public final class class_2186 implements ArgumentType<String> {

    /** players */
    public static class_2186 method_9308() {
        return new class_2186();
    }

    /** getPlayers */
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name)
            throws CommandSyntaxException {
        class_3222 player = StandInServer.player(context.getArgument(name, String.class));
        if (player == null) {
            throw new CommandSyntaxException("No player was found");
        }
        return List.of(player);
    }

    @Override
    public String parse(String word) {
        return word;
    }
}
