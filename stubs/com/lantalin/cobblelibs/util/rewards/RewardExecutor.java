// Stand-in for CobbleLibs' RewardExecutor (the maker's library): runs reward actions for a player.
// %player% and each placeholder key are filled in; [command] hands the rest to the server console
// (the stand-in host has no vanilla commands, so it prints it), [message] sends it to the player,
// [sound] plays that sound to the player.
package com.lantalin.cobblelibs.util.rewards;

import com.lantalin.cobblelibs.util.text.TextUtils;

import java.util.List;
import java.util.Map;

import net.minecraft.class_3222;

public class RewardExecutor {

    private final class_3222 player;

    public RewardExecutor(class_3222 player) {
        this.player = player;
    }

    public void execute(List<String> actions, Map<String, String> placeholders) {
        String name = player.method_5477().getString();
        for (String action : actions) {
            String line = action.replace("%player%", name);
            for (Map.Entry<String, String> placeholder : placeholders.entrySet()) {
                line = line.replace(placeholder.getKey(), placeholder.getValue());
            }
            if (line.startsWith("[command] ")) {
                System.out.println("[server console] " + line.substring(10));
            } else if (line.startsWith("[message] ")) {
                player.method_7353(TextUtils.parseColoredFancyText(line.substring(10)), false);
            } else if (line.startsWith("[sound] ")) {
                System.out.println("[sound for " + name + "] " + line.substring(8));
            }
        }
    }
}
