/*
 * Checks what loading the mod on the client sets up. That is every particle type in the mod's map
 * registered under its own name, the config and ambience manager, and the written config file. It
 * also covers the config screen factory, a tick listener that moves the weather, providers making
 * the right particle class, and the platform target.
 */
package com.syrefen.ambientleaves;

import static org.junit.jupiter.api.Assertions.*;

import architectury_inject_ambientleaves_common_472482295b1a4b50b51589361715fee4_2a695b5bb673fd65a953be966f7079201788ea3e3fa2c6cbe97c3d06d9ef00f7ambientleavescommon120mc12110devjar.PlatformMethods;
import com.syrefen.ambientleaves.particle.AmbientDriftParticle;
import com.syrefen.ambientleaves.particle.AmbientParticles;
import com.syrefen.ambientleaves.particle.FallingLeafParticle;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

/** Jobs 1, 2 and 15: the client loads the mod, registers its types and providers. */
class ModLoadingTest extends TestHost {
    @Test
    void clientLoadRegistersEveryParticleTypeAndSetsUpTheClient() throws Exception {
        // The species map must include pale oak.
        assertTrue(AmbientParticles.getParticles().containsKey("falling_leaf_pale_oak"), "1.21.10 has pale oak leaves");
        // Each map key must also be the registry path under the ambientleaves namespace.
        AmbientParticles.getParticles().forEach((name, type) -> assertEquals(
                ResourceLocation.fromNamespaceAndPath("ambientleaves", name), BuiltInRegistries.PARTICLE_TYPE.getKey(type)));

        AmbientLeavesClient client = AmbientLeavesClient.getInstance();
        assertNotNull(client.getConfig());
        assertNotNull(client.getAmbienceManager());
        // The default cave dust limit of 56 must appear in the file written at start.
        assertTrue(Files.readString(gameDirectory.resolve("config/ambientleaves.json")).contains("\"caveDustMaxY\": 56"));

        ModContainer mod = ModList.get().getSortedMods().get(0);
        assertEquals("ambientleaves", mod.getModId());
        // On the client the config screen factory is present, unlike on the dedicated server.
        assertTrue(mod.getCustomExtension(IConfigScreenFactory.class).isPresent());

        // the tick listener: one client tick in rain moves the mod's weather by one step
        ClientLevel level = TestHost.world(Biomes.PLAINS, 0.8f);
        level.setRainLevel(1.0f);
        TestHost.enter(level, 0.5, 64, 0.5);
        minecraft.tick();
        // One step is 0.02, the same rise ClientTickTest sees after its first unpaused tick.
        assertEquals(0.02f, client.getWeatherManager().getRainIntensity(), 1e-6);
    }

    @Test
    void providersMakeLeafAndDriftParticles() {
        minecraft.setLevel(TestHost.world(Biomes.PLAINS, 0.8f));
        // Names starting falling_leaf_ must give exactly FallingLeafParticle and all others
        // exactly AmbientDriftParticle; the name is the failure message.
        AmbientParticles.getParticles().forEach((name, type) -> assertEquals(
                name.startsWith("falling_leaf_") ? FallingLeafParticle.class : AmbientDriftParticle.class,
                minecraft.particleEngine.createParticle(type, 0.5, 70, 0.5, 0, 0, 0).getClass(), name));
    }

    @Test
    void platformTargetIsNeoForge() {
        assertEquals("neoforge", PlatformMethods.getCurrentTarget());
    }
}
