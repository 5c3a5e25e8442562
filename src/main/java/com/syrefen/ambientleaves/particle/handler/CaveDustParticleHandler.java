/*
 * When the player stands at or below a configured height with no sky view, each tick rolls a
 * config-scaled chance. It then tries two random points in a 20 by 20 by 6 box centered on the
 * player, spawning a slowly sinking dust particle at each point whose block is air. Points inside
 * non-air blocks are dropped, not retried, so a tick yields zero, one or two particles.
 */
package com.syrefen.ambientleaves.particle.handler;

import com.syrefen.ambientleaves.config.AmbientConfig;
import com.syrefen.ambientleaves.particle.AmbientParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

/**
 * Particle handler for dust/particles in caves.
 */
public class CaveDustParticleHandler {

    private final AmbientConfig config;
    private final RandomSource random = RandomSource.create();

    public CaveDustParticleHandler(AmbientConfig config) {
        this.config = config;
    }

    public void tick(Minecraft client) {
        ClientLevel world = client.level;
        if (world == null || client.player == null) return;

        BlockPos playerPos = client.player.blockPosition();

        // Only spawn in caves (low Y level and no sky access)
        if (playerPos.getY() > config.caveDustMaxY) return;
        // Both checks use the player's own block, so standing under an opening to the sky stops
        // dust even deep underground.
        if (world.canSeeSky(playerPos)) return;

        float spawnChance = 0.15f *
                config.caveDustIntensity *
                config.ambientParticlesIntensity;

        // A base chance of 0.15 at intensity 1.0 means roughly one tick in seven continues.
        if (random.nextFloat() > spawnChance) return;

        // Spawn dust particles throughout the area
        int radius = 10;
        for (int i = 0; i < 2; i++) {
            // (nextDouble - 0.5) * 20 gives a horizontal offset in [-10, 10). The vertical span
            // below is [-3, 3).
            double px = playerPos.getX() + (random.nextDouble() - 0.5) * radius * 2;
            double py = playerPos.getY() + (random.nextDouble() - 0.5) * 6.0;
            double pz = playerPos.getZ() + (random.nextDouble() - 0.5) * radius * 2;

            BlockPos particlePos = BlockPos.containing(px, py, pz);
            if (world.getBlockState(particlePos).isAir()) {
                double vx = (random.nextDouble() - 0.5) * 0.001;
                // Always downward, between -0.0005 and -0.0015 per tick.
                double vy = -0.0005 - random.nextDouble() * 0.001;
                double vz = (random.nextDouble() - 0.5) * 0.001;

                world.addParticle(AmbientParticles.CAVE_DUST, px, py, pz, vx, vy, vz);
            }
        }
    }
}
