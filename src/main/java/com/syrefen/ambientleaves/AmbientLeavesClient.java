package com.syrefen.ambientleaves;

import com.syrefen.ambientleaves.config.AmbientConfig;
import com.syrefen.ambientleaves.manager.AmbienceManager;
import com.syrefen.ambientleaves.manager.WeatherManager;

import net.minecraft.client.Minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ambient Leaves - Common Client Initialization
 *
 * This class contains the core logic for the client-side ambient systems
 * initialization and tick handling.
 */
public class AmbientLeavesClient {
    public static final String MOD_ID = "ambientleaves";
    public static final Logger LOGGER = LoggerFactory.getLogger("AmbientLeavesClient");

    // Singleton instance to manage client systems
    private static AmbientLeavesClient instance;

    private AmbientConfig config;
    private AmbienceManager ambienceManager;
    private WeatherManager weatherManager;

    /**
     * Creates the one shared instance on first use. It is synchronized so two threads calling it
     * at once cannot build two instances.
     */
    public static synchronized AmbientLeavesClient getInstance() {
        if (instance == null) {
            instance = new AmbientLeavesClient();
        }
        return instance;
    }

    /**
     * Initialize common client-side systems.
     * @param config The AmbientConfig instance.
     */
    public void init(AmbientConfig config) {
        this.config = config;

        // The weather manager must exist first because the ambience manager takes it in its
        // constructor. Calling init again replaces both managers with new ones.
        this.weatherManager = new WeatherManager();
        // AmbienceManager receives the WeatherManager
        this.ambienceManager = new AmbienceManager(config, weatherManager);

        LOGGER.info("Ambient Leaves common client systems initialized.");
    }

    /**
     * Handle client tick events.
     * @param client The Minecraft client instance.
     */
    public void tick(Minecraft client) {
        // Skip if no player/world or the game is paused
        if (client.level == null || client.player == null || client.isPaused()) {
            return;
        }

        // Update systems
        if (weatherManager != null) {
            // Both managers stay null until init runs, so a tick before init does nothing. Weather
            // is updated before ambience within each tick.
            weatherManager.tick(client);
        }

        // Update ambience
        if (ambienceManager != null) {
            ambienceManager.tick(client);
        }
    }

    // Getters for systems
    public AmbientConfig getConfig() {
        // Returns null until init has been called.
        return config;
    }

    public WeatherManager getWeatherManager() {
        return weatherManager;
    }

    public AmbienceManager getAmbienceManager() {
        return ambienceManager;
    }
}
