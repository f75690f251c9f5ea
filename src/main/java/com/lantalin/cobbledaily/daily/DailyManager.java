/*
 * Coordinates each player's daily reward progress. A calendar chosen from config defines the
 * period and today's day index, and a progress strategy decides day states and performs claims.
 * Per-player progress is cached in memory and written to per-player files, and each public entry
 * point that needs progress goes through getData. A successful claim saves the file, then passes
 * the day's configured reward to RewardService.
 */
package com.lantalin.cobbledaily.daily;

import com.lantalin.cobbledaily.config.DailyConfig;
import com.lantalin.cobbledaily.config.DailyConfigLoader;
import com.lantalin.cobbledaily.config.DailyType;
import com.lantalin.cobbledaily.config.DailyUIConfig;
import com.lantalin.cobbledaily.config.DailyUIConfigLoader;
import com.lantalin.cobbledaily.daily.calendar.CalendarDailyCalendar;
import com.lantalin.cobbledaily.daily.calendar.DailyCalendar;
import com.lantalin.cobbledaily.daily.calendar.WeeklyDailyCalendar;
import com.lantalin.cobbledaily.daily.data.PlayerProgress;
import com.lantalin.cobbledaily.daily.progress.FixedDayProgress;
import com.lantalin.cobbledaily.daily.progress.ProgressStrategy;
import com.lantalin.cobbledaily.daily.progress.SequentialProgress;
import com.lantalin.cobbledaily.reward.RewardService;
import com.lantalin.cobbledaily.storage.CobbleDailyStorage;
import com.lantalin.cobbledaily.ui.DailyUI;
import com.lantalin.cobblelibs.permissions.LPUser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

public class DailyManager {

    /**
     * Cache keyed by player UUID; getData swaps an entry for fresh progress once its period has
     * ended.
     */
    private final Map<UUID, PlayerProgress> data = new HashMap<>();

    private final DailyCalendar calendar;
    private final ProgressStrategy progress;

    public DailyManager() {
        DailyConfig cfg = DailyConfigLoader.get();

        // Any type other than WEEKLY falls back to the month calendar, and both choices are fixed
        // when the manager is built.
        calendar = cfg.type == DailyType.WEEKLY
                ? new WeeklyDailyCalendar()
                : new CalendarDailyCalendar();

        progress = cfg.mode == ProgressMode.SEQUENTIAL
                ? new SequentialProgress()
                : new FixedDayProgress();
    }

    public int getTotalDays() { return calendar.getTotalDays(); }

    public DailyState getStateForDay(class_3222 player, int day) {
        return progress.getState(getData(player), calendar, day);
    }

    public boolean claim(class_3222 player) {

        PlayerProgress d = getData(player);

        // The strategy mutates the cached progress in place and returns the claimed day, or -1
        // when nothing is claimable.
        int claimedDay = progress.claim(player, d, calendar);

        if (claimedDay == -1) return false;

        d.save(CobbleDailyStorage.playerFile(player.method_5667()));

        // The reward comes from the claimed day's CLAIMABLE state entry; if none is configured,
        // the claim still succeeds with no reward.
        DailyUIConfig.DayEntry dayEntry = DailyUIConfigLoader.get().days.get(claimedDay);
        if (dayEntry != null) {
            DailyUIConfig.UIStateEntry entry = dayEntry.states.get(DailyState.CLAIMABLE.name());
            if (entry != null) {
                player.method_7346();
                RewardService.giveReward(player, entry, () -> DailyUI.open(player));
            }
        }

        return true;
    }

    public PlayerProgress getData(class_3222 player) {

        UUID uuid = player.method_5667();
        File file = CobbleDailyStorage.playerFile(uuid);

        PlayerProgress loaded = PlayerProgress.load(file);

        // With no cache entry, the file's progress is used if it is in the current period, else
        // fresh progress is made; a cached entry wins over the file until its period ends, and
        // fresh progress is not saved here.
        return data.compute(uuid, (id, existing) -> {

            if (existing == null) {
                if (loaded != null && calendar.isSamePeriod(loaded)) {
                    return loaded;
                }
                return calendar.createNewProgress();
            }

            if (!calendar.isSamePeriod(existing)) {
                return calendar.createNewProgress();
            }

            return existing;
        });
    }

    public void clearPlayerDay(class_3222 player, int day) {
        PlayerProgress data = getData(player);

        data.claimed.remove(day);

        // Rewinds sequential progress: with currentDay 5, clearing day 3 sets it to 3, while
        // clearing day 7 leaves 5.
        if (day < data.currentDay) {
            data.currentDay = day;
        }

        data.save(CobbleDailyStorage.playerFile(player.method_5667()));
    }

    public int getMultiplier(class_3222 player) {
        // Starting at 1 makes the result the largest multiplier among held permissions, and 1 when
        // none match or the map is empty.
        int max = 1;

        Map<String, DailyConfig.PermissionEntry> perms =
                DailyConfigLoader.get().permissions;

        for (Map.Entry<String, DailyConfig.PermissionEntry> entry : perms.entrySet()) {
            if (LPUser.hasPermission(player, entry.getKey())) {
                max = Math.max(max, entry.getValue().multiplier);
            }
        }

        return max;
    }

    public void clearPlayerData(class_3222 player) {
        data.remove(player.method_5667());
        CobbleDailyStorage.clearPlayerData(player.method_5667());
    }
}
