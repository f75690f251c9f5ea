/*
 * Checks the claim rules directly, without a server. It covers fixed-day and sequential progress
 * against a calendar, monthly and weekly periods, saving and reading progress, the manager's
 * period check when loading, and the permission multiplier. Progress is always created by a
 * calendar and passed back with that calendar to getState and claim.
 */
package com.lantalin.cobbledaily;

import static com.lantalin.cobbledaily.daily.DailyState.CLAIMABLE;
import static com.lantalin.cobbledaily.daily.DailyState.CLAIMED;
import static com.lantalin.cobbledaily.daily.DailyState.LOCKED;
import static com.lantalin.cobbledaily.daily.DailyState.LOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantalin.cobbledaily.config.DailyConfig;
import com.lantalin.cobbledaily.config.DailyConfigLoader;
import com.lantalin.cobbledaily.daily.DailyManager;
import com.lantalin.cobbledaily.daily.calendar.CalendarDailyCalendar;
import com.lantalin.cobbledaily.daily.calendar.DailyCalendar;
import com.lantalin.cobbledaily.daily.calendar.WeeklyDailyCalendar;
import com.lantalin.cobbledaily.daily.data.PlayerProgress;
import com.lantalin.cobbledaily.daily.progress.FixedDayProgress;
import com.lantalin.cobbledaily.daily.progress.SequentialProgress;
import com.lantalin.cobbledaily.storage.CobbleDailyStorage;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class DailyRulesTest {

    /** This month's calendar with today moved to day 2, so that a day lies before and after it. */
    private static final DailyCalendar DAY_TWO = new CalendarDailyCalendar() {
        // Only the today index is changed. Period checks and new progress still follow the real
        // current month.
        @Override
        public int getTodayIndex() {
            return 2;
        }
    };

    @Test
    void fixedDayOffersOnlyTodayOnceAndLosesEarlierUnclaimedDays() {
        FixedDayProgress fixed = new FixedDayProgress();
        PlayerProgress data = DAY_TWO.createNewProgress();

        // Before today a day is lost, today is claimable and later days are locked.
        assertEquals(LOST, fixed.getState(data, DAY_TWO, 1));
        assertEquals(CLAIMABLE, fixed.getState(data, DAY_TWO, 2));
        assertEquals(LOCKED, fixed.getState(data, DAY_TWO, 3));
        // claim, given null for its first argument here, returns the day it claimed (2). Once
        // today is taken it returns -1.
        assertEquals(2, fixed.claim(null, data, DAY_TWO));
        assertEquals(-1, fixed.claim(null, data, DAY_TWO));
        assertEquals(CLAIMED, fixed.getState(data, DAY_TWO, 2));
        // A claimed entry wins over the lost state for a day before today.
        data.claimed.put(1, true);
        assertEquals(CLAIMED, fixed.getState(data, DAY_TWO, 1));
    }

    @Test
    void sequentialOffersTheNextDayOncePerDateAndNeverLosesOne() {
        SequentialProgress sequential = new SequentialProgress();
        DailyCalendar month = new CalendarDailyCalendar();
        PlayerProgress data = month.createNewProgress();

        // Sequential mode starts at day 1 whatever today's date is.
        assertEquals(CLAIMABLE, sequential.getState(data, month, 1));
        assertEquals(LOCKED, sequential.getState(data, month, 2));
        assertEquals(1, sequential.claim(null, data, month));
        assertEquals(CLAIMED, sequential.getState(data, month, 1));
        // Day 2 stays locked on the same date that day 1 was claimed.
        assertEquals(LOCKED, sequential.getState(data, month, 2));
        assertEquals(-1, sequential.claim(null, data, month));

        // Backdating the last claim by one day lets the next day open without waiting.
        data.lastClaim = LocalDate.now().minusDays(1);
        assertEquals(CLAIMABLE, sequential.getState(data, month, 2));
        assertEquals(2, sequential.claim(null, data, month));
        // After claiming day 2, currentDay points at the next day to offer, 3.
        assertEquals(3, data.currentDay);
    }

    @Test
    void eachCalendarKeepsProgressForItsOwnPeriodOnly() {
        LocalDate today = LocalDate.now();
        DailyCalendar month = new CalendarDailyCalendar();
        // The calendar's length follows the real month, for example 30 in April or 29 in a leap
        // February.
        assertEquals(YearMonth.now().lengthOfMonth(), month.getTotalDays());
        assertEquals(today.getDayOfMonth(), month.getTodayIndex());
        assertTrue(month.isSamePeriod(month.createNewProgress()));
        LocalDate lastMonth = today.minusMonths(1);
        assertFalse(month.isSamePeriod(PlayerProgress.monthly(lastMonth.getYear(), lastMonth.getMonthValue())));
        // The same month a year earlier also counts as another period, so the year is compared as
        // well as the month.
        assertFalse(month.isSamePeriod(PlayerProgress.monthly(today.getYear() - 1, today.getMonthValue())));

        DailyCalendar week = new WeeklyDailyCalendar();
        assertEquals(7, week.getTotalDays());
        // Days of the week run from Monday as 1 to Sunday as 7.
        assertEquals(today.getDayOfWeek().getValue(), week.getTodayIndex());
        assertTrue(week.isSamePeriod(week.createNewProgress()));
        LocalDate lastWeek = today.minusWeeks(1);
        // Weekly progress is keyed by ISO week-based year and week number, not by calendar year.
        assertFalse(week.isSamePeriod(PlayerProgress.weekly(
                lastWeek.get(IsoFields.WEEK_BASED_YEAR), lastWeek.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR))));
    }

    @Test
    void progressIsSavedWithItsClaimDateAndReadBack() throws Exception {
        // Written in the working folder of the test run.
        File file = new File("progress.json");
        PlayerProgress claimed = new CalendarDailyCalendar().createNewProgress();
        claimed.claimed.put(3, true);
        claimed.lastClaim = LocalDate.now();
        claimed.save(file);

        String today = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(LocalDate.now());
        // Expects the date as a quoted yyyy-MM-dd string with a space after the colon.
        assertTrue(Files.readString(file.toPath()).contains("\"lastClaim\": \"" + today + "\""));
        PlayerProgress read = PlayerProgress.load(file);
        assertEquals(LocalDate.now(), read.lastClaim);
        assertTrue(read.claimed.get(3));
        assertTrue(new CalendarDailyCalendar().isSamePeriod(read));

        // A fresh progress has no claim date, and it must come back as null rather than as some
        // date.
        new PlayerProgress().save(file);
        assertNull(PlayerProgress.load(file).lastClaim);

        UUID player = UUID.randomUUID();
        claimed.save(CobbleDailyStorage.playerFile(player));
        // Clearing a day removes its entry, so reading it gives null rather than false.
        CobbleDailyStorage.clearPlayerDay(player, 3);
        assertNull(PlayerProgress.load(CobbleDailyStorage.playerFile(player)).claimed.get(3));
    }

    @Test
    void theManagerReplacesSavedProgressFromAnEarlierMonth() {
        // The manager and the multiplier read the loaded config, so it is loaded first.
        DailyConfigLoader.load();
        class_3222 player = new class_3222("Returning", Set.of());
        LocalDate lastMonth = LocalDate.now().minusMonths(1);
        PlayerProgress old = PlayerProgress.monthly(lastMonth.getYear(), lastMonth.getMonthValue());
        old.claimed.put(1, true);
        old.save(CobbleDailyStorage.playerFile(player.method_5667()));

        // Last month's save should be discarded. The returned progress is for this month, with no
        // days claimed.
        PlayerProgress current = new DailyManager().getData(player);
        assertEquals(LocalDate.now().getMonthValue(), current.period);
        assertTrue(current.claimed.isEmpty());
    }

    @Test
    void theHighestMultiplierAmongHeldPermissionsWinsAndIsAtLeastOne() {
        DailyConfigLoader.load();
        // Adds a permission entry built with default values; a player holding only it must still
        // get 1.
        DailyConfigLoader.get().permissions.put("cobbledaily.none", new DailyConfig.PermissionEntry());
        DailyManager manager = new DailyManager();

        // cobbledaily.vip has multiplier 2 in the default config. Holding it together with
        // cobbledaily.user gives 2, the higher of the two.
        assertEquals(2, manager.getMultiplier(new class_3222("Both", Set.of("cobbledaily.user", "cobbledaily.vip"))));
        assertEquals(1, manager.getMultiplier(new class_3222("Zero", Set.of("cobbledaily.none"))));
        assertEquals(1, manager.getMultiplier(new class_3222("Nobody", Set.of())));
    }
}
