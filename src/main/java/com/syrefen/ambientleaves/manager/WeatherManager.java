package com.syrefen.ambientleaves.manager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

/**
 * Tracks and manages weather state including:
 * - Rain intensity (smooth interpolation)
 * - Post-rain drip timing
 * - Thunder detection
 */
public class WeatherManager {

    private float rainIntensity = 0.0f;
    private float thunderIntensity = 0.0f;
    private boolean wasRaining = false;
    private int ticksSinceRainStopped = POST_RAIN_DRIP_TICKS;

    // Smooth interpolation factor per tick
    private static final float LERP_SPEED = 0.02f;

    // Post-rain drip lasts ~30 seconds (600 ticks)
    private static final int POST_RAIN_DRIP_TICKS = 600;

    /**
     * Call this once per client tick. The 0.02 smoothing rate and the 600-tick drip window both
     * count calls. Without a level, nothing changes.
     */
    public void tick(Minecraft client) {
        ClientLevel world = client.level;
        if (world == null) return;

        // Get raw rain gradient (0.0 = clear, 1.0 = full rain)
        float targetRain = world.getRainLevel(1.0f);
        float targetThunder = world.getThunderLevel(1.0f);

        // Smooth interpolation toward target values
        rainIntensity = lerp(rainIntensity, targetRain, LERP_SPEED);
        // Each call closes 2% of the remaining gap. Going from 0 toward 1, the value is 0.02 after
        // one tick and about 0.64 after 50 ticks.
        thunderIntensity = lerp(thunderIntensity, targetThunder, LERP_SPEED);

        // This uses the raw target, while isRaining() uses the smoothed value. The drip timer can
        // therefore start counting while isPostRainDrip() still reports rain.
        boolean isRaining = targetRain > 0.1f;

        if (wasRaining && !isRaining) {
            // Rain just stopped — start drip timer
            ticksSinceRainStopped = 0;
        }

        if (!isRaining) {
            ticksSinceRainStopped++;
        }

        wasRaining = isRaining;
    }

    public float getRainIntensity() { return rainIntensity; }
    public float getThunderIntensity() { return thunderIntensity; }
    public boolean isRaining() { return rainIntensity > 0.1f; }
    public boolean isThundering() { return thunderIntensity > 0.3f; }

    /**
     * Returns true during the post-rain drip period.
     */
    public boolean isPostRainDrip() {
        return !isRaining() && ticksSinceRainStopped < POST_RAIN_DRIP_TICKS;
    }

    /**
     * Returns a 0.0-1.0 factor representing how much "post-rain drip" is active.
     * Starts at 1.0 when rain stops, fades to 0.0 over ~30 seconds.
     */
    public float getPostRainDripFactor() {
        if (!isPostRainDrip()) return 0.0f;
        // For example, 150 ticks after rain stops this gives 1 - 150/600 = 0.75.
        return 1.0f - ((float) ticksSinceRainStopped / POST_RAIN_DRIP_TICKS);
    }

    /**
     * Returns a wind intensity factor (0.0-1.0) based on weather.
     */
    public float getWindIntensity() {
        // Base wind is subtle, rain/thunder increases it
        return Math.min(1.0f, 0.1f + (rainIntensity * 0.5f) + (thunderIntensity * 0.8f));
    }

    private float lerp(float current, float target, float speed) {
        // Snapping within 0.001 lets the value actually reach the target, which the geometric
        // approach alone never does.
        if (Math.abs(current - target) < 0.001f) return target;
        return current + (target - current) * speed;
    }
}
