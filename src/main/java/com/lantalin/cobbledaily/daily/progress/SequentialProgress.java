/*
 * Lets days be claimed strictly in order, at most one per calendar day, so missed dates never make
 * a day lost.
 */
package com.lantalin.cobbledaily.daily.progress;

import com.lantalin.cobbledaily.daily.DailyState;
import com.lantalin.cobbledaily.daily.calendar.DailyCalendar;
import com.lantalin.cobbledaily.daily.data.PlayerProgress;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import net.minecraft.class_3222;

public class SequentialProgress implements ProgressStrategy {

    @Override
    public DailyState getState(PlayerProgress data, DailyCalendar cal, int day) {

        if (day < data.currentDay) return DailyState.CLAIMED;
        if (day > data.currentDay) return DailyState.LOCKED;

        if (data.lastClaim == null) {
            return DailyState.CLAIMABLE;
        }

        // Counts whole calendar days: a claim yesterday gives 1 and CLAIMABLE, a claim today gives
        // 0 and LOCKED.
        long days = ChronoUnit.DAYS.between(data.lastClaim, LocalDate.now());

        if (days >= 1) {
            return DailyState.CLAIMABLE;
        }

        return DailyState.LOCKED;
    }

    @Override
    public int claim(class_3222 player, PlayerProgress data, DailyCalendar cal) {

        // Reuses getState so a claim follows the same once-per-day rule the player sees.
        DailyState state = getState(data, cal, data.currentDay);

        if (state != DailyState.CLAIMABLE) return -1;

        int claimedDay = data.currentDay;

        data.claimed.put(claimedDay, true);
        // Advancing currentDay makes the claimed day read as CLAIMED and the next day become the
        // current one.
        data.currentDay++;
        data.lastClaim = LocalDate.now();
        return claimedDay;
    }
}
