// Stand-in for the Minecraft dedicated server that hosts the mod. It does the host's part and no
// more: loads each mod named by a fabric.mod.json on the classpath and calls its main entrypoint,
// hands a command dispatcher to the command registration listeners, then reads console lines from
// standard input until it ends:
//   join NAME [PERMISSION ...]   a player joins holding those permission nodes
//   NAME /COMMAND                that player types a command
//   /COMMAND                     the console types a command
//   click NAME SLOT              that player clicks a slot of the screen they have open
// The mod writes its config/ folder under the folder the server is started in.
package standin;

import com.lantalin.cobblelibs.ui.builder.SimpleUIBuilder;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class StandInServer {

    private static final Map<String, class_3222> PLAYERS = new HashMap<>();

    private StandInServer() {}

    /** The online player of that name, or null. */
    public static class_3222 player(String name) {
        return PLAYERS.get(name);
    }

    public static void main(String[] args) throws IOException {
        // The mod's log goes to standard output, in order with everything else printed.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        System.out.println("[server] ready: join NAME [PERMISSION ...] | NAME /COMMAND | /COMMAND | click NAME SLOT");

        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            line = line.trim();
            String[] words = line.split(" +");
            if (line.isEmpty()) continue;
            System.out.println("> " + line);

            if (words[0].equals("join") && words.length > 1) {
                PLAYERS.put(words[1], new class_3222(words[1], Set.copyOf(Arrays.asList(words).subList(2, words.length))));
                System.out.println("[server] " + words[1] + " joined the game");
            } else if (words[0].startsWith("/")) {
                run(dispatcher, new class_2168(null), line.substring(1));
            } else if (words[0].equals("click") && words.length == 3) {
                class_3222 player = online(words[1]);
                if (player != null && player.screen instanceof SimpleUIBuilder screen) {
                    screen.click(player, Integer.parseInt(words[2]));
                } else if (player != null) {
                    System.out.println("[server] " + words[1] + " has no screen open");
                }
            } else if (words.length > 1 && words[1].startsWith("/")) {
                class_3222 player = online(words[0]);
                if (player != null) {
                    run(dispatcher, new class_2168(player), line.substring(line.indexOf('/') + 1));
                }
            } else {
                System.out.println("[server] unknown line");
            }
        }
    }

    private static class_3222 online(String name) {
        class_3222 player = PLAYERS.get(name);
        if (player == null) {
            System.out.println("[server] no player " + name + " is online");
        }
        return player;
    }

    private static void run(CommandDispatcher<class_2168> dispatcher, class_2168 source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }
}
