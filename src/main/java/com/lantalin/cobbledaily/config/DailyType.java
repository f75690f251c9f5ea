/*
 * Two daily schedule types; DailyConfig defaults to CALENDAR.
 */
package com.lantalin.cobbledaily.config;

public enum DailyType {

    CALENDAR,

    WEEKLY
}
