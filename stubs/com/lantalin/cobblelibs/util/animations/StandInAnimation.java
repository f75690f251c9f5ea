// Renderer stand-in shared by the CobbleLibs animations (the maker's library): prints what would
// play around the player, then ends at once.
package com.lantalin.cobblelibs.util.animations;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public abstract class StandInAnimation {

    private final String name;

    protected StandInAnimation(String name) {
        this.name = name;
    }

    public void start(class_3222 player, class_243 pos, List<class_1799> items, Runnable onEnd) {
        System.out.println("[animation for " + player.method_5477().getString() + "] " + name + " at " + pos + " with " + items);
        onEnd.run();
    }
}
