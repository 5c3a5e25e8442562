// Stand-in for Minecraft's SoundManager: records and logs each sound played; no audio output.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.sounds.SoundEvent;

public class SoundManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(SoundManager.class);

    public record Played(SoundEvent sound, float volume, float pitch) {
    }

    public final List<Played> played = new ArrayList<>();

    /**
     * Takes a bare sound event, whereas the game's sound manager plays a sound instance.
     */
    public void play(SoundEvent sound, float volume, float pitch) {
        played.add(new Played(sound, volume, pitch));
        LOGGER.info("Sound {} at volume {} and pitch {}", sound.location(), volume, pitch);
    }
}
