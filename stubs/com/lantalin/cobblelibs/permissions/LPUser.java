// Stand-in for CobbleLibs' LPUser (the maker's library): permission checks against the nodes a
// player joined the stand-in server with.
package com.lantalin.cobblelibs.permissions;

import net.minecraft.class_3222;

public final class LPUser {

    private LPUser() {}

    public static boolean hasPermission(class_3222 player, String permission) {
        return player.permissions.contains(permission);
    }
}
