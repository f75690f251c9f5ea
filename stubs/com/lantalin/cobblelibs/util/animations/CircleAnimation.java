// Renderer stand-in for CobbleLibs' CircleAnimation (the maker's library).
package com.lantalin.cobblelibs.util.animations;

public class CircleAnimation extends StandInAnimation {

    public CircleAnimation() {
        super("circle");
    }
}
