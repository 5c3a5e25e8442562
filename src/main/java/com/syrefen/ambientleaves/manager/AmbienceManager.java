/*
 * Drives the client's ambient effects from one tick call. Each call counts a tick and goes on only
 * when the count is a multiple of the configured interval. It then runs the falling-leaf handler,
 * the four biome particle handlers and the sound manager, in that fixed order, each behind its
 * config flags. All handlers are built once in the constructor and share the one config object.
 * The leaf and fog handlers also share the weather manager.
 */
package com.syrefen.ambientleaves.manager;

import com.syrefen.ambientleaves.config.AmbientConfig;
import com.syrefen.ambientleaves.particle.handler.AshParticleHandler;
import com.syrefen.ambientleaves.particle.handler.CaveDustParticleHandler;
import com.syrefen.ambientleaves.particle.handler.FallingLeavesHandler;
import com.syrefen.ambientleaves.particle.handler.ForestFogParticleHandler;
import com.syrefen.ambientleaves.particle.handler.PollenParticleHandler;
import com.syrefen.ambientleaves.sound.AmbientSoundManager;

import net.minecraft.client.Minecraft;

/**
 * Master manager that ties together all ambient systems:
 * falling leaves, biome particles, and ambient sounds.
 */
public class AmbienceManager {

    private final AmbientConfig config;
    /**
     * Only handed on to the leaf and fog handlers; this class never calls its tick, so it does not
     * advance weather state.
     */
    private final WeatherManager weatherManager;

    // Sub-managers
    private final FallingLeavesHandler fallingLeavesHandler;
    private final CaveDustParticleHandler caveDustHandler;
    private final ForestFogParticleHandler forestFogHandler;
    private final PollenParticleHandler pollenHandler;
    private final AshParticleHandler ashHandler;
    private final AmbientSoundManager soundManager;

    /**
     * Counts every call to tick, including calls skipped by the interval check.
     */
    private int tickCounter = 0;

    /**
     * Config fields are read on every tick rather than cached, so edits to this same config object
     * take effect on the next qualifying tick without rebuilding the handlers.
     */
    public AmbienceManager(AmbientConfig config, WeatherManager weatherManager) {
        this.config = config;
        this.weatherManager = weatherManager;

        this.fallingLeavesHandler = new FallingLeavesHandler(config, weatherManager);
        this.caveDustHandler = new CaveDustParticleHandler(config);
        this.forestFogHandler = new ForestFogParticleHandler(config, weatherManager);
        this.pollenHandler = new PollenParticleHandler(config);
        this.ashHandler = new AshParticleHandler(config);
        this.soundManager = new AmbientSoundManager(config);
    }

    /**
     * Ticks all ambient systems.
     * Uses the configured particleTickInterval to control spawn frequency.
     */
    public void tick(Minecraft client) {
        // The increment comes before the check, so the first call is tick 1. With an interval of
        // 4, handlers run on calls 4, 8, 12 and so on; with 1 they run every call.
        // particleTickInterval must be non-zero, because the modulo would throw
        // ArithmeticException on zero.
        tickCounter++;

        // Respect particle tick interval
        if (tickCounter % config.particleTickInterval != 0) return;

        // Falling leaves
        if (config.fallingLeavesEnabled) {
            fallingLeavesHandler.tick(client);
        }

        // Ambient biome particles (cave dust, forest fog, pollen, ash)
        if (config.ambientParticlesEnabled) {
            // Each biome particle runs only when both the master ambientParticlesEnabled flag and
            // its own flag are true.
            if (config.caveDustEnabled) caveDustHandler.tick(client);
            if (config.forestFogEnabled) forestFogHandler.tick(client);
            if (config.pollenEnabled) pollenHandler.tick(client);
            if (config.ashEnabled) ashHandler.tick(client);
        }

        // Ambient sounds
        if (config.ambientSoundsEnabled) {
            soundManager.tick(client);
        }
    }

    // Getters for sub-managers (for external access)
    public FallingLeavesHandler getFallingLeavesHandler() { return fallingLeavesHandler; }
    /**
     * Only the leaf handler and sound manager are exposed; the other handlers can be reached only
     * through tick.
     */
    public AmbientSoundManager getSoundManager() { return soundManager; }
}
