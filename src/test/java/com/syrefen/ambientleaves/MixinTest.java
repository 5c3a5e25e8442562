/*
 * Checks what the mod's mixins change: vanilla leaf particles blocked while replaceVanillaLeaves
 * is set, the client world mixin recorded as applied, and the mod list's private mods field
 * holding an ArrayList. A plains level is set once before all cases.
 */
package com.syrefen.ambientleaves;

import static org.junit.jupiter.api.Assertions.*;

import com.syrefen.ambientleaves.particle.AmbientParticles;

import java.lang.reflect.Field;
import java.util.ArrayList;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.neoforge.client.gui.ModListScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.ClassInfo;

/** Jobs 13 and 14, with the mixins applied by Mixin from the mod's mixin config. */
class MixinTest extends TestHost {
    @BeforeAll
    static void start() {
        minecraft.setLevel(TestHost.world(Biomes.PLAINS, 0.8f));
    }

    @Test
    void replaceVanillaLeavesStopsOnlyVanillaLeafParticles() {
        ParticleEngine engine = minecraft.particleEngine;
        assertTrue(TestHost.config().replaceVanillaLeaves);
        assertNull(engine.createParticle(ParticleTypes.CHERRY_LEAVES, 0, 70, 0, 0, 0, 0));
        assertNull(engine.createParticle(ParticleTypes.TINTED_LEAVES, 0, 70, 0, 0, 0, 0));
        assertNotNull(engine.createParticle(ParticleTypes.FLAME, 0, 70, 0, 0, 0, 0));
        // With replacement on, cherry and tinted leaves give null, while other vanilla particles
        // and the mod's own cherry leaf are still made.
        assertNotNull(engine.createParticle(AmbientParticles.FALLING_LEAF_CHERRY, 0, 70, 0, 0, 0, 0));

        TestHost.config().replaceVanillaLeaves = false;
        assertNotNull(engine.createParticle(ParticleTypes.CHERRY_LEAVES, 0, 70, 0, 0, 0, 0));
        assertNotNull(engine.createParticle(ParticleTypes.PALE_OAK_LEAVES, 0, 70, 0, 0, 0, 0));
        // With it off, vanilla leaves including pale oak are made again; the flag is put back for
        // later cases.
        TestHost.config().replaceVanillaLeaves = true;
    }

    @Test
    void clientWorldMixinIsAppliedToClientLevel() {
        // Mixin's class data for the named mixin must list at least one applied mixin.
        assertFalse(ClassInfo.forName("com/syrefen/ambientleaves/mixin/ClientWorldMixin").getAppliedMixins().isEmpty());
    }

    @Test
    void modListHoldsAMutableListAfterReload() throws Exception {
        Field mods = ModListScreen.class.getDeclaredField("mods");
        mods.setAccessible(true);
        // The private field is read by reflection from a fresh screen and must be exactly
        // ArrayList, not any other List.
        assertEquals(ArrayList.class, mods.get(new ModListScreen(null)).getClass());
    }
}
