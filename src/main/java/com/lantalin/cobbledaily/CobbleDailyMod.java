/*
 * Starts the mod when Fabric initializes it. It first calls the three storage directory accessors,
 * then loads the main and UI configs, builds the shared DailyManager, registers the commands, and
 * finally logs a banner that includes the version from the mod metadata. The manager lives in a
 * static field behind dailyManager(), so command handlers reach it without holding an instance.
 * reload() repeats the two config loads and then replaces the manager, keeping the same order:
 * configs first, manager second.
 */
package com.lantalin.cobbledaily;

import com.lantalin.cobbledaily.command.CobbleDailyCommand;
import com.lantalin.cobbledaily.config.DailyConfigLoader;
import com.lantalin.cobbledaily.config.DailyUIConfigLoader;
import com.lantalin.cobbledaily.daily.DailyManager;
import com.lantalin.cobbledaily.storage.CobbleDailyStorage;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CobbleDailyMod implements ModInitializer {

    public static final Logger LOGGER =
        LoggerFactory.getLogger("CobbleDaily");

    /**
     * Null until onInitialize runs. reload assigns a new instance instead of changing this one, so
     * a reference taken before a reload still points at the old manager.
     */
    private static DailyManager dailyManager;

    @Override
    public void onInitialize() {

        // ===============================
        // PASTAS
        // ===============================
        CobbleDailyStorage.baseDir();
        CobbleDailyStorage.uiDir();
        CobbleDailyStorage.playerDir();

        // ===============================
        // CONFIG
        // ===============================
        DailyConfigLoader.load();
        // Both loaders finish before the manager is created below, and reload keeps this same
        // order.
        DailyUIConfigLoader.load();

        // ===============================
        // MANAGER
        // ===============================
        dailyManager = new DailyManager();

        // ===============================
        // COMANDOS
        // ===============================
        CobbleDailyCommand.register();

        // ===============================
        // BANNER
        // ===============================
        String version = FabricLoader.getInstance()
                .getModContainer("cobbledaily")
                .orElseThrow()
                .getMetadata()
                .getVersion()
                .getFriendlyString();

        // Reaching this line means the lookup above found the container with id cobbledaily.
        // Without it, orElseThrow would have thrown NoSuchElementException and aborted
        // initialization before the banner.
        LOGGER.info(" ");
        LOGGER.info(" ");
        LOGGER.info("  ____                                ____            _           _       ");
        LOGGER.info(" |  _ \\  ___ _ __ ___   ___          |  _ \\ _ __ ___ (_) ___  ___| |_ ___ ");
        LOGGER.info(" | | | |/ _ \\ '_ ` _ \\ / _ \\  _____  | |_) | '__/ _ \\| |/ _ \\/ __| __/ __|");
        LOGGER.info(" | |_| |  __/ | | | | | (_) ||_____| |  __/| | | (_) | |  __/ (__| |_\\__ \\");
        LOGGER.info(" |____/ \\___|_| |_| |_|\\___/         |_|   |_|  \\___// |\\___|\\___|\\__|___/");
        LOGGER.info("                                                    |__/                 ");
        LOGGER.info("                 CobbleDaily v" + version);
        LOGGER.info(" ");
        LOGGER.info("Author: ExampleAuthor");
        LOGGER.info("Wiki: https://wiki.example/cobbledaily");
        LOGGER.info("Discord: https://chat.example/invite");
        LOGGER.info(" ");
        LOGGER.info(" ");
    }

    /**
     * Returns the manager built most recently, which is null before onInitialize. Callers should
     * look it up each time, because reload swaps it.
     */
    public static DailyManager dailyManager() {
        return dailyManager;
    }

    // ===============================
    // MÉTODO DE RELOAD
    // ===============================
    public static void reload() {

        // ===============================
        // RECARREGAR CONFIGS
        // ===============================
        DailyConfigLoader.load();
        // Only the configs and the manager are rebuilt here. The directory calls and command
        // registration from onInitialize are not repeated, and the registered handlers call
        // dailyManager() on every use, so they pick up the new instance.
        DailyUIConfigLoader.load();

        // ===============================
        // RECRIAR MANAGER
        // ===============================
        dailyManager = new DailyManager();


    }
}
