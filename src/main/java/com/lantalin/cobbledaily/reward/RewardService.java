/*
 * Grants a configured reward to a player. Amounts are scaled by the player's permission multiplier
 * into placeholders, configured actions run through RewardExecutor, and an optional item animation
 * plays at the player's position. The completion callback runs through CobbleLibsServer.runSync
 * when the animation ends, or straight away when no animation items are configured or the type is
 * unknown.
 */
package com.lantalin.cobbledaily.reward;

import com.lantalin.cobbledaily.CobbleDailyMod;
import com.lantalin.cobbledaily.config.DailyUIConfig;
import com.lantalin.cobblelibs.util.CobbleLibsServer;
import com.lantalin.cobblelibs.util.animations.AbsorptionAnimation;
import com.lantalin.cobblelibs.util.animations.CircleAnimation;
import com.lantalin.cobblelibs.util.animations.ExplosionBounceAnimation;
import com.lantalin.cobblelibs.util.animations.MindPullAnimation;
import com.lantalin.cobblelibs.util.animations.VerticalSpinAnimation;
import com.lantalin.cobblelibs.util.cobblemon.MaterialResolver;
import com.lantalin.cobblelibs.util.rewards.RewardExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class RewardService {

    public static void giveReward(class_3222 player,
                                  DailyUIConfig.UIStateEntry entry,
                                  Runnable onFinish) {

        RewardExecutor executor = new RewardExecutor(player);

        int multiplier =
                CobbleDailyMod.dailyManager().getMultiplier(player);

        // Build placeholder map dynamically
        Map<String, String> placeholders = new HashMap<>();

        if (entry.rewards != null && entry.rewards.amount != null) {
            for (Map.Entry<String, Integer> e : entry.rewards.amount.entrySet()) {
                // Example: amount coins=50 with multiplier 3 puts coins -> 150 into the
                // placeholders.
                int value = e.getValue() * multiplier;
                placeholders.put(e.getKey(), String.valueOf(value));
            }
        }

        // Execute actions
        if (entry.rewards != null && entry.rewards.actions != null) {
            // Actions run before any animation starts, so the reward is given whatever animation
            // is configured.
            executor.execute(entry.rewards.actions, placeholders);
        }

        // A null callback becomes a no-op so every branch below can run it.
        Runnable finish = onFinish != null ? onFinish : () -> {};

        // Animation
        if (entry.animation != null && entry.animation.items != null) {

            List<class_1799> animItems = new ArrayList<>();

            for (String mat : entry.animation.items) {
                // Each material name resolves to a stack of count 1 that is passed to the
                // animation.
                animItems.add(MaterialResolver.resolveMaterial(mat, 1));
            }

            class_243 pos = player.method_19538();
            // The animation's completion runs finish through CobbleLibsServer.runSync rather than
            // calling it directly.
            Runnable end = () -> CobbleLibsServer.runSync(finish);

            // Type matching ignores case, so Circle and CIRCLE both pick the circle animation.
            switch (entry.animation.type.toLowerCase()) {
                case "circle" ->
                        new CircleAnimation().start(player, pos, animItems, end);

                case "double_helix" ->
                        new VerticalSpinAnimation().start(player, pos, animItems, end);

                case "explosion" ->
                        new ExplosionBounceAnimation().start(player, pos, animItems, end);

                case "absorb" ->
                        new AbsorptionAnimation().start(player, pos, animItems, end);

                case "mind_pull" ->
                        new MindPullAnimation().start(player, pos, animItems, end);

                // An unknown type plays nothing but still runs the callback.
                default ->
                        end.run();
            }

        } else {
            // Without animation items the callback runs at once, without runSync.
            finish.run();
        }
    }
}
