/*
 * Month-based calendar: a period is the current year and month from the system clock, days run
 * from 1 to the month's length, and today's index is the day of the month.
 */
package com.lantalin.cobbledaily.daily.calendar;

import com.lantalin.cobbledaily.daily.data.PlayerProgress;

import java.time.LocalDate;
import java.time.YearMonth;

public class CalendarDailyCalendar implements DailyCalendar {

    @Override
    public int getTotalDays() {
        return YearMonth.now().lengthOfMonth();
    }

    @Override
    public int getTodayIndex() {
        return LocalDate.now().getDayOfMonth();
    }

    @Override
    public boolean isSamePeriod(PlayerProgress data) {
        YearMonth ym = YearMonth.now();
        // Progress from the same month of an earlier year does not match.
        return data.year == ym.getYear() && data.period == ym.getMonthValue();
    }

    @Override
    public PlayerProgress createNewProgress() {
        YearMonth ym = YearMonth.now();
        return PlayerProgress.monthly(ym.getYear(), ym.getMonthValue());
    }
}
