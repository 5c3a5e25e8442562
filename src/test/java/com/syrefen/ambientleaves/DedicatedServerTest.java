/*
 * Loads the mod as a dedicated server and checks that its particle types are registered while
 * nothing client-side is set up: no config, no config screen factory, no particle providers and no
 * client tick listener. It does not extend TestHost, so no client is started for it.
 */
package com.syrefen.ambientleaves;

import static org.junit.jupiter.api.Assertions.*;

import com.syrefen.ambientleaves.particle.AmbientParticles;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

/** Job 1 on a dedicated server: the particle types are registered, and no client part is set up. */
class DedicatedServerTest {
    @Test
    void serverRegistersTypesWithoutTheClientPart() {
        ModLoader.loadMods(Dist.DEDICATED_SERVER);

        // The types get the mod's namespace even with no client.
        assertEquals(ResourceLocation.fromNamespaceAndPath("ambientleaves", "ash"), BuiltInRegistries.PARTICLE_TYPE.getKey(AmbientParticles.ASH));
        assertNull(AmbientLeavesClient.getInstance().getConfig());
        // The first mod in the sorted list is the one under test.
        ModContainer mod = ModList.get().getSortedMods().get(0);
        assertTrue(mod.getCustomExtension(IConfigScreenFactory.class).isEmpty());

        ParticleEngine engine = new ParticleEngine();
        ModLoader.postEvent(new RegisterParticleProvidersEvent(engine));
        // Even a fresh engine handed the provider event has nothing for ASH, so createParticle
        // returns null.
        assertNull(engine.createParticle(AmbientParticles.ASH, 0, 0, 0, 0, 0, 0), "no provider was registered");
        // a tick listener would fail here, as there is no client
        assertDoesNotThrow(() -> NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()));
    }
}
