/*
 * Decides the state of a day and performs a claim, returning the claimed day or -1; the shown
 * implementations change progress without saving it.
 */
package com.lantalin.cobbledaily.daily.progress;

import com.lantalin.cobbledaily.daily.DailyState;
import com.lantalin.cobbledaily.daily.calendar.DailyCalendar;
import com.lantalin.cobbledaily.daily.data.PlayerProgress;

import net.minecraft.class_3222;

public interface ProgressStrategy {
    DailyState getState(PlayerProgress data, DailyCalendar cal, int day);
    int claim(class_3222 player, PlayerProgress data, DailyCalendar cal);
}
