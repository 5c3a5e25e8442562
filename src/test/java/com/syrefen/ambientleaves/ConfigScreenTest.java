/*
 * Opens the mod's settings from the mod list and checks the resulting screen, its parent and its
 * categories. It then checks that a config the screen cannot be built from leaves the mod list
 * showing and logs an error. That case swaps System.err for a buffer and restores both the stream
 * and the performance mode in a finally block, so later tests see the default HIGH mode.
 */
package com.syrefen.ambientleaves;

import static org.junit.jupiter.api.Assertions.*;

import com.syrefen.ambientleaves.config.AmbientConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import me.shedaniel.autoconfig.ConfigScreen;
import net.neoforged.neoforge.client.gui.ModListScreen;

import org.junit.jupiter.api.Test;

/** Job 4: the mod list opens the mod's config screen through its IConfigScreenFactory. */
class ConfigScreenTest extends TestHost {
    @Test
    void modListOpensTheConfigScreenByCategory() {
        ModListScreen modList = new ModListScreen(null);
        minecraft.setScreen(modList);
        modList.displayModConfig("ambientleaves");

        ConfigScreen screen = assertInstanceOf(ConfigScreen.class, minecraft.screen);
        assertSame(modList, screen.getParent());
        // The order follows the screen's insertion-ordered map, filled in the order the config
        // declares its fields.
        assertEquals(List.of("particles", "atmosphere", "sounds", "weather", "performance", "movement", "biomes", "rare_particles"),
                List.copyOf(screen.getCategories().keySet()));
        // An enum setting shows as its constant's name.
        assertEquals("HIGH", screen.getCategories().get("performance").get("performanceMode"));
        screen.onClose();
        // Closing the screen returns to the mod list.
        assertSame(modList, minecraft.screen);
    }

    @Test
    void aScreenTheConfigLibraryCannotBuildGivesNullAndALoggedError() {
        ModListScreen modList = new ModListScreen(null);
        minecraft.setScreen(modList);
        // A null enum makes the screen's value lookup fail, which is the failure under test.
        TestHost.config().performanceMode = null; // as Gson reads an unknown mode from the file
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            modList.displayModConfig("ambientleaves");
        } finally {
            System.setErr(err);
            TestHost.config().performanceMode = AmbientConfig.PerformanceMode.HIGH;
        }
        // After the failed build the mod list is still shown, and the message is in the captured
        // stream.
        assertSame(modList, minecraft.screen);
        assertTrue(log.toString().contains("Failed to create Cloth Config screen for NeoForge"), log.toString());
    }
}
