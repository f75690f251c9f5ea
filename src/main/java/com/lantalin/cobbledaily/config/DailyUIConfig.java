package com.lantalin.cobbledaily.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson target for Daily_UI.json. Day keys are written as JSON strings and read back as integers.
 */
public class DailyUIConfig {
    public String title;
    public int size;
    public Map<Integer, DayEntry> days = new HashMap<>();

    // -------------------------------
    // Day entry: slot na GUI + estados
    // -------------------------------
    public static class DayEntry {
        /**
         * Zero-based slot. The defaults put day n at n - 1, so day 31 is slot 30.
         */
        public int slot;
        public Map<String, UIStateEntry> states = new HashMap<>(); // CLAIMABLE, CLAIMED, LOCKED, LOST
    }

    // -------------------------------
    // UI state entry
    // -------------------------------
    public static class UIStateEntry {
        public String material;
        public int custom_model_data;
        /**
         * Stays 1 when the JSON omits amount, because Gson keeps field initializers.
         */
        public int amount = 1;
        public String title;
        public List<String> lore;

        public Rewards rewards;      // opcional (apenas claimáveis)
        public Animation animation; // opcional (apenas claimáveis)

        // -----------------------------
        // Rewards
        // -----------------------------
        public static class Rewards {
            public List<String> actions;           // [command], [message], [sound]...
            public Map<String, Integer> amount;   // variáveis %amount_1%, %amount_2%
        }

        // -----------------------------
        // Animation
        // -----------------------------
        public static class Animation {
            public String type;      // ex.: "circle"
            public List<String> items;
        }
    }
}
