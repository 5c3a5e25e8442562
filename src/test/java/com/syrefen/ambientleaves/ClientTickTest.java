/*
 * Drives client ticks through pause, rain, thunder and clearing, and reads the weather manager
 * after each phase. Order matters: rain and thunder are set on the level first, and ticks with no
 * level or while paused must leave the weather at zero. Each later phase starts from the intensity
 * the phase before it reached.
 */
package com.syrefen.ambientleaves;

import static org.junit.jupiter.api.Assertions.*;

import com.syrefen.ambientleaves.manager.WeatherManager;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.biome.Biomes;

import org.junit.jupiter.api.Test;

/** Job 5: the client tick drives the weather and runs the handlers every particleTickInterval ticks. */
class ClientTickTest extends TestHost {
    @Test
    void tickFollowsTheWeatherAndRunsHandlersOnTheInterval() {
        WeatherManager weather = AmbientLeavesClient.getInstance().getWeatherManager();
        ClientLevel forest = TestHost.world(Biomes.FOREST, 0.7f);
        forest.setRainLevel(1.0f);
        forest.setThunderLevel(1.0f);

        // Ticks with no level must run without failing.
        TestHost.tick(5); // no level yet
        TestHost.enter(forest, 0.5, 64, 0.5);
        minecraft.pause = true;
        TestHost.tick(5);
        // Paused ticks do not advance the weather.
        assertEquals(0.0f, weather.getRainIntensity());
        assertFalse(weather.isPostRainDrip(), "no drip before any rain");

        minecraft.pause = false;
        TestHost.tick(1);
        // One unpaused tick raises rain intensity by a single step of 0.02.
        assertEquals(0.02f, weather.getRainIntensity(), 1e-6);
        assertTrue(minecraft.getSoundManager().played.isEmpty(), "handlers wait for the second tick");
        TestHost.tick(1);
        // The handlers first run on the second tick, where one bird sound plays.
        assertEquals(1, minecraft.getSoundManager().played.size(), "a bird in the forest by day");

        TestHost.tick(300);
        assertTrue(weather.isRaining() && weather.isThundering());
        // After 300 more ticks, full rain and thunder give wind intensity 1.0.
        assertEquals(1.0f, weather.getWindIntensity());

        forest.setRainLevel(0.0f);
        TestHost.tick(120);
        assertFalse(weather.isRaining());
        assertTrue(weather.isPostRainDrip());
        float drip = weather.getPostRainDripFactor();
        // 120 ticks after the rain stops, drip is on with a factor between 0.7 and 0.85.
        assertTrue(drip > 0.7f && drip < 0.85f, "drip " + drip);
        TestHost.tick(600);
        // Within another 600 ticks the drip has ended.
        assertFalse(weather.isPostRainDrip());
    }
}
