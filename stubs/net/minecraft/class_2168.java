// Stand-in for Minecraft's ServerCommandSource (class_2168): who typed a command, a player or the
// console (no entity). Feedback and errors are printed with whom they went to.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {

    private final class_1297 entity;

    public class_2168(class_1297 entity) {
        this.entity = entity;
    }

    /** getEntity: null for the console */
    public class_1297 method_9228() {
        return entity;
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        print("to", feedback.get());
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        print("error to", message);
    }

    private void print(String kind, class_2561 text) {
        String who = entity == null ? "console" : entity.method_5477().getString();
        System.out.println("[" + kind + " " + who + "] " + text.plain());
    }
}
