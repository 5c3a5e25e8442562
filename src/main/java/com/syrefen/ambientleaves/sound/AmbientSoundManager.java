/*
 * Plays client-side ambient sounds around the player, with one call to tick per update. Each of
 * four sound types keeps its own countdown. Tick first lowers all four countdowns. Then, for each
 * enabled type whose countdown has reached zero, it checks the time of day and the player's
 * position through BiomeHelper. If those checks pass, it plays the sound at the player with a
 * scaled volume and a random pitch, and sets a new random countdown.
 */
package com.syrefen.ambientleaves.sound;

import com.syrefen.ambientleaves.config.AmbientConfig;
import com.syrefen.ambientleaves.util.BiomeHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;

public class AmbientSoundManager {
    /**
     * Its flags and volume are read again on every tick, so changes to the object's fields apply
     * from the next call.
     */
    private final AmbientConfig config;
    private final RandomSource random = RandomSource.create();

    /**
     * Countdowns are measured in calls to tick, and starting at zero lets each sound play on the
     * first call whose conditions hold. A countdown is reset only after its sound plays, so while
     * the conditions fail it stays at zero and is checked again on every call.
     */
    private int birdCooldown = 0;
    private int cricketCooldown = 0;
    private int windCooldown = 0;
    private int caveCooldown = 0;

    /**
     * These are bounds for the random reset: MIN + nextInt(MAX - MIN) gives MIN up to MAX - 1, so
     * birds wait 200 to 599 calls.
     */
    private static final int BIRD_COOLDOWN_MIN = 200;
    private static final int BIRD_COOLDOWN_MAX = 600;
    private static final int CRICKET_COOLDOWN_MIN = 100;
    private static final int CRICKET_COOLDOWN_MAX = 300;
    private static final int WIND_COOLDOWN_MIN = 400;
    private static final int WIND_COOLDOWN_MAX = 1200;
    private static final int CAVE_COOLDOWN_MIN = 600;
    private static final int CAVE_COOLDOWN_MAX = 2400;

    public AmbientSoundManager(AmbientConfig config) {
        this.config = config;
    }

    public void tick(Minecraft client) {
        var world = client.level;
        if (world == null || client.player == null)
            return;

        BlockPos playerPos = client.player.blockPosition();
        // Reduces the day counter to a point within one 24000-step day; for example, 37000 becomes
        // 13000, which counts as night. Day covers 0 to 12999 and night covers 13000 to 23999.
        long timeOfDay = world.getDayTime() % 24000L;
        boolean isDaytime = timeOfDay >= 0 && timeOfDay < 13000;
        boolean isNighttime = timeOfDay >= 13000;

        // Decrement cooldowns
        if (birdCooldown > 0)
            birdCooldown--;
        // Lowering the countdowns before the checks means a countdown set to N lets its sound play
        // again on the Nth later call.
        if (cricketCooldown > 0)
            cricketCooldown--;
        if (windCooldown > 0)
            windCooldown--;
        if (caveCooldown > 0)
            caveCooldown--;

        // Bird chirps - daytime in forests
        if (config.birdSoundsEnabled && isDaytime && birdCooldown <= 0) {
            if (BiomeHelper.isAnyForest(world, playerPos) && world.canSeeSky(playerPos)) {
                float volume = config.ambientSoundsVolume * 0.4f;
                // Pitch is spread over 0.8 to just under 1.2, since nextFloat returns values in
                // [0, 1). The other sounds follow the same pattern with their own base and spread.
                float pitch = 0.8f + random.nextFloat() * 0.4f;
                client.player.playSound(SoundEvents.PARROT_AMBIENT, volume, pitch);
                birdCooldown = BIRD_COOLDOWN_MIN + random.nextInt(BIRD_COOLDOWN_MAX - BIRD_COOLDOWN_MIN);
            }
        }

        // Night crickets - nighttime, less intense
        if (config.cricketSoundsEnabled && isNighttime && cricketCooldown <= 0) {
            if (world.canSeeSky(playerPos) && !BiomeHelper.isUnderground(world, playerPos)) {
                float volume = config.ambientSoundsVolume * 0.2f;
                float pitch = 1.2f + random.nextFloat() * 0.3f;
                client.player.playSound(SoundEvents.NOTE_BLOCK_HARP.value(), volume, pitch);
                cricketCooldown = CRICKET_COOLDOWN_MIN + random.nextInt(CRICKET_COOLDOWN_MAX - CRICKET_COOLDOWN_MIN);
            }
        }

        // Wind in mountains/high areas
        if (config.windSoundsEnabled && windCooldown <= 0) {
            // Wind has no time-of-day check, and height alone is enough: any block above y 120
            // qualifies even outside the mountain biomes.
            if (BiomeHelper.isMountain(world, playerPos) || playerPos.getY() > 120) {
                float volume = config.ambientSoundsVolume * 0.3f;
                float pitch = 0.5f + random.nextFloat() * 0.3f;
                client.player.playSound(SoundEvents.ELYTRA_FLYING, volume, pitch);
                windCooldown = WIND_COOLDOWN_MIN + random.nextInt(WIND_COOLDOWN_MAX - WIND_COOLDOWN_MIN);
            }
        }

        // Cave ambience
        if (config.caveAmbienceEnabled && caveCooldown <= 0) {
            // Crickets require the opposite of this isUnderground result, so crickets and cave
            // ambience never both play at the same position in one call.
            if (BiomeHelper.isUnderground(world, playerPos)) {
                float volume = config.ambientSoundsVolume * 0.15f;
                float pitch = 0.6f + random.nextFloat() * 0.4f;
                client.player.playSound(SoundEvents.AMBIENT_CAVE.value(), volume, pitch);
                caveCooldown = CAVE_COOLDOWN_MIN + random.nextInt(CAVE_COOLDOWN_MAX - CAVE_COOLDOWN_MIN);
            }
        }
    }
}
