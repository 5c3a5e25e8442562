/*
 * At most one pollen particle spawns around the player per tick. This happens only when the day
 * clock is between 500 and 13000, the helper reports a flower biome and the player's block can see
 * the sky. The chance is scaled by two config intensities, and the point is dropped if its block
 * is not air.
 */
package com.syrefen.ambientleaves.particle.handler;

import com.syrefen.ambientleaves.config.AmbientConfig;
import com.syrefen.ambientleaves.particle.AmbientParticles;
import com.syrefen.ambientleaves.util.BiomeHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

/**
 * Particle handler for flowing/floating pollen during daytime in flower biomes.
 */
public class PollenParticleHandler {

    private final AmbientConfig config;
    private final RandomSource random = RandomSource.create();

    public PollenParticleHandler(AmbientConfig config) {
        this.config = config;
    }

    public void tick(Minecraft client) {
        ClientLevel world = client.level;
        if (world == null || client.player == null) return;

        BlockPos playerPos = client.player.blockPosition();

        // Only spawn during daytime
        long timeOfDay = world.getDayTime() % 24000;
        // The remainder gives the tick within the current day, and 500..13000 inclusive passes. A
        // negative day time gives a negative remainder and is rejected by the lower bound.
        if (timeOfDay > 13000 || timeOfDay < 500) return;

        // Only in flower biomes
        if (!BiomeHelper.isFlowerBiome(world, playerPos)) return;

        // Only above ground
        if (!world.canSeeSky(playerPos)) return;

        float spawnChance = 0.10f *
                config.pollenIntensity *
                config.ambientParticlesIntensity;

        // With both intensities at 1.0, about one tick in ten continues.
        if (random.nextFloat() > spawnChance) return;

        // Spawn pollen floating around the player
        int radius = 12;
        // Horizontal offsets lie in [-12, 12), and the height lies 0 to 6 above the player's feet.
        double px = playerPos.getX() + (random.nextDouble() - 0.5) * radius * 2;
        double py = playerPos.getY() + random.nextDouble() * 6.0;
        double pz = playerPos.getZ() + (random.nextDouble() - 0.5) * radius * 2;

        BlockPos particlePos = BlockPos.containing(px, py, pz);
        if (world.getBlockState(particlePos).isAir()) {
            double vx = (random.nextDouble() - 0.5) * 0.002;
            // Always rising, at 0.001 to 0.003 per tick.
            double vy = 0.001 + random.nextDouble() * 0.002; // Flow upward
            double vz = (random.nextDouble() - 0.5) * 0.002;

            world.addParticle(AmbientParticles.POLLEN, px, py, pz, vx, vy, vz);
        }
    }
}
