/*
 * Config choice between fixed-day and sequential claiming, read by DailyManager.
 */
package com.lantalin.cobbledaily.daily;

public enum ProgressMode {
    FIXED_DAY,
    SEQUENTIAL
}
