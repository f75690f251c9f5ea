// Renderer stand-in for CobbleLibs' ExplosionBounceAnimation (the maker's library).
package com.lantalin.cobblelibs.util.animations;

public class ExplosionBounceAnimation extends StandInAnimation {

    public ExplosionBounceAnimation() {
        super("explosion bounce");
    }
}
