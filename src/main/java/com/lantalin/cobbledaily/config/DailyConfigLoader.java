package com.lantalin.cobbledaily.config;

import com.lantalin.cobbledaily.storage.CobbleDailyStorage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;

public final class DailyConfigLoader {

    // ===============================
    // GSON INSTANCE
    // ===============================
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    // ===============================
    // CONFIG ATUAL
    // ===============================
    private static DailyConfig config;

    // ===============================
    // MÉTODO PRINCIPAL DE LOAD
    // ===============================
    public static void load() {
        // A missing file is created from defaults. An existing file is read as is and never
        // rewritten. Any read or parse error is only printed, so config keeps its previous value.
        // With none, as on first load or after an empty file (Gson returns null), the defaults
        // are used in memory.
        try {
            // Arquivo config.json no diretório base
            File file = new File(CobbleDailyStorage.baseDir(), "config.json");

            if (!file.exists()) {
                // Cria a config padrão
                config = createDefault();
                // If writing fails, the defaults are still kept in memory.
                save(file, config);
            } else {
                // Carrega config existente
                try (FileReader reader = new FileReader(file)) {
                    config = GSON.fromJson(
                            reader,
                            DailyConfig.class
                    );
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
    private static DailyConfig createDefault() {
        DailyConfig cfg = new DailyConfig();

        // Cria permissões padrão
        cfg.permissions = new HashMap<>();
        DailyConfig.PermissionEntry user = new DailyConfig.PermissionEntry();
        user.multiplier = 1;
        cfg.permissions.put("cobbledaily.user", user);

        DailyConfig.PermissionEntry vip = new DailyConfig.PermissionEntry();
        vip.multiplier = 2;
        cfg.permissions.put("cobbledaily.vip", vip);

        return cfg;
    }

    // ===============================
    // MÉTODO SAVE
    // ===============================
    private static void save(File file, DailyConfig cfg) throws Exception {
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(cfg, writer);
        }
    }

    // ===============================
    // GETTER
    // ===============================
    public static DailyConfig get() {
        // This is null until the first load. reload swaps the instance, so callers should not
        // keep it.
        return config;
    }
}
