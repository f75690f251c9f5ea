// Stand-in for CobbleLibs' QuickButtonBuilder (the maker's library): a screen slot showing an
// item, clickable when it has an action.
package com.lantalin.cobblelibs.ui.builder;

import java.util.function.Consumer;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class QuickButtonBuilder {

    final class_1799 item;
    final Consumer<class_3222> action;

    private QuickButtonBuilder(class_1799 item, Consumer<class_3222> action) {
        this.item = item;
        this.action = action;
    }

    public static QuickButtonBuilder fromItem(class_1799 item) {
        return new QuickButtonBuilder(item, null);
    }

    public static QuickButtonBuilder fromItem(class_1799 item, Consumer<class_3222> action) {
        return new QuickButtonBuilder(item, action);
    }
}
