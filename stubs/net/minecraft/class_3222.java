// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the stand-in server, who
// joined holding some permission nodes, and who prints what is sent to them.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

public class class_3222 extends class_1297 {

    /** Stand-in only: the permission nodes the player joined with. */
    public final Set<String> permissions;

    /** Stand-in only: the screen the player has open, or null. */
    public Object screen;

    public class_3222(String name, Set<String> permissions) {
        // An offline-mode UUID comes from the name alone, so the same name keeps its data.
        super(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
                new class_243(0.5, 64.0, 0.5));
        this.permissions = permissions;
    }

    /** sendMessage */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[to " + method_5477().getString() + "] " + message.plain());
    }

    /** closeHandledScreen */
    public void method_7346() {
        if (screen != null) {
            screen = null;
            System.out.println("[screen for " + method_5477().getString() + "] closed");
        }
    }
}
