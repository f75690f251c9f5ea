package com.lantalin.cobbledaily.time;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Time source for CobbleDaily.
 *
 * Provides the current server date, based on the system default time zone.
 */
public final class TimeService {

    /**
     * The default zone is captured once at class load. A later change to the JVM default zone is
     * not seen.
     */
    private static final ZoneId SERVER_ZONE = ZoneId.systemDefault();

    private static final DateTimeFormatter FORMATTER =
            DateTimeFormatter.ISO_LOCAL_DATE;

    private TimeService() {}

    /**
     * Get today's date based on server clock.
     */
    public static LocalDate today() {
        return LocalDate.now(SERVER_ZONE);
    }

    /**
     * Get current month.
     */
    public static YearMonth currentMonth() {
        return YearMonth.now(SERVER_ZONE);
    }

    /**
     * Get number of days in current month.
     */
    public static int daysInCurrentMonth() {
        // This reads the clock again, separately from today(), and gives 28 to 31 days.
        return currentMonth().lengthOfMonth();
    }

    /**
     * Get day of month (1–31).
     */
    public static int currentDayOfMonth() {
        return today().getDayOfMonth();
    }

    /**
     * Format date.
     */
    public static String format(LocalDate date) {
        return date.format(FORMATTER);
    }

    /**
     * Parse date from string.
     */
    public static LocalDate parse(String date) {
        // Only the yyyy-MM-dd form is accepted. Any other input throws DateTimeParseException.
        return LocalDate.parse(date, FORMATTER);
    }
}
