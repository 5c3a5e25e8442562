/*
 * Checks falling-leaf particles under leaf canopies: each species matching the block above it, the
 * autumn oak share by temperature, more leaves in rain, a modded leaf block, the oak toggle, and
 * no leaves under a closed underside. canopies builds two canopies at Y 70 on either side of the
 * player at Y 64. The helpers leaves and autumnShare read what the engine recorded since the
 * player entered.
 */
package com.syrefen.ambientleaves;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 6: leaves of each canopy's species fall from under it. */
class FallingLeavesTest extends TestHost {
    @BeforeAll
    static void start() {
        TestHost.config().particleTickInterval = 1;
    }

    /** An oak canopy west of the player and one of the given block east of it, at Y 70. */
    private static ClientLevel canopies(Block east, float temperature) {
        // Below 0.5 the world is a taiga, otherwise a forest, so the temperature picks both the
        // biome and its value.
        ClientLevel level = TestHost.world(temperature < 0.5f ? Biomes.TAIGA : Biomes.FOREST, temperature);
        // The west canopy runs from x -9 to -2 and the east one from 2 to 9, both z -4 to 4; x -1
        // to 1 stays open.
        Main.fill(level, Blocks.OAK_LEAVES, -9, 70, -4, -2, 70, 4);
        Main.fill(level, east, 2, 70, -4, 9, 70, 4);
        TestHost.enter(level, 0.5, 64, 0.5);
        return level;
    }

    @Test
    void eachCanopyDropsItsSpeciesJustBelowIt() {
        ClientLevel level = canopies(Blocks.BIRCH_LEAVES, 0.7f);
        TestHost.tick(200);
        assertTrue(TestHost.spawned("falling_leaf_oak") > 20);
        assertTrue(TestHost.spawned("falling_leaf_birch") > 20);
        for (ParticleEngine.Spawned leaf : leaves()) {
            // Each leaf starts within the top 0.2 of the air block just under Y 70 and right under
            // a leaves block.
            assertTrue(leaf.y() > 69.8 && leaf.y() < 70.0, "y " + leaf.y());
            assertTrue(level.getBlockState(BlockPos.containing(leaf.x(), 70, leaf.z())).is(BlockTags.LEAVES));
        }
    }

    @Test
    void oakTurnsAutumnMostlyInMidTemperatureBiomes() {
        canopies(Blocks.OAK_LEAVES, 0.25f);
        TestHost.tick(300);
        double taiga = autumnShare();
        canopies(Blocks.OAK_LEAVES, 0.7f);
        TestHost.tick(300);
        double forest = autumnShare();
        // With oak on both sides, a taiga at 0.25 must give over 30 percent autumn oak and a
        // forest at 0.7 under 20 percent.
        assertTrue(taiga > 0.3 && forest < 0.2, "autumn share in taiga " + taiga + ", in forest " + forest);
    }

    private static double autumnShare() {
        double autumn = TestHost.spawned("falling_leaf_autumn_oak");
        // With no oak leaves at all this is 0.0 / 0.0, which is NaN, and every comparison with NaN
        // fails.
        return autumn / (autumn + TestHost.spawned("falling_leaf_oak"));
    }

    @Test
    void rainBringsDownMoreLeaves() {
        ClientLevel level = canopies(Blocks.OAK_LEAVES, 0.7f);
        TestHost.tick(400);
        // The first 400 ticks are thrown away, so both 200-tick windows count only leaves spawned
        // inside them.
        minecraft.particleEngine.spawned.clear();
        TestHost.tick(200);
        int clear = leaves().size();
        level.setRainLevel(1.0f);
        TestHost.tick(200);
        // The first 200 ticks in rain are also thrown away, so the rain window starts at full
        // intensity.
        minecraft.particleEngine.spawned.clear();
        TestHost.tick(200);
        int rain = leaves().size();
        // Rain must bring more than 1.6 times the clear count.
        assertTrue(rain > 1.6 * clear, "clear " + clear + ", rain " + rain);
    }

    @Test
    void speciesTogglesModdedPoplarsAndPaleOak() {
        Block poplar = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("somemod", "red_poplar_leaves"), new Block(true, false));
        // A leaf block from another namespace, tagged as leaves, is expected to give
        // falling_leaf_red_poplar particles.
        BuiltInRegistries.BLOCK.bindTag(BlockTags.LEAVES, poplar);
        canopies(poplar, 0.7f);
        TestHost.tick(100);
        assertTrue(TestHost.spawned("falling_leaf_red_poplar") > 0);

        canopies(Blocks.PALE_OAK_LEAVES, 0.7f);
        // Oak is off only for these ticks; the west oak canopy must then give no oak of either
        // kind while pale oak still falls.
        TestHost.config().enableOakLeaves = false;
        TestHost.tick(100);
        TestHost.config().enableOakLeaves = true;
        assertTrue(TestHost.spawned("falling_leaf_pale_oak") > 0);
        assertEquals(0, TestHost.spawned("falling_leaf_oak") + TestHost.spawned("falling_leaf_autumn_oak"));
    }

    @Test
    void noLeavesFallWhereBlocksCloseTheUnderside() {
        ClientLevel level = canopies(Blocks.BIRCH_LEAVES, 0.7f);
        // Stone at Y 69 closes the underside of both canopies, so no leaf of any kind may appear.
        Main.fill(level, Blocks.STONE, -9, 69, -4, 9, 69, 4);
        TestHost.tick(100);
        assertTrue(leaves().isEmpty());
    }

    private static List<ParticleEngine.Spawned> leaves() {
        // Every species shares the falling_leaf_ prefix.
        return minecraft.particleEngine.spawned.stream().filter(s -> s.id().getPath().startsWith("falling_leaf_")).toList();
    }
}
