/*
 * Defines a reward period: its length, today's index, whether progress is current, and fresh
 * progress.
 */
package com.lantalin.cobbledaily.daily.calendar;

import com.lantalin.cobbledaily.daily.data.PlayerProgress;

public interface DailyCalendar {

    int getTotalDays();
    int getTodayIndex();

    boolean isSamePeriod(PlayerProgress data);

    PlayerProgress createNewProgress();
}
