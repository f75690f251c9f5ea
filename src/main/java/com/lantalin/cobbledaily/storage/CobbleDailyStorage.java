/*
 * Builds file locations under the relative config/CobbleDaily directory and clears stored player
 * data. Each accessor creates the directory or file it returns when it is missing, so the calls
 * chain: playerFile calls playerDir, which calls baseDir. clearPlayerDay reads a player's JSON
 * with Gson, removes one day from its "claimed" object and rewrites the whole file.
 */
package com.lantalin.cobbledaily.storage;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Map;
import java.util.UUID;

public final class CobbleDailyStorage {

    private CobbleDailyStorage() {}

    /**
     * Base directory:
     * config/CobbleDaily
     */
    public static File baseDir() {
        // The relative path resolves against the process working directory.
        File dir = new File("config/CobbleDaily");
        if (!dir.exists()) {
            // mkdirs also creates missing parents. Its boolean result is ignored.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * UI folder:
     * config/CobbleDaily/UI
     */
    public static File uiDir() {
        File dir = new File(baseDir(), "UI");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Player storage directory:
     * config/CobbleDaily/player_data
     */
    public static File playerDir() {
        File dir = new File(baseDir(), "player_data");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Player file:
     * config/CobbleDaily/player_data/<uuid>.json
     */
    public static File playerFile(UUID playerUUID) {
        // The name is the UUID's string form plus ".json", giving one file per player.
        File file = new File(playerDir(), playerUUID + ".json");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                // The error is printed and the File is still returned, so callers may get a file
                // that does not exist.
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Clear the entire Player data
     */
    public static void clearPlayerData(UUID playerUUID) {
        // playerFile creates the file when it is absent, so the deletion below acts on the file
        // that exists after that call.
        File file = playerFile(playerUUID);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Clear a specific day for the player
     */
    public static void clearPlayerDay(UUID playerUUID, int day) {
        File file = playerFile(playerUUID);

        if (!file.exists())
            return;

        try {
            Gson gson = new Gson();

            Map<String, Object> playerData;
            try (FileReader reader = new FileReader(file)) {
                // Gson reads a JSON object into a Map with String keys, and nested objects also
                // become maps.
                playerData =
                        gson.fromJson(
                                reader,
                                Map.class
                        );
            }

            // An empty file, such as one just created by playerFile, parses to null, and the file
            // is left unchanged.
            if (playerData == null)
                return;

            // remove specific day from the nested claimed object, keyed by the day as a string
            ((Map<?, ?>) playerData.get("claimed")).remove(String.valueOf(day));

            // save again
            try (FileWriter writer = new FileWriter(file)) {
                // FileWriter truncates the file, so the whole map is written back in place of the
                // old contents.
                gson.toJson(playerData, writer);
            }

        } catch (Exception e) {
            // Any read, parse or write error is printed, and the method returns normally.
            e.printStackTrace();
        }
    }
}
