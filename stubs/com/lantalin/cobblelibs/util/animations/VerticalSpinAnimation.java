// Renderer stand-in for CobbleLibs' VerticalSpinAnimation (the maker's library).
package com.lantalin.cobblelibs.util.animations;

public class VerticalSpinAnimation extends StandInAnimation {

    public VerticalSpinAnimation() {
        super("vertical spin (double helix)");
    }
}
