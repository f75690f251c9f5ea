// Stand-in for CobbleLibs' TextUtils (the maker's library): text with & or § colour codes.
package com.lantalin.cobblelibs.util.text;

import net.minecraft.class_2561;

public final class TextUtils {

    private TextUtils() {}

    public static class_2561 parseColoredFancyText(String text) {
        return class_2561.method_43470(text.replaceAll("&([0-9a-fk-or])", "§$1"));
    }
}
