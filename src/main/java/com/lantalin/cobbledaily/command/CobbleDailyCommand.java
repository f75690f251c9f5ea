/*
 * Registers the cobbledaily command tree with Brigadier and handles its actions. The bare command
 * opens the reward UI; reload, test and reset are admin subcommands. Each admin branch requires
 * that the source's entity be a player holding cobbledaily.adm, so a source without a player
 * entity cannot use them. Every handler fetches the manager from CobbleDailyMod on each call,
 * because reload replaces it. The daily and cd aliases open the UI themselves and redirect to the
 * main node, so they share its subcommands.
 */
package com.lantalin.cobbledaily.command;

import com.lantalin.cobbledaily.CobbleDailyMod;
import com.lantalin.cobbledaily.config.DailyConfig;
import com.lantalin.cobbledaily.config.DailyConfigLoader;
import com.lantalin.cobbledaily.daily.DailyManager;
import com.lantalin.cobbledaily.daily.ProgressMode;
import com.lantalin.cobbledaily.daily.data.PlayerProgress;
import com.lantalin.cobbledaily.storage.CobbleDailyStorage;
import com.lantalin.cobbledaily.ui.DailyUI;
import com.lantalin.cobblelibs.permissions.LPUser;
import com.lantalin.cobblelibs.util.text.TextUtils;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.time.LocalDate;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class CobbleDailyCommand {

    private CobbleDailyCommand() {}

    public static void register() {

        // The tree is built inside the callback, so it is rebuilt each time the event fires rather
        // than once at startup.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {

            // ===============================
            // BASE COMMAND
            // ===============================
            LiteralArgumentBuilder<class_2168> mainCommand =
                    class_2170.method_9247("cobbledaily")

                    // abrir UI
                    .executes(ctx -> openUI(ctx.getSource()))

                    // RELOAD
                    .then(class_2170.method_9247("reload")
                            .requires(source -> {
                                // When this predicate fails, Brigadier treats the node as absent
                                // for that source, so players without the admin node cannot run or
                                // see reload.
                                if (!(source.method_9228() instanceof class_3222 p)) return false;
                                return LPUser.hasPermission(p, "cobbledaily.adm");
                            })
                            .executes(ctx -> reload(ctx.getSource()))
                    )

                    // TEST
                    .then(class_2170.method_9247("test")
                            .requires(source -> {
                                if (!(source.method_9228() instanceof class_3222 p)) return false;
                                return LPUser.hasPermission(p, "cobbledaily.adm");
                            })
                            .then(class_2170.method_9244("player", class_2186.method_9308())
                                    .then(class_2170.method_9244("day", IntegerArgumentType.integer(1, 31))
                                            .executes(ctx -> {
                                                // The argument is read back as a collection and only
                                                // its first element is taken, so any further players
                                                // it matched are ignored.
                                                class_3222 target = class_2186
                                                        .method_9312(ctx, "player")
                                                        .iterator()
                                                        .next();
                                                // Brigadier already limits day to 1..31. testDay
                                                // checks it again against the manager's day count,
                                                // so day 31 is refused when totalDays is 28.
                                                int day = IntegerArgumentType.getInteger(ctx, "day");
                                                return testDay(ctx.getSource(), target, day);
                                            })
                                    )
                            )
                    )

                    // RESET
                    .then(class_2170.method_9247("reset")
                            .requires(source -> {
                                if (!(source.method_9228() instanceof class_3222 p)) return false;
                                return LPUser.hasPermission(p, "cobbledaily.adm");
                            })
                            .then(class_2170.method_9244("player", class_2186.method_9308())
                                    .executes(ctx -> {
                                        class_3222 target = class_2186
                                                .method_9312(ctx, "player")
                                                .iterator()
                                                .next();
                                        // -1 is the marker for a full reset. It cannot clash with
                                        // a real day, because the day argument's range starts at
                                        // 1.
                                        return resetPlayer(ctx.getSource(), target, -1);
                                    })
                                    .then(class_2170.method_9244("day", IntegerArgumentType.integer(1, 31))
                                            .executes(ctx -> resetPlayer(ctx.getSource(),
                                                    class_2186.method_9312(ctx, "player").iterator().next(),
                                                    IntegerArgumentType.getInteger(ctx, "day")))
                                    )
                            )
                    );

            // The registered node is kept so that both aliases below can redirect to it.
            LiteralCommandNode<class_2168> mainNode =
                    dispatcher.register(mainCommand);

            // Aliases
            dispatcher.register(
                    class_2170.method_9247("daily")
                            .executes(ctx -> openUI(ctx.getSource()))
                            .redirect(mainNode)
            );

            // Because this node has both executes and redirect, /cd alone runs openUI, while /cd
            // reset <player> continues into the main node's children.
            dispatcher.register(
                    class_2170.method_9247("cd")
                            .executes(ctx -> openUI(ctx.getSource()))
                            .redirect(mainNode)
            );
        });
    }

    // ===============================
    // OPEN UI (cobbledaily.user)
    // ===============================
    private static int openUI(class_2168 source) {

        // A source with no player entity gets an error and a zero result, which Brigadier reports
        // as no success.
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(class_2561.method_43470("Only players can use this command."));
            return 0;
        }

        // This checks cobbledaily.user, which is a separate node from the cobbledaily.adm node
        // used by the admin branches.
        if (!LPUser.hasPermission(player, "cobbledaily.user")) {
            player.method_7353(class_2561.method_43470("You do not have permission to use CobbleDaily."), false);
            return 0;
        }

        DailyUI.open(player);
        return 1;
    }

    // ===============================
    // RELOAD
    // ===============================
    private static int reload(class_2168 source) {

        // Runs the mod-level reload, which swaps the shared manager. The reply below is sent only
        // after that returns.
        CobbleDailyMod.reload();

        // This reply goes through TextUtils, while the other handlers build plain literal text
        // with section-sign colour codes.
        source.method_9226(() ->
                TextUtils.parseColoredFancyText("§a[CobbleDaily] Configuration reloaded successfully."),
                false
        );

        return 1;
    }

    // ===============================
    // RESET (player + dia específico)
    // ===============================
    private static int resetPlayer(class_2168 source, class_3222 target, int day) {

        // The manager is looked up on each call because reload may have replaced it.
        DailyManager manager = CobbleDailyMod.dailyManager();

        // day is -1 only from the branch without a day argument; otherwise it is in 1..31. Unlike
        // testDay, this method does not check it against the manager's total day count.
        if (day == -1) {
            // Reset total
            manager.clearPlayerData(target);
            source.method_9226(() ->
                    class_2561.method_43470("§e[CobbleDaily] Player " + target.method_5477().getString() + " has been fully reset."),
                    false
            );
        } else {
            // Reset parcial
            manager.clearPlayerDay(target, day);
            source.method_9226(() ->
                    class_2561.method_43470("§e[CobbleDaily] Player " + target.method_5477().getString() + " day " + day + " has been reset."),
                    false
            );
        }

        manager.getData(target);

        return 1;
    }
    /**
     * Puts a player's progress into a state where the chosen day can be tested, saves it to the
     * player's file and opens the UI for that player. SEQUENTIAL mode moves the current day and
     * backdates the last claim; any other mode marks the day as unclaimed.
     */
    private static int testDay(class_2168 source, class_3222 target, int day) {

        DailyManager manager = CobbleDailyMod.dailyManager();

        DailyConfig config = DailyConfigLoader.get();
        int totalDays = manager.getTotalDays();

        // The lower bound repeats the argument range, so the upper bound is the real check. With
        // totalDays 7, a request for day 10 returns 0 with this error and changes nothing.
        if (day < 1 || day > totalDays) {
            source.method_9213(class_2561.method_43470("§c[CobbleDaily] Invalid day. Must be between 1 and " + totalDays + "."));
            return 0;
        }

        PlayerProgress data = manager.getData(target);

        // Any mode other than SEQUENTIAL falls into the else branch.
        if (config.mode == ProgressMode.SEQUENTIAL) {
            // Ajusta currentDay para o dia desejado
            data.currentDay = day;
            // Two days back, not one: if today is the 10th, the stored date becomes the 8th, so it
            // is neither today nor yesterday.
            data.lastClaim = LocalDate.now().minusDays(2);
            target.method_7353(class_2561.method_43470("§e[CobbleDaily] Sequential mode: Set to day §6" + day), false);
        } else {
            // FIXED_DAY: libera dia especificamente
            data.claimed.put(day, false);
            // Only this day's entry is written as false; other days keep their values.
            target.method_7353(class_2561.method_43470("§e[CobbleDaily] Fixed mode: Unlocked day §6" + day), false);
        }

        // Salva alteração
        data.save(CobbleDailyStorage.playerFile(target.method_5667()));

        // Abre UI para o jogador testar visualmente
        DailyUI.open(target);
        // The target gets the mode message and the UI, and the source gets this confirmation, so
        // an admin testing on themselves receives both.
        source.method_9226(() ->
                class_2561.method_43470("§a[CobbleDaily] Test mode: " + target.method_5477().getString() + " can now test day §6" + day),
                false
        );

        return 1;
    }
}
