/*
 * Each tick, in biomes the helper classes as forest or swamp at the player's block, this rolls a
 * spawn chance scaled by config intensities and raised by rain. It then tries two random points in
 * a 32-block-wide square, from half a block below to 2.5 blocks above the player's feet. A fog
 * particle spawns wherever the point's block is air, and points in other blocks are skipped
 * without a retry.
 */
package com.syrefen.ambientleaves.particle.handler;

import com.syrefen.ambientleaves.config.AmbientConfig;
import com.syrefen.ambientleaves.manager.WeatherManager;
import com.syrefen.ambientleaves.particle.AmbientParticles;
import com.syrefen.ambientleaves.util.BiomeHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

/**
 * Particle handler for ground fog in forests and swamps.
 */
public class ForestFogParticleHandler {

    private final AmbientConfig config;
    private final WeatherManager weatherManager;
    private final RandomSource random = RandomSource.create();

    public ForestFogParticleHandler(AmbientConfig config, WeatherManager weatherManager) {
        this.config = config;
        this.weatherManager = weatherManager;
    }

    public void tick(Minecraft client) {
        ClientLevel world = client.level;
        if (world == null || client.player == null) return;

        BlockPos playerPos = client.player.blockPosition();

        // Only in forest/swamp biomes
        if (!BiomeHelper.isForestOrSwamp(world, playerPos)) return;

        float intensity = config.forestFogIntensity *
                config.ambientParticlesIntensity;

        // Rain increases fog effect
        if (weatherManager.isRaining()) {
            // For example, a rain intensity of 1.0 multiplies by 1.8, raising the base chance of
            // 0.12 to 0.216.
            intensity *= 1.0f + weatherManager.getRainIntensity() * 0.8f;
        }

        float spawnChance = 0.12f * intensity;

        // A combined intensity of about 8.34 or more makes the chance reach 1, so every tick
        // passes.
        if (random.nextFloat() > spawnChance) return;

        // Spawn fog near ground level
        int radius = 16;
        for (int i = 0; i < 2; i++) {
            double px = playerPos.getX() + (random.nextDouble() - 0.5) * radius * 2;
            // The offset ranges from -0.5 to 2.5 relative to the player's feet.
            double py = playerPos.getY() + random.nextDouble() * 3.0 - 0.5; // Stay close to ground
            double pz = playerPos.getZ() + (random.nextDouble() - 0.5) * radius * 2;

            BlockPos particlePos = BlockPos.containing(px, py, pz);
            if (world.getBlockState(particlePos).isAir()) {
                double vx = (random.nextDouble() - 0.5) * 0.003;
                // Vertical speed is never negative, 0 to 0.001, so the fog barely rises.
                double vy = random.nextDouble() * 0.001;
                double vz = (random.nextDouble() - 0.5) * 0.003;

                world.addParticle(AmbientParticles.FOREST_FOG, px, py, pz, vx, vy, vz);
            }
        }
    }
}
