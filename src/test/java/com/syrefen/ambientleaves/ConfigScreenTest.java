package com.syrefen.ambientleaves;

import static org.junit.jupiter.api.Assertions.*;

import com.syrefen.ambientleaves.config.AmbientConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.autoconfig.ConfigScreen;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.gui.ModListScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 4: the mod list opens the mod's config screen through its IConfigScreenFactory. */
class ConfigScreenTest {
    @TempDir
    static Path gameDirectory;
    static Minecraft minecraft;

    @BeforeAll
    static void start() {
        minecraft = TestHost.start(gameDirectory);
    }

    @Test
    void modListOpensTheConfigScreenByCategory() {
        ModListScreen modList = new ModListScreen(null);
        minecraft.setScreen(modList);
        modList.displayModConfig("ambientleaves");

        ConfigScreen screen = assertInstanceOf(ConfigScreen.class, minecraft.screen);
        assertSame(modList, screen.getParent());
        assertEquals(List.of("particles", "atmosphere", "sounds", "weather", "performance", "movement", "biomes", "rare_particles"),
                List.copyOf(screen.getCategories().keySet()));
        assertEquals("HIGH", screen.getCategories().get("performance").get("performanceMode"));
        screen.onClose();
        assertSame(modList, minecraft.screen);
    }

    @Test
    void aScreenTheConfigLibraryCannotBuildGivesNullAndALoggedError() {
        ModListScreen modList = new ModListScreen(null);
        minecraft.setScreen(modList);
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
        assertSame(modList, minecraft.screen);
        assertTrue(log.toString().contains("Failed to create Cloth Config screen for NeoForge"), log.toString());
    }
}
