// Stand-in for CobbleLibs' SimpleUIBuilder (the maker's library): a chest screen of some rows.
// Opening it prints what the player sees; a click on a slot runs its action.
package com.lantalin.cobblelibs.ui.builder;

import com.lantalin.cobblelibs.util.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9280;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public final class SimpleUIBuilder {

    private final int rows;
    private final String title;
    private final Map<Integer, QuickButtonBuilder> slots = new TreeMap<>();

    private SimpleUIBuilder(int rows, String title) {
        this.rows = rows;
        this.title = title;
    }

    public static SimpleUIBuilder create(int rows, String title) {
        return new SimpleUIBuilder(rows, title);
    }

    public SimpleUIBuilder setSlot(int slot, QuickButtonBuilder button) {
        slots.put(slot, button);
        return this;
    }

    public void open(class_3222 player) {
        player.screen = this;
        String who = player.method_5477().getString();
        System.out.println("[screen for " + who + "] \"" + TextUtils.parseColoredFancyText(title).plain() + "\", " + rows + " rows");
        slots.forEach((slot, button) -> System.out.println("  slot " + slot + ": " + describe(button)));
    }

    /** Stand-in only: the player clicks a slot; only a slot with an action does anything. */
    public void click(class_3222 player, int slot) {
        QuickButtonBuilder button = slots.get(slot);
        if (button != null && button.action != null) {
            button.action.accept(player);
        }
    }

    private static String describe(QuickButtonBuilder button) {
        class_1799 item = button.item;
        StringBuilder line = new StringBuilder(item.toString());
        class_2561 name = item.method_57824(class_9334.field_50239);
        if (name != null) line.append(", name \"").append(name.plain()).append('"');
        class_9290 lore = item.method_57824(class_9334.field_49632);
        if (lore != null) line.append(", lore ").append(lore.lines().stream().map(class_2561::plain).toList());
        class_9280 model = item.method_57824(class_9334.field_49637);
        if (model != null) line.append(", model data ").append(model.value());
        if (button.action != null) line.append(", clickable");
        return line.toString();
    }
}
