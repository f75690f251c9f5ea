/*
 * Ties each day to its calendar date: only today's index can be claimed, and unclaimed earlier
 * days become lost.
 */
package com.lantalin.cobbledaily.daily.progress;

import com.lantalin.cobbledaily.daily.DailyState;
import com.lantalin.cobbledaily.daily.calendar.DailyCalendar;
import com.lantalin.cobbledaily.daily.data.PlayerProgress;

import java.time.LocalDate;

import net.minecraft.class_3222;

public class FixedDayProgress implements ProgressStrategy {

    @Override
    public DailyState getState(PlayerProgress data, DailyCalendar cal, int day) {

        int today = cal.getTodayIndex();

        // Example on the 10th: day 3 unclaimed is LOST, day 10 unclaimed is CLAIMABLE, and day 12
        // is LOCKED.
        if (day < today) {
            return data.claimed.getOrDefault(day, false)
                    ? DailyState.CLAIMED
                    : DailyState.LOST;
        }

        if (day == today) {
            return data.claimed.getOrDefault(day, false)
                    ? DailyState.CLAIMED
                    : DailyState.CLAIMABLE;
        }

        return DailyState.LOCKED;
    }

    @Override
    public int claim(class_3222 player, PlayerProgress data, DailyCalendar cal) {

        int today = cal.getTodayIndex();

        // A second claim on the same date returns -1 without changing anything.
        if (data.claimed.getOrDefault(today, false)) {
            return -1;
        }

        data.claimed.put(today, true);
        data.lastClaim = LocalDate.now();
        return today;
    }
}
