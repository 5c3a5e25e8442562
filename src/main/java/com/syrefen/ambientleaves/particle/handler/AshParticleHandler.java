/*
 * Each tick, with a chance scaled by two config intensities, this samples up to four random blocks
 * in a cube around the player. At the first one that is lava, fire, soul fire, a campfire or
 * magma, it spawns one slowly rising ash particle above it and stops. The config fields are read
 * on every tick, so changes to intensity or search radius apply on the next call.
 */
package com.syrefen.ambientleaves.particle.handler;

import com.syrefen.ambientleaves.config.AmbientConfig;
import com.syrefen.ambientleaves.particle.AmbientParticles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Particle handler for ash rising above nearby heat sources.
 */
public class AshParticleHandler {

    private final AmbientConfig config;
    private final RandomSource random = RandomSource.create();

    public AshParticleHandler(AmbientConfig config) {
        this.config = config;
    }

    public void tick(Minecraft client) {
        ClientLevel world = client.level;
        if (world == null || client.player == null) return;

        BlockPos playerPos = client.player.blockPosition();

        float spawnChance = 0.2f *
                config.ashIntensity *
                config.ambientParticlesIntensity;

        // For example, both intensities at 1.0 give a chance of 0.2, so about one tick in five
        // gets past here. A combined intensity of 5 or more makes the chance at least 1, and then
        // every tick passes.
        if (random.nextFloat() > spawnChance) return;

        // Find lava/fire sources nearby
        int radius = config.ashSearchRadius;
        // Only four random probes are made per tick, so a nearby heat source is found only now and
        // then. With radius 8 the cube holds 17^3 = 4913 positions.
        for (int i = 0; i < 4; i++) {
            // nextInt(2r+1) - r gives an offset in [-r, r]; for example, radius 8 gives
            // nextInt(17) in 0..16, shifted to -8..8. The radius must be zero or more to keep the
            // bound positive.
            int dx = random.nextInt(radius * 2 + 1) - radius;
            int dy = random.nextInt(radius * 2 + 1) - radius;
            int dz = random.nextInt(radius * 2 + 1) - radius;

            BlockPos checkPos = playerPos.offset(dx, dy, dz);
            BlockState state = world.getBlockState(checkPos);

            if (isHeatSource(state)) {
                // Spawn ash above heat source
                double px = checkPos.getX() + random.nextDouble();
                // Places the particle one to three blocks above the source, anywhere within its
                // horizontal cell.
                double py = checkPos.getY() + 1.0 + random.nextDouble() * 2.0;
                double pz = checkPos.getZ() + random.nextDouble();

                double vx = (random.nextDouble() - 0.5) * 0.004;
                // Always rising, at 0.003 to 0.008 per tick, with horizontal drift of at most
                // ±0.002.
                double vy = 0.003 + random.nextDouble() * 0.005;
                double vz = (random.nextDouble() - 0.5) * 0.004;

                world.addParticle(AmbientParticles.ASH, px, py, pz, vx, vy, vz);
                // Returning at the first hit caps output at one ash particle per tick.
                return;
            }
        }
    }

    /**
     * is(Block) compares only the block, so a campfire counts whether it is lit or not.
     */
    private boolean isHeatSource(BlockState state) {
        return state.is(Blocks.LAVA) ||
                state.is(Blocks.FIRE) ||
                state.is(Blocks.SOUL_FIRE) ||
                state.is(Blocks.CAMPFIRE) ||
                state.is(Blocks.SOUL_CAMPFIRE) ||
                state.is(Blocks.MAGMA_BLOCK);
    }
}
