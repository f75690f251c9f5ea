package com.lantalin.cobbledaily.config;

import com.lantalin.cobbledaily.daily.ProgressMode;

import java.util.Map;

/**
 * Gson fills these public fields from config.json. type and mode keep their defaults when the file
 * omits them.
 */
public class DailyConfig {

    // ===============================
    // PERMISSÕES COM MULTIPLICADOR
    // ===============================
    public Map<String, PermissionEntry> permissions;

    // CALENDAR ou WEEKLY
    public DailyType type = DailyType.CALENDAR;

    // FIXED_DAY ou SEQUENTIAL
    public ProgressMode mode = ProgressMode.FIXED_DAY;

    // Classe interna define multiplicador por permissão
    public static class PermissionEntry {
        /**
         * The default config uses 1 for cobbledaily.user and 2 for cobbledaily.vip.
         */
        public int multiplier;
    }
}
