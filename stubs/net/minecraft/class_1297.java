// Stand-in for Minecraft's Entity (class_1297) on the stand-in server: a name, a UUID and a position.
package net.minecraft;

import java.util.UUID;

public class class_1297 {

    private final String name;
    private final UUID uuid;
    private final class_243 pos;

    public class_1297(String name, UUID uuid, class_243 pos) {
        this.name = name;
        this.uuid = uuid;
        this.pos = pos;
    }

    /** getName */
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getPos */
    public class_243 method_19538() {
        return pos;
    }
}
