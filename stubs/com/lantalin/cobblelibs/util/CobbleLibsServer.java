// Stand-in for CobbleLibs' CobbleLibsServer (the maker's library): the stand-in server has one
// thread, so a task for the server thread runs now.
package com.lantalin.cobblelibs.util;

public final class CobbleLibsServer {

    private CobbleLibsServer() {}

    public static void runSync(Runnable task) {
        task.run();
    }
}
