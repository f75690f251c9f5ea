package com.lantalin.cobbledaily.daily.calendar;

import com.lantalin.cobbledaily.daily.data.PlayerProgress;

import java.time.LocalDate;
import java.time.temporal.IsoFields;

/**
 * There is one period per ISO week. Days run from 1 (Monday) to 7 (Sunday), so the day count is
 * fixed at 7.
 */
public class WeeklyDailyCalendar implements DailyCalendar {

    @Override
    public int getTotalDays() {
        return 7;
    }

    @Override
    public int getTodayIndex() {
        return LocalDate.now().getDayOfWeek().getValue(); // 1-7
    }

    @Override
    public boolean isSamePeriod(PlayerProgress data) {
        LocalDate now = LocalDate.now();

        // Here period holds the ISO week number. Progress counts as current only when both the
        // ISO week-based year and the week match.
        return data.year == now.get(IsoFields.WEEK_BASED_YEAR)
                && data.period == now.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    @Override
    public PlayerProgress createNewProgress() {
        LocalDate now = LocalDate.now();

        return PlayerProgress.weekly(
                now.get(IsoFields.WEEK_BASED_YEAR),
                now.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
        );
    }
}
