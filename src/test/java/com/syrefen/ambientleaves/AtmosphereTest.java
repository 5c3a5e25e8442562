/*
 * Checks where the mod's drifting atmosphere particles appear: cave dust in enclosed air, fog near
 * the ground in forests, pollen in flower biomes by day and ash over heat blocks. Each case builds
 * a world with world, places the player and ticks through run, which filters the recorded
 * particles by path name. The one-run-per-tick interval set before all cases applies to every one.
 */
package com.syrefen.ambientleaves;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 7 to 10: cave dust, forest fog, pollen and ash where they belong, and nowhere else. */
class AtmosphereTest extends TestHost {
    @BeforeAll
    static void start() {
        TestHost.config().particleTickInterval = 1;
    }

    /** Runs ticks with the player at the position and returns the particles of that name. */
    private static List<ParticleEngine.Spawned> run(ClientLevel level, double x, double y, double z, int ticks, String name) {
        // enter clears the recorded particles, so each call returns only what its own ticks
        // spawned.
        TestHost.enter(level, x, y, z);
        TestHost.tick(ticks);
        return minecraft.particleEngine.spawned.stream().filter(s -> s.id().getPath().equals(name)).toList();
    }

    private static ClientLevel world(ResourceKey<Biome> biome) {
        // Every world gets temperature 0.8, so only the biome key differs between cases.
        return TestHost.world(biome, 0.8f);
    }

    @Test
    void caveDustSinksThroughCaveAirButNotInTheOpen() {
        ClientLevel cave = world(Biomes.PLAINS);
        // Stone at Y 17 below the player and the world's floor at Y 63 overhead enclose the air at
        // Y 20.
        Main.fill(cave, Blocks.STONE, -3, 17, -3, 3, 17, 3);
        List<ParticleEngine.Spawned> dust = run(cave, 0.5, 20, 0.5, 300, "cave_dust");
        assertTrue(dust.size() > 20);
        for (ParticleEngine.Spawned particle : dust) {
            // Every dust particle moves downward and starts inside an air block.
            assertTrue(particle.yd() < 0);
            assertTrue(cave.getBlockState(BlockPos.containing(particle.x(), particle.y(), particle.z())).isAir());
        }
        // At x and z 100.5 the player is outside the floor spanning -24 to 24, so nothing covers
        // the sky even at Y 20.
        assertTrue(run(world(Biomes.PLAINS), 100.5, 20, 100.5, 300, "cave_dust").isEmpty(), "open sky at Y 20");
        // A single tick after re-entering may give at most two dust particles.
        assertTrue(run(cave, 0.5, 20, 0.5, 1, "cave_dust").size() <= 2);
    }

    @Test
    void forestFogNearTheGroundMoreInRainAndOnlyInForests() {
        // This 2000-tick clear dark forest run is also the baseline for the rain comparison below.
        List<ParticleEngine.Spawned> fog = run(world(Biomes.DARK_FOREST), 0.5, 64, 0.5, 2000, "forest_fog");
        for (ParticleEngine.Spawned particle : fog) {
            // Fog must start between half a block under the player's feet at 64 and three blocks
            // above them.
            assertTrue(particle.y() >= 63.5 && particle.y() < 67, "y " + particle.y());
        }
        assertTrue(run(world(Biomes.PLAINS), 0.5, 64, 0.5, 300, "forest_fog").isEmpty());

        // The swamp is expected to make forest fog, so it can carry the rain case.
        ClientLevel rain = world(Biomes.SWAMP);
        rain.setRainLevel(1.0f);
        // This 300-tick warm-up is thrown away by the next enter, letting rain intensity, which
        // rises 0.02 per tick, reach its peak before counting.
        run(rain, 0.5, 64, 0.5, 300, "forest_fog");
        int inRain = run(rain, 0.5, 64, 0.5, 2000, "forest_fog").size();
        // Rain must raise the count by more than 30 percent over the clear run of the same length.
        assertTrue(inRain > 1.3 * fog.size(), "clear " + fog.size() + ", rain " + inRain);
    }

    @Test
    void pollenRisesInFlowerBiomesByDayUnderTheSky() {
        List<ParticleEngine.Spawned> pollen = run(world(Biomes.MEADOW), 0.5, 64, 0.5, 300, "pollen");
        assertTrue(pollen.size() > 10);
        // Every pollen particle moves upward.
        assertTrue(pollen.stream().allMatch(p -> p.yd() > 0));

        ClientLevel night = world(Biomes.MEADOW);
        // Three whole days plus 14000 is night, so the time is again read within the day.
        night.setDayTime(24000 * 3 + 14000);
        assertTrue(run(night, 0.5, 64, 0.5, 300, "pollen").isEmpty());
        // At Y 40 the player is under the floor at 63.
        assertTrue(run(world(Biomes.MEADOW), 0.5, 40, 0.5, 300, "pollen").isEmpty(), "under the ground");
        assertTrue(run(world(Biomes.DARK_FOREST), 0.5, 64, 0.5, 300, "pollen").isEmpty());
    }

    @Test
    void ashRisesAboveHeatSourcesOnly() {
        // The radius stays 2 for the rest of this class, as this case does not reset it.
        TestHost.config().ashSearchRadius = 2;
        ClientLevel lava = world(Biomes.DARK_FOREST);
        // Lava replaces the floor at Y 63 and the layer under it, from -2 to 2.
        Main.fill(lava, Blocks.LAVA, -2, 62, -2, 2, 63, 2);
        List<ParticleEngine.Spawned> ash = run(lava, 0.5, 64, 0.5, 300, "ash");
        assertTrue(ash.size() > 10);
        for (ParticleEngine.Spawned particle : ash) {
            // Ash rises and starts no lower than the lava's top layer at Y 63.
            assertTrue(particle.yd() > 0 && particle.y() >= 63);
        }
        ClientLevel magma = world(Biomes.DARK_FOREST);
        magma.setBlockAndUpdate(new BlockPos(0, 64, 1), Blocks.MAGMA_BLOCK.defaultBlockState());
        // With one magma block and a row of campfires at z -2 as the only heat blocks, some ash
        // must still appear.
        Main.fill(magma, Blocks.CAMPFIRE, -2, 64, -2, 2, 65, -2);
        assertFalse(run(magma, 0.5, 64, 0.5, 300, "ash").isEmpty());
        // A dark forest with no heat block gives no ash.
        assertTrue(run(world(Biomes.DARK_FOREST), 0.5, 64, 0.5, 300, "ash").isEmpty());
    }
}
