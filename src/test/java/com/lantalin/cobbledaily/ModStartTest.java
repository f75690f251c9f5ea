/*
 * Starts a server with a single console command and checks what the mod does at startup. It prints
 * a version banner, refuses the console for a player-only command, and writes its default folder,
 * config and screen files.
 */
package com.lantalin.cobbledaily;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ModStartTest {

    private static JsonObject json(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void hostLoadsTheModWhichWritesItsDefaultsAndRegistersItsCommand() throws Exception {
        Path dir = StandInServerRun.folder("start");
        // Typed as the console rather than as a joined player, so the command has no player to act
        // for.
        String out = StandInServerRun.run(dir, "/cobbledaily");

        // The version is read from fabric.mod.json on the test classpath, so the banner check
        // follows that file.
        String version = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().get("version").getAsString();
        assertTrue(out.contains("CobbleDaily v" + version), out);
        assertTrue(out.contains("[error to console] Only players can use this command."), out);

        Path base = dir.resolve("config/CobbleDaily");
        assertTrue(Files.isDirectory(base.resolve("player_data")));
        JsonObject config = json(base.resolve("config.json"));
        assertEquals("CALENDAR", config.get("type").getAsString());
        assertEquals("FIXED_DAY", config.get("mode").getAsString());
        assertEquals(2, config.getAsJsonObject("permissions").getAsJsonObject("cobbledaily.vip").get("multiplier").getAsInt());
        JsonObject ui = json(base.resolve("UI/Daily_UI.json"));
        // 54 slots are 6 rows of 9.
        assertEquals(54, ui.get("size").getAsInt());
        // 31 days so that the longest month fits.
        assertEquals(31, ui.getAsJsonObject("days").size());
    }
}
