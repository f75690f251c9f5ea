/*
 * Plays scripted joins, commands and clicks against a server process to check the daily screen end
 * to end. It covers claiming today's slot, the reward and effects that follow, the saved claim
 * surviving a restart, a broken screen file, and refusal without permission.
 */
package com.lantalin.cobbledaily;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lantalin.cobbledaily.daily.data.PlayerProgress;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Set;

import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class DailyScreenTest {

    private static final int TODAY = LocalDate.now().getDayOfMonth();
    /**
     * Day d of the month sits in slot d-1, so on the 15th this reads "  slot 14: ".
     */
    private static final String SLOT = "  slot " + (TODAY - 1) + ": ";

    @Test
    void clickingTodayClaimsItOnceWithTheMultiplierAndItStaysClaimedAfterARestart() throws Exception {
        Path dir = StandInServerRun.folder("claim");
        // The second click on the same slot checks that a day cannot be claimed twice.
        String out = StandInServerRun.run(dir,
                "join Steve cobbledaily.user cobbledaily.vip",
                "Steve /daily",
                "click Steve " + (TODAY - 1),
                "click Steve " + (TODAY - 1));

        assertTrue(out.contains("[screen for Steve] \"CobbleDaily Rewards\", 6 rows"), out);
        // The x2 in the lore comes from cobbledaily.vip, and model data tells the available look
        // apart from the claimed one.
        assertTrue(out.contains(SLOT + "minecraft:emerald x1, name \"Reward Available\", "
                + "lore [Click to claim, Multiplier: x2], model data 1001, clickable"), out);
        int closed = out.indexOf("[screen for Steve] closed");
        int given = out.indexOf("[server console] give Steve diamond 20");
        int reopened = out.indexOf(SLOT + "minecraft:lime_dye x1, name \"Claimed\", lore [Already claimed], model data 1002");
        // Requires this order: the screen closes, the reward is given, then the reopened screen
        // shows the slot as claimed.
        assertTrue(closed > 0 && given > closed && reopened > given, out);
        // The default 10 diamonds times the multiplier of 2 gives 20. The last give matching the
        // first shows the second click gave nothing.
        assertEquals(given, out.lastIndexOf("[server console] give Steve"), out);
        assertTrue(out.contains("[to Steve] You received your daily reward!"), out);
        assertTrue(out.contains("[sound for Steve] minecraft:entity.player.levelup"), out);
        assertTrue(out.contains("[animation for Steve] circle"), out);

        Path file = dir.resolve("config/CobbleDaily/player_data/"
                + new class_3222("Steve", Set.of()).method_5667() + ".json");
        PlayerProgress saved = PlayerProgress.load(file.toFile());
        assertTrue(saved.claimed.get(TODAY));
        assertEquals(LocalDate.now(), saved.lastClaim);

        // A new server in the same folder must read the claim back from the saved file.
        String restarted = StandInServerRun.run(dir, "join Steve cobbledaily.user", "Steve /cd");
        assertTrue(restarted.contains(SLOT + "minecraft:lime_dye x1, name \"Claimed\""), restarted);
    }

    @Test
    void aMalformedScreenFileLeavesTheDefaultScreenAndItsReward() throws Exception {
        Path dir = StandInServerRun.folder("malformed");
        Path ui = Files.createDirectories(dir.resolve("config/CobbleDaily/UI")).resolve("Daily_UI.json");
        // Truncated JSON that cannot be parsed.
        Files.writeString(ui, "{ \"title\": ");
        String out = StandInServerRun.run(dir, "join Steve cobbledaily.user", "Steve /daily", "click Steve " + (TODAY - 1));

        // The default title and the default reward of 10 diamonds should still be used.
        assertTrue(out.contains("[screen for Steve] \"CobbleDaily Rewards\", 6 rows"), out);
        assertTrue(out.contains("[server console] give Steve diamond 10"), out);
        // The broken file must be left as written, not replaced with defaults.
        assertEquals("{ \"title\": ", Files.readString(ui));
    }

    @Test
    void aPlayerWithoutTheUserPermissionGetsNoScreen() throws Exception {
        // Alex joins holding no permission nodes.
        String out = StandInServerRun.run(StandInServerRun.folder("refused"), "join Alex", "Alex /daily");

        assertTrue(out.contains("[to Alex] You do not have permission to use CobbleDaily."), out);
        assertFalse(out.contains("[screen for Alex]"), out);
    }
}
