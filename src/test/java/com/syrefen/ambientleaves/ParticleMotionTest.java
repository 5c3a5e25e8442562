/*
 * Creates particles straight from the engine and ticks the engine by hand to follow one particle's
 * life. The falling leaf starts just above the stone floor's top at Y 64 and is followed until it
 * lands, fades and leaves the engine's list. The cave dust is sampled at half its lifetime and
 * just before its end to trace its alpha.
 */
package com.syrefen.ambientleaves;

import static org.junit.jupiter.api.Assertions.*;

import com.syrefen.ambientleaves.particle.AmbientDriftParticle;
import com.syrefen.ambientleaves.particle.AmbientParticles;
import com.syrefen.ambientleaves.particle.FallingLeafParticle;


import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.world.level.biome.Biomes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 12: the particle engine ticks the mod's particles. */
class ParticleMotionTest extends TestHost {
    static ParticleEngine engine;

    @BeforeAll
    static void start() {
        minecraft.setLevel(TestHost.world(Biomes.PLAINS, 0.8f));
        engine = minecraft.particleEngine;
    }

    @Test
    void fallingLeafSwaysFallsLandsFadesAndIsRemoved() {
        // Starts 0.3 above the floor's top with a small downward speed.
        FallingLeafParticle leaf = (FallingLeafParticle) engine.createParticle(AmbientParticles.FALLING_LEAF_OAK, 0.5, 64.3, 0.5, 0, -0.01, 0);
        int landedAt = -1;
        boolean swayed = false;
        // The 400-tick cap ends the loop for a leaf that never dies, and the isAlive check after
        // it then fails.
        for (int tick = 0; tick < 400 && leaf.isAlive(); tick++) {
            double y = leaf.y;
            engine.tick();
            assertTrue(leaf.y <= y, "a leaf never rises");
            // Any change of x from its start counts as sway.
            swayed |= leaf.x != 0.5;
            if (leaf.onGround && landedAt < 0) {
                landedAt = tick;
                // On its first tick on the ground the leaf must rest exactly at 64.0.
                assertEquals(64.0, leaf.y, 1e-9, "lands on the stone");
            }
        }
        // landedAt > 0 also rules out landing on the very first tick.
        assertTrue(landedAt > 0 && swayed);
        assertFalse(leaf.isAlive());
        assertFalse(engine.particles.contains(leaf));
    }

    @Test
    void driftParticleFadesInDriftsAndFadesOut() {
        AmbientDriftParticle dust = (AmbientDriftParticle) engine.createParticle(AmbientParticles.CAVE_DUST, 0.5, 70, 0.5, 0, 0, 0);
        // A new drift particle starts fully transparent.
        assertEquals(0.0f, dust.alpha);
        int lifetime = dust.lifetime;
        // Ticks for half the lifetime, for example 20 ticks when the lifetime is 40.
        for (int tick = 0; tick < lifetime / 2; tick++) {
            engine.tick();
        }
        float full = dust.alpha;
        // By then alpha is at least 0.15 and the particle has drifted off x 0.5.
        assertTrue(full >= 0.15f && dust.x != 0.5, "alpha " + full);
        // Continues to lifetime - 1 ticks in all, one short of the end.
        for (int tick = lifetime / 2; tick < lifetime - 1; tick++) {
            engine.tick();
        }
        // Just before the end alpha is under a quarter of its midpoint value and the particle is
        // still alive.
        assertTrue(dust.alpha < full / 4 && dust.isAlive());
        engine.tick();
        engine.tick();
        // Two more ticks must remove it.
        assertFalse(dust.isAlive());
    }
}
