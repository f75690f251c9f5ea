// Stand-in for Minecraft's ItemStack (class_1799): an item id, a count and its data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {

    private final String item;
    private final int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(String item, int count) {
        this.item = item;
        this.count = count;
    }

    /** set */
    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return (T) components.get(type);
    }

    @Override
    public String toString() {
        return item + " x" + count;
    }
}
