// Stand-in for Minecraft's Text (class_2561): a literal string, which may hold § formatting codes.
package net.minecraft;

public final class class_2561 {

    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    /** literal */
    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public String getString() {
        return text;
    }

    /** Stand-in only: the text as a player sees it, without the § formatting codes. */
    public String plain() {
        return text.replaceAll("§.", "");
    }
}
