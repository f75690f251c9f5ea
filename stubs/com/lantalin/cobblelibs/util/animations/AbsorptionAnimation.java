// Renderer stand-in for CobbleLibs' AbsorptionAnimation (the maker's library).
package com.lantalin.cobblelibs.util.animations;

public class AbsorptionAnimation extends StandInAnimation {

    public AbsorptionAnimation() {
        super("absorption");
    }
}
