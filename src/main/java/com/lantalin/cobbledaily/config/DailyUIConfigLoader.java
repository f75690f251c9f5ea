package com.lantalin.cobbledaily.config;

import com.lantalin.cobbledaily.storage.CobbleDailyStorage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

public final class DailyUIConfigLoader {

    // ===============================
    // GSON INSTANCE
    // ===============================
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    // ===============================
    // CONFIG ATUAL
    // ===============================
    private static DailyUIConfig config;

    // ===============================
    // MÉTODO PRINCIPAL DE LOAD
    // ===============================
    public static void load() {
        // Same rules as the main config loader: create if missing, otherwise read without
        // rewriting, only print on error, and use the defaults in memory when there is no config.
        try {
            // Arquivo Daily_UI.json na pasta UI
            File file = new File(CobbleDailyStorage.uiDir(), "Daily_UI.json");

            if (!file.exists()) {
                // Cria o default caso não exista
                config = createDefault();
                save(file, config);
            } else {
                // Carrega config existente
                try (FileReader reader = new FileReader(file)) {
                    // Days or states missing from the file stay absent. They are not filled in
                    // from the defaults.
                    config = GSON.fromJson(reader, DailyUIConfig.class);
                }
            }
        } catch (Exception e) {
            // Captura qualquer exceção para debug
            e.printStackTrace();
        }
        if (config == null) config = createDefault();
    }

    // ===============================
    // MÉTODO CREATE DEFAULT
    // ===============================
    private static DailyUIConfig createDefault() {

        // title and size have no field defaults, so they come only from here or from the file.
        DailyUIConfig cfg = new DailyUIConfig();

        // Básico da GUI
        cfg.title = "CobbleDaily Rewards";
        // 54 is six rows of nine. The 31 default slots, 0 to 30, fill the first four rows.
        cfg.size = 54;

        Map<Integer, DailyUIConfig.DayEntry> daysMap = new HashMap<>();

        // Cria 31 dias com estados CLAIMABLE, CLAIMED, LOCKED, LOST
        IntStream.rangeClosed(1, 31).forEach(day -> {
            DailyUIConfig.DayEntry dayEntry = new DailyUIConfig.DayEntry();
            dayEntry.slot = day - 1; // slot da GUI começa em 0

            Map<String, DailyUIConfig.UIStateEntry> dayStates = new HashMap<>();

            // CLAIMABLE
            dayStates.put("CLAIMABLE", createState(
                    "emerald", 1001, 1,
                    "Reward Available",
                    List.of("Click to claim", "Multiplier: x{multiplier}"),
                    true, // tem recompensa + animação
                    "circle"
            ));

            // CLAIMED
            dayStates.put("CLAIMED", createState(
                    "lime_dye", 1002, 1,
                    "Claimed",
                    List.of("Already claimed"),
                    false, null
            ));

            // LOCKED
            dayStates.put("LOCKED", createState(
                    "gray_dye", 1003, 1,
                    "Locked",
                    List.of("Come back later"),
                    false, null
            ));

            // LOST
            dayStates.put("LOST", createState(
                    "red_dye", 1004, 1,
                    "Lost",
                    List.of("You missed this reward"),
                    false, null
            ));

            // Atribui estados ao dia
            dayEntry.states = dayStates;
            // Keys 1 to 31 match the range the test command accepts.
            daysMap.put(day, dayEntry);
        });

        // Atribui dias ao objeto principal
        cfg.days = daysMap;

        return cfg;
    }

    // ===============================
    // MÉTODO AUXILIAR CREATE STATE
    // ===============================
    private static DailyUIConfig.UIStateEntry createState(
            String material,
            int customModelData,
            int amount,
            String title,
            List<String> lore,
            boolean withReward,
            String animationType
    ) {
        // Only states built with withReward get rewards and an animation. The others leave both
        // null, and Gson omits them when writing.
        DailyUIConfig.UIStateEntry s = new DailyUIConfig.UIStateEntry();
        s.material = material;
        s.custom_model_data = customModelData;
        s.amount = amount;
        s.title = title;
        s.lore = lore;

        // Se tiver recompensa, cria rewards e animação
        if (withReward) {
            // Rewards
            s.rewards = new DailyUIConfig.UIStateEntry.Rewards();
            // %player% and %amount_1% are placeholders. The amount map below pairs %amount_1% with
            // 10.
            s.rewards.actions = List.of(
                    "[command] give %player% diamond %amount_1%",
                    "[message] You received your daily reward!",
                    "[sound] minecraft:entity.player.levelup"
            );
            s.rewards.amount = new HashMap<>();
            s.rewards.amount.put("%amount_1%", 10);

            // Animation
            s.animation = new DailyUIConfig.UIStateEntry.Animation();
            s.animation.type = animationType;
            // The animation reuses the state's own material as its only item.
            s.animation.items = List.of(material);
        }

        return s;
    }

    // ===============================
    // MÉTODO SAVE
    // ===============================
    private static void save(File file, DailyUIConfig cfg) throws Exception {
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(cfg, writer);
        }
    }

    // ===============================
    // GETTER
    // ===============================
    public static DailyUIConfig get() {
        return config;
    }
}
