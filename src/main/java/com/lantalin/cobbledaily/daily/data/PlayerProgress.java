/*
 * Holds one player's progress for one period and reads and writes it as pretty-printed JSON,
 * storing LocalDate through LocalDateAdapter.
 */
package com.lantalin.cobbledaily.daily.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

public class PlayerProgress {

    public int year;
    /**
     * Month number or ISO week number, depending on which factory made it; the calendar compares
     * it together with year.
     */
    public int period;

    /**
     * Next day to claim in sequential mode; days start at 1.
     */
    public int currentDay = 1;

    public Map<Integer, Boolean> claimed = new HashMap<>();
    public LocalDate lastClaim;

    public static PlayerProgress monthly(int year, int month) {
        PlayerProgress p = new PlayerProgress();
        p.year = year;
        p.period = month;
        return p;
    }

    public static PlayerProgress weekly(int year, int week) {
        PlayerProgress p = new PlayerProgress();
        p.year = year;
        p.period = week;
        return p;
    }

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
            .setPrettyPrinting()
            .create();

    public void save(File file) {
        try (FileWriter w = new FileWriter(file)) {
            GSON.toJson(this, w);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PlayerProgress load(File file) {
        // Returns null when the file is missing or cannot be read or parsed, and DailyManager then
        // starts fresh progress.
        if (!file.exists()) return null;

        try (FileReader r = new FileReader(file)) {
            return GSON.fromJson(r, PlayerProgress.class);
        } catch (Exception e) {
            return null;
        }
    }
}
