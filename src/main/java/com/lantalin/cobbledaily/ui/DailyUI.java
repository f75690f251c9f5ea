/*
 * Builds and opens the daily reward chest screen for one player. Each day from 1 to the manager's
 * total is looked up in the UI config. The player's state for that day selects an item template,
 * which is filled with {day} and {multiplier} placeholders and placed in that day's configured
 * slot. Days with no config entry, or no template for their state, leave their slot unset. Only
 * slots in the CLAIMABLE state get a click action, and that action claims through the manager.
 */
package com.lantalin.cobbledaily.ui;

import com.lantalin.cobbledaily.CobbleDailyMod;
import com.lantalin.cobbledaily.config.DailyUIConfig;
import com.lantalin.cobbledaily.config.DailyUIConfigLoader;
import com.lantalin.cobbledaily.daily.DailyManager;
import com.lantalin.cobbledaily.daily.DailyState;
import com.lantalin.cobblelibs.ui.builder.QuickButtonBuilder;
import com.lantalin.cobblelibs.ui.builder.SimpleUIBuilder;
import com.lantalin.cobblelibs.util.cobblemon.MaterialResolver;
import com.lantalin.cobblelibs.util.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9280;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class DailyUI {

    /**
     * Opens the CobbleDaily UI for the given player.
     * @param player The player who will see the interface.
     */
    public static void open(class_3222 player) {
        DailyUIConfig config = DailyUIConfigLoader.get();
        DailyManager manager = CobbleDailyMod.dailyManager();

        int totalDays = manager.getTotalDays();
        // The row count uses integer division: a size of 54 gives 6 rows, and a remainder is
        // dropped.
        SimpleUIBuilder ui = SimpleUIBuilder.create(config.size / 9, config.title);

        Map<String, String> baseMap = new HashMap<>();
        // The multiplier is computed once per open and shared by every day's text.
        baseMap.put("multiplier", String.valueOf(manager.getMultiplier(player)));

        for (int day = 1; day <= totalDays; day++) {

            DailyUIConfig.DayEntry dayEntry = config.days.get(day);
            if (dayEntry == null) continue;

            DailyState state = manager.getStateForDay(player, day);
            // The state's enum name is the key, for example "CLAIMABLE".
            DailyUIConfig.UIStateEntry stateEntry = dayEntry.states.get(state.name());
            if (stateEntry == null) continue;

            // Each day gets its own copy, so the "day" entry never leaks into baseMap.
            Map<String, String> map = new HashMap<>(baseMap);
            map.put("day", String.valueOf(day));

            // --- Create Item and apply Formatting ---
            class_1799 item = MaterialResolver.resolveMaterial(stateEntry.material, Math.max(1, stateEntry.amount));

            // Custom model data is set only when positive. The amount above was already clamped to
            // at least 1.
            if (stateEntry.custom_model_data > 0) {
                item.method_57379(class_9334.field_49637, new class_9280(stateEntry.custom_model_data));
            }

            // Title
            if (stateEntry.title != null) {
                // Placeholders are replaced in the raw string before colour parsing.
                class_2561 title = TextUtils.parseColoredFancyText(
                        resolvePlaceholders(stateEntry.title, map)
                );
                item.method_57379(class_9334.field_50239, title);
            }

            // Lore
            if (stateEntry.lore != null && !stateEntry.lore.isEmpty()) {
                // Each lore line is resolved and parsed on its own. A null or empty lore list sets
                // no lore component.
                List<class_2561> loreLines = stateEntry.lore.stream()
                        .map(line -> TextUtils.parseColoredFancyText(
                                resolvePlaceholders(line, map)
                        ))
                        .toList();
                item.method_57379(class_9334.field_49632, new class_9290(loreLines));
            }

            // The slot comes from the day's entry, not from the day number.
            int slot = dayEntry.slot;

            // --- Apply Action Button ---
            if (state == DailyState.CLAIMABLE) {
                // On click, the action calls method_7346 on the player and then
                // manager.claim(player). No day number is passed, so the manager decides what gets
                // claimed.
                ui.setSlot(slot, QuickButtonBuilder.fromItem(item, action -> {
                    player.method_7346();
                    manager.claim(player);
                }));
            } else {
                // Non-clickable visual slot
                ui.setSlot(slot, QuickButtonBuilder.fromItem(item));
            }
        }

        // The screen opens only after every day's slot has been filled.
        ui.open(player);
    }

    // --- Placeholder Resolution ---
    private static String resolvePlaceholders(String input, Map<String, String> map) {
        // A null input is returned as is, and so is any input when the map is null or empty.
        if (input == null || map == null || map.isEmpty()) return input;
        String result = input;
        for (Map.Entry<String, String> e : map.entrySet()) {
            // Each "{key}" is replaced with its value. For example, "Day {day} x{multiplier}" with
            // day 3 and multiplier 2 becomes "Day 3 x2".
            result = result.replace("{" + e.getKey() + "}", e.getValue());
        }
        return result;
    }
}
