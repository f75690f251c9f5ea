// Renderer stand-in for CobbleLibs' MindPullAnimation (the maker's library).
package com.lantalin.cobblelibs.util.animations;

public class MindPullAnimation extends StandInAnimation {

    public MindPullAnimation() {
        super("mind pull");
    }
}
