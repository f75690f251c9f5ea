/*
 * Checks the admin commands by typing console lines into a server process and reading what it
 * prints and saves. Reload must pick up hand-edited config and screen files. Test must open a
 * chosen day to a player. Reset must clear one day or all of a player's saved progress.
 */
package com.lantalin.cobbledaily;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantalin.cobbledaily.daily.data.PlayerProgress;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Set;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class AdminCommandTest {

    /**
     * A join line gives the player's name and then the permission nodes they hold, so only Admin
     * has cobbledaily.adm.
     */
    private static final String ADMIN = "join Admin cobbledaily.user cobbledaily.adm";
    private static final String STEVE = "join Steve cobbledaily.user";

    @Test
    void reloadReadsTheEditedFilesAndTestMakesTheDayClaimable() throws Exception {
        Path dir = StandInServerRun.folder("reload");
        Path base = dir.resolve("config/CobbleDaily");
        StandInServerRun server = new StandInServerRun(dir).type(ADMIN, STEVE, "Admin /daily");
        // Waits for the first screen so the default files have been written before they are read
        // and rewritten below.
        server.await("[screen for Admin]");
        Path config = base.resolve("config.json");
        // Plain text replacement depends on CALENDAR and FIXED_DAY being the written defaults, as
        // ModStartTest expects. The result is a weekly calendar in sequential mode.
        Files.writeString(config, Files.readString(config)
                .replace("CALENDAR", "WEEKLY").replace("FIXED_DAY", "SEQUENTIAL"));
        Path ui = base.resolve("UI/Daily_UI.json");
        Files.writeString(ui, Files.readString(ui).replace("CobbleDaily Rewards", "Weekly Gifts"));

        // Steve lacks the admin node, so his reload should be refused. The reload then goes
        // through the /daily alias, and /cd reopens the screen under the new settings.
        String out = server.type(
                "Steve /cobbledaily reload",
                "Admin /daily reload",
                "Admin /cd",
                "Admin /cobbledaily test Steve 8",
                "Admin /cobbledaily test Steve 3").stop();

        assertTrue(out.contains("[error to Steve] Unknown or incomplete command"), out);
        assertTrue(out.contains("[to Admin] [CobbleDaily] Configuration reloaded successfully."), out);
        // The week has 7 days and day n sits in slot n-1. Only slots 0 to 6 may be listed, so slot
        // 6 must appear and slot 7 must not.
        String weekly = out.substring(out.indexOf("[screen for Admin] \"Weekly Gifts\", 6 rows"));
        assertTrue(weekly.contains("  slot 6: "), out);
        assertFalse(weekly.contains("  slot 7: "), out);
        // Day 8 lies past the 7 days of the week and should be rejected with the week's bounds.
        assertTrue(out.contains("[error to Admin] [CobbleDaily] Invalid day. Must be between 1 and 7."), out);
        String steve = out.substring(out.indexOf("[screen for Steve]"));
        // After the valid test command, Steve's screen is expected to show day 3, in slot 2, as
        // claimable.
        assertTrue(steve.contains("  slot 2: minecraft:emerald x1, name \"Reward Available\""), out);
        assertTrue(out.contains("[to Admin] [CobbleDaily] Test mode: Steve can now test day 3"), out);
    }

    @Test
    void resetClearsOneDayOrAllOfThePlayersProgress() throws Exception {
        // Day d of the month is clicked as slot d-1, so on the 15th the script clicks slot 14.
        int today = LocalDate.now().getDayOfMonth();
        Path dir = StandInServerRun.folder("reset");
        // Steve claims today, Admin resets only that day, Steve claims again, then Admin resets
        // everything.
        String out = StandInServerRun.run(dir, ADMIN, STEVE,
                "Steve /daily",
                "click Steve " + (today - 1),
                "Admin /cobbledaily reset Steve " + today,
                "Steve /daily",
                "click Steve " + (today - 1),
                "Admin /cobbledaily reset Steve");

        assertTrue(out.contains("[to Admin] [CobbleDaily] Player Steve day " + today + " has been reset."), out);
        assertTrue(out.contains("[to Admin] [CobbleDaily] Player Steve has been fully reset."), out);
        // Splitting on the give line and subtracting one counts its occurrences. Two gives mean
        // the day reset made today claimable a second time.
        assertEquals(2, out.split("\\[server console] give Steve diamond 10").length - 1, out);
        Path file = dir.resolve("config/CobbleDaily/player_data/"
                + new class_3222("Steve", Set.of()).method_5667() + ".json");
        // The file is named after method_5667 of a class_3222 with the same name. After a full
        // reset, loading it should give null.
        assertNull(PlayerProgress.load(file.toFile()));
    }
}
