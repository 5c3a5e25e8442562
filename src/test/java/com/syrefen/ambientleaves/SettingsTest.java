/*
 * Starts the client against a config file holding only two edited settings. It checks that those
 * are read, that defaults fill and are written for the rest, and that a disabled feature stops
 * spawning. It sets up its own game directory instead of extending TestHost, since the file must
 * exist before the client starts. The other two cases use a fresh AmbientConfig to check the reset
 * and the performance multiplier.
 */
package com.syrefen.ambientleaves;

import static org.junit.jupiter.api.Assertions.*;

import com.syrefen.ambientleaves.config.AmbientConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 3: the settings file drives the mod. */
class SettingsTest {
    @TempDir
    static Path gameDirectory;

    @BeforeAll
    static void start() throws Exception {
        Path file = gameDirectory.resolve("config/ambientleaves.json");
        Files.createDirectories(file.getParent());
        // Only two keys, so every other field must come from its default.
        Files.writeString(file, "{\"fallingLeavesEnabled\": false, \"ambientSoundsVolume\": 0.25}");
        // The client starts only after the file is in place.
        TestHost.start(gameDirectory);
    }

    @Test
    void editedSettingsAreReadAtStartAndMissingOnesWritten() throws Exception {
        AmbientConfig config = TestHost.config();
        assertFalse(config.fallingLeavesEnabled);
        assertEquals(0.25f, config.ambientSoundsVolume);
        assertTrue(config.pollenEnabled);
        String written = Files.readString(gameDirectory.resolve("config/ambientleaves.json"));
        assertTrue(written.contains("\"fallingLeavesEnabled\": false"));
        // The key the file lacked is written with its default of 2.
        assertTrue(written.contains("\"particleTickInterval\": 2"));

        ClientLevel forest = TestHost.world(Biomes.FOREST, 0.7f);
        Main.fill(forest, Blocks.OAK_LEAVES, -6, 68, -6, 6, 68, 6);
        TestHost.enter(forest, 0.5, 64, 0.5);
        TestHost.tick(100);
        // A full oak canopy overhead gives no oak leaves of either kind, since the file turned
        // falling leaves off.
        assertEquals(0, TestHost.spawned("falling_leaf_oak") + TestHost.spawned("falling_leaf_autumn_oak"));
    }

    @Test
    void resetToDefaultsRestoresEveryField() {
        AmbientConfig config = new AmbientConfig();
        config.caveDustMaxY = -10;
        config.windStrength = AmbientConfig.WindStrength.OFF;
        config.performanceMode = AmbientConfig.PerformanceMode.LOW;
        // One field of each kind, int and two enums, is changed before the reset.
        config.resetToDefaults();
        assertEquals(56, config.caveDustMaxY);
        assertEquals(AmbientConfig.WindStrength.DYNAMIC, config.windStrength);
        assertEquals(AmbientConfig.PerformanceMode.HIGH, config.performanceMode);
    }

    @Test
    void performanceMultiplierFollowsTheMode() {
        AmbientConfig config = new AmbientConfig();
        float[] expected = {0.25f, 0.5f, 1.0f, 2.0f};
        for (AmbientConfig.PerformanceMode mode : AmbientConfig.PerformanceMode.values()) {
            config.performanceMode = mode;
            // Indexed by ordinal, so the array assumes four modes in this order, for example
            // ordinal 2 gives 1.0; adding or reordering a mode breaks the check.
            assertEquals(expected[mode.ordinal()], config.getPerformanceMultiplier(), mode.name());
        }
    }
}
