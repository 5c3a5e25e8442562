/*
 * Each tick, a target particle count is set from config intensity, rain and thunder. The handler
 * then samples random columns around the player, scanning each from a configured height down to
 * four blocks below the player for a leaf block with open space beneath it. For each hit, it picks
 * a species particle from the block and mixes an outward push away from neighbouring foliage with
 * a wind drift. The wind's direction turns with an internal tick counter. The loop ends once the
 * count is met or the attempt budget runs out, so areas with few leaves may get fewer particles
 * than planned.
 */
package com.syrefen.ambientleaves.particle.handler;

import com.syrefen.ambientleaves.config.AmbientConfig;
import com.syrefen.ambientleaves.manager.WeatherManager;
import com.syrefen.ambientleaves.particle.AmbientParticles;
import com.syrefen.ambientleaves.util.AmbientFeatureSupport;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Handles falling leaf particle spawning from leaf blocks near the player.
 */
public class FallingLeavesHandler {

    private final AmbientConfig config;
    private final WeatherManager weatherManager;
    private final RandomSource random = RandomSource.create();
    /**
     * Counts only ticks that pass the null check below, and drives the slowly rotating wind
     * direction.
     */
    private long tickCounter = 0;

    public FallingLeavesHandler(AmbientConfig config, WeatherManager weatherManager) {
        this.config = config;
        this.weatherManager = weatherManager;
    }

    public void tick(Minecraft client) {
        ClientLevel world = client.level;
        if (world == null || client.player == null) return;

        tickCounter++;
        BlockPos playerPos = client.player.blockPosition();

        // Calculate spawn attempts based on intensity and weather
        float intensityMult = config.fallingLeavesIntensity;

        // Rain boost
        if (config.fallingLeavesRainBoost && weatherManager.isRaining()) {
            // For example, a rain intensity of 0.5 multiplies the count by 1.75.
            intensityMult *= 1.0f + weatherManager.getRainIntensity() * 1.5f;
        }

        // Thunderstorm boost
        if (weatherManager.isThundering()) {
            // Stacks with the rain boost: rain at 0.5 plus thunder gives 1.75 * 1.8 = 3.15.
            intensityMult *= 1.8f;
        }

        float targetSpawns = config.fallingLeavesMaxPerTick * intensityMult;

        // Adaptive logic: 20% chance for a spike (Dense Leaves)
        if (random.nextFloat() < 0.2f) {
            // The expected multiplier over both branches is 0.2 * 2.5 + 0.8 * 0.8 = 1.14.
            targetSpawns *= 2.5f;
        } else {
            targetSpawns *= 0.8f; // Default to sparse
        }

        int maxSpawns = (int) targetSpawns;
        // Stochastic rounding: a target of 2.4 gives 2, raised to 3 with a 40% chance, so the
        // average matches the fractional target.
        if (random.nextFloat() < targetSpawns - maxSpawns) {
            maxSpawns++;
        }
        // At least one spawn is sought every tick, even when the intensity or the per-tick maximum
        // is zero.
        if (maxSpawns < 1) maxSpawns = 1;

        int spawned = 0;
        int attempts = 0;
        // Each wanted particle gets 40 tries, with a floor of 80; for example, 3 spawns allow 120
        // attempts.
        int maxAttempts = Math.max(80, maxSpawns * 40);
        // The configured radius is clamped to 8..16, so the sampled square spans 17 to 33 blocks
        // per side.
        int spawnRadius = Math.min(16, Math.max(8, config.fallingLeavesSpawnRadius));

        while (spawned < maxSpawns && attempts < maxAttempts) {
            attempts++;

            // Random horizontal offset within radius
            int dx = random.nextInt(spawnRadius * 2 + 1) - spawnRadius;
            int dz = random.nextInt(spawnRadius * 2 + 1) - spawnRadius;

            // Look for leaf blocks at various heights
            for (int dy = config.fallingLeavesSpawnHeight; dy >= -4; dy--) {
                BlockPos checkPos = playerPos.offset(dx, dy, dz);
                BlockState state = world.getBlockState(checkPos);

                if (state.getBlock() instanceof LeavesBlock || state.is(BlockTags.LEAVES)) {
                    BlockPos belowPos = checkPos.below();
                    BlockState belowState = world.getBlockState(belowPos);
                    // The block below must be air or non-occluding, which keeps the particle out
                    // of solid blocks. If the check fails, the scan moves further down the column.
                    if (belowState.isAir() || !belowState.canOcclude()) {
                        SimpleParticleType leafType = getLeafParticleType(state.getBlock(), world, checkPos);

                        // A null type (a disabled species) does not end the column; the scan keeps
                        // going downward.
                        if (leafType != null) {
                            // Density-aware outward direction
                            double[] outward = calculateOutwardVector(world, checkPos);

                            // Dynamic momentum (outward explosion)
                            double outwardSpeed = 0.012 + random.nextDouble() * 0.025;
                            // 10% of particles get 2.6 times the base speed of 0.012 to 0.037, 20%
                            // get 1.6 times, and the rest keep the base.
                            float distanceRoll = random.nextFloat();
                            if (distanceRoll < 0.10f) {
                                outwardSpeed *= 2.6;
                            } else if (distanceRoll < 0.30f) {
                                outwardSpeed *= 1.6;
                            }

                            // Wind-aligned drift with variable influence
                            double windIntensity = weatherManager.getWindIntensity();
                            // The angle advances 0.005 rad per tick, so the wind makes a full turn
                            // in about 1257 counted ticks.
                            double timeAngle = (tickCounter * 0.005) % (Math.PI * 2);
                            double windDirX = Math.cos(timeAngle);
                            double windDirZ = Math.sin(timeAngle);
                            // With wind intensity 0, the strength is 0.006 scaled by a random 0.6
                            // to 1.4, which gives 0.0036 to 0.0084.
                            double windStrength = (0.006 + windIntensity * 0.035) * (0.6 + random.nextDouble() * 0.8);

                            // Combine outward momentum + wind drift
                            double vx = outward[0] * outwardSpeed + windDirX * windStrength;
                            double vy = -0.01 - random.nextDouble() * 0.02; // Balanced fall speed
                            double vz = outward[1] * outwardSpeed + windDirZ * windStrength;

                            // Spawn just below the leaf block
                            double px = checkPos.getX() + 0.05 + random.nextDouble() * 0.9;
                            // Spawns 0.02 to 0.14 below the leaf block's bottom face, inset 0.05
                            // from its side edges.
                            double py = checkPos.getY() - 0.02 - random.nextDouble() * 0.12;
                            double pz = checkPos.getZ() + 0.05 + random.nextDouble() * 0.9;

                            world.addParticle(leafType, px, py, pz, vx, vy, vz);
                            spawned++;
                            // Leaves only the height scan; the while loop then picks a new column.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Calculates a vector pointing away from dense leaf clusters.
     * @return A double array [x, z] representing the outward direction.
     */
    private double[] calculateOutwardVector(ClientLevel world, BlockPos pos) {
        // The count on each axis runs from -1 to 1, and the result points away from it. For
        // example, leaves only east and south give (1, 1), which becomes (-0.707, -0.707),
        // pointing west and north.
        int densityX = 0;
        int densityZ = 0;

        if (isFoliage(world, pos.east())) densityX++;
        if (isFoliage(world, pos.west())) densityX--;
        if (isFoliage(world, pos.south())) densityZ++;
        if (isFoliage(world, pos.north())) densityZ--;

        double dirX = -densityX;
        double dirZ = -densityZ;

        // If exactly central or surrounded equally, random outward direction
        if (Math.abs(dirX) < 0.01 && Math.abs(dirZ) < 0.01) {
            double angle = random.nextDouble() * Math.PI * 2;
            dirX = Math.cos(angle);
            dirZ = Math.sin(angle);
        } else {
            // Normalize
            double len = Math.sqrt(dirX * dirX + dirZ * dirZ);
            dirX /= len;
            dirZ /= len;

            // Extra variance jitter: -0.35 to +0.35 radians (-20 to +20 degrees)
            double jitter = (random.nextDouble() - 0.5) * 0.7;
            double cos = Math.cos(jitter);
            double sin = Math.sin(jitter);

            // A 2D rotation by the jitter angle, which keeps the vector at unit length.
            double rx = dirX * cos - dirZ * sin;
            double rz = dirX * sin + dirZ * cos;
            dirX = rx;
            dirZ = rz;
        }
        return new double[]{dirX, dirZ};
    }

    private boolean isFoliage(ClientLevel world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        // Uses the same leaf test as the column scan in tick.
        return state.getBlock() instanceof LeavesBlock || state.is(BlockTags.LEAVES);
    }

    private SimpleParticleType getLeafParticleType(Block block, ClientLevel world, BlockPos pos) {
        // Species are matched by substring of the description id in this order, so the order
        // matters. Pale oak is tested before oak, and the oak test excludes "dark" so dark oak
        // falls through to its own line.
        String path = block.getDescriptionId().toLowerCase(Locale.ROOT);

        if (path.contains("pale_oak") && AmbientFeatureSupport.supportsPaleOak()) {
            return config.enablePaleOakLeaves ? AmbientParticles.FALLING_LEAF_PALE_OAK : null;
        }
        // When pale oak is not supported, its ids reach this branch, because they contain "oak"
        // without "dark".
        if (block == Blocks.OAK_LEAVES || (path.contains("oak") && !path.contains("dark"))) {
            if (!config.enableOakLeaves) return null;
            if (config.enableAutumnLeaves) {
                boolean isAutumn = isAutumnBiome(world, pos);
                // Autumn oak appears 40% of the time in autumn biomes and 11% elsewhere.
                if ((isAutumn && random.nextFloat() < 0.4f) || (!isAutumn && random.nextFloat() < 0.11f)) {
                    return AmbientParticles.FALLING_LEAF_AUTUMN_OAK;
                }
            }
            return AmbientParticles.FALLING_LEAF_OAK;
        }
        if (block == Blocks.BIRCH_LEAVES || path.contains("birch")) return config.enableBirchLeaves ? AmbientParticles.FALLING_LEAF_BIRCH : null;
        if (block == Blocks.SPRUCE_LEAVES || path.contains("spruce")) return config.enableSpruceLeaves ? AmbientParticles.FALLING_LEAF_SPRUCE : null;
        if (block == Blocks.JUNGLE_LEAVES || path.contains("jungle")) return config.enableJungleLeaves ? AmbientParticles.FALLING_LEAF_JUNGLE : null;
        if (block == Blocks.ACACIA_LEAVES || path.contains("acacia")) return config.enableAcaciaLeaves ? AmbientParticles.FALLING_LEAF_ACACIA : null;
        if (block == Blocks.DARK_OAK_LEAVES || path.contains("dark_oak")) return config.enableDarkOakLeaves ? AmbientParticles.FALLING_LEAF_DARK_OAK : null;
        if (block == Blocks.MANGROVE_LEAVES || path.contains("mangrove")) return config.enableMangroveLeaves ? AmbientParticles.FALLING_LEAF_MANGROVE : null;
        if (block == Blocks.CHERRY_LEAVES || path.contains("cherry")) return config.enableCherryPetals ? AmbientParticles.FALLING_LEAF_CHERRY : null;
        if (block == Blocks.AZALEA_LEAVES || block == Blocks.FLOWERING_AZALEA_LEAVES || path.contains("azalea")) return config.enableAzaleaLeaves ? AmbientParticles.FALLING_LEAF_AZALEA : null;

        // Poplar support
        if (path.contains("red_poplar")) return AmbientParticles.FALLING_LEAF_RED_POPLAR;
        if (path.contains("orange_poplar")) return AmbientParticles.FALLING_LEAF_ORANGE_POPLAR;
        if (path.contains("yellow_poplar")) return AmbientParticles.FALLING_LEAF_YELLOW_POPLAR;

        // Leaves of no known species get oak particles; a disabled species gets none.
        return AmbientParticles.FALLING_LEAF_OAK; // Fallback
    }

    private boolean isAutumnBiome(ClientLevel world, BlockPos pos) {
        try {
            // Counts as autumn only when the base temperature is strictly between 0.15 and 0.50.
            float temp = world.getBiome(pos).value().getBaseTemperature();
            // Autumn biomes are typically mid-range temperature, not hot and not cold
            return temp > 0.15f && temp < 0.50f;
        } catch (Throwable t) {
            // Any failure while reading the biome counts as not autumn.
            return false;
        }
    }
}
