// Stand-in for CobbleLibs' MaterialResolver (the maker's library): an item stack from an item id,
// in the minecraft namespace when none is given.
package com.lantalin.cobblelibs.util.cobblemon;

import net.minecraft.class_1799;

public final class MaterialResolver {

    private MaterialResolver() {}

    public static class_1799 resolveMaterial(String material, int count) {
        return new class_1799(material.contains(":") ? material : "minecraft:" + material, count);
    }
}
