/*
 * Checks each ambient sound the mod plays against biome, time of day, player height and sky cover,
 * and the volume it plays at. Every case goes through volumes, which builds a fresh one-biome
 * world, sets the day time, places the player and runs ticks. It then keeps only the recorded
 * volumes of one sound event, so each case reads as an expected list of volumes.
 */
package com.syrefen.ambientleaves;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 11: each ambient sound where it belongs, at the volume setting, with its cooldown. */
class AmbientSoundTest extends TestHost {
    @BeforeAll
    static void start() {
        // With the interval at 1 the handlers run on each tick, so the tick counts below time the
        // sounds directly.
        TestHost.config().particleTickInterval = 1;
        // Every expected volume below is read at this half-volume setting.
        TestHost.config().ambientSoundsVolume = 0.5f;
    }

    private static List<Float> volumes(ResourceKey<Biome> biome, long dayTime, double y, int ticks, SoundEvent sound) {
        ClientLevel level = TestHost.world(biome, 0.7f);
        level.setDayTime(dayTime);
        TestHost.enter(level, 0.5, y, 0.5);
        TestHost.tick(ticks);
        // TestHost.enter cleared the played list, so only sounds from these ticks count; sounds
        // are matched by identity with the event object.
        return minecraft.getSoundManager().played.stream().filter(p -> p.sound() == sound).map(SoundManager.Played::volume).toList();
    }

    @Test
    void birdsByDayInForestsUnderTheSkyWithACooldown() {
        // Each empty case changes one input from the 199-tick case below: here the time of day,
        // next the height.
        assertEquals(List.of(), volumes(Biomes.FOREST, 14000, 64, 50, SoundEvents.PARROT_AMBIENT), "not at night");
        // At Y 60 the player is below the stone floor TestHost lays at Y 63, which counts as under
        // a roof.
        assertEquals(List.of(), volumes(Biomes.FOREST, 1000, 60, 50, SoundEvents.PARROT_AMBIENT), "not under a roof");
        // Within 199 ticks by day on the floor the bird plays exactly once, at 0.2.
        assertEquals(List.of(0.2f), volumes(Biomes.FOREST, 1000, 64, 199, SoundEvents.PARROT_AMBIENT));
        assertFalse(volumes(Biomes.FOREST, 1000, 64, 600, SoundEvents.PARROT_AMBIENT).isEmpty(), "again after the cooldown");
    }

    @Test
    void cricketsAtNightUnderTheSky() {
        // A swamp by day gets no crickets.
        assertEquals(List.of(), volumes(Biomes.SWAMP, 1000, 64, 50, SoundEvents.NOTE_BLOCK_HARP.value()));
        // 39000 is 15000 into the second day, so the time is judged within a day; the cricket
        // plays once in 99 ticks.
        assertEquals(List.of(0.1f), volumes(Biomes.PLAINS, 24000 + 15000, 64, 99, SoundEvents.NOTE_BLOCK_HARP.value()));
    }

    @Test
    void windInMountainsOrHighUp() {
        assertEquals(List.of(), volumes(Biomes.SWAMP, 1000, 64, 50, SoundEvents.ELYTRA_FLYING));
        // A windswept biome plays wind once within 399 ticks at Y 64.
        assertEquals(List.of(0.15f), volumes(Biomes.WINDSWEPT_HILLS, 1000, 64, 399, SoundEvents.ELYTRA_FLYING));
        // In a swamp only height above Y 120 brings wind, checked over a longer 1200-tick run.
        assertFalse(volumes(Biomes.SWAMP, 1000, 130, 1200, SoundEvents.ELYTRA_FLYING).isEmpty(), "above Y 120");
    }

    @Test
    void caveSoundUnderground() {
        // Y 40 is under the floor, so the cave sound plays once in 599 ticks, at 0.075.
        assertEquals(List.of(0.075f), volumes(Biomes.SWAMP, 1000, 40, 599, SoundEvents.AMBIENT_CAVE.value()));
    }
}
