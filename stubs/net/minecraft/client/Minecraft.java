// Stand-in for Minecraft's client: loads the mods on start, holds the level, player, screen,
// particle engine and sounds, and runs the client tick.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final ParticleEngine particleEngine;
    private final SoundManager soundManager = new SoundManager();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public boolean pause;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        ModLoader.loadMods(Dist.CLIENT);
        this.particleEngine = new ParticleEngine();
        ModLoader.postEvent(new RegisterParticleProvidersEvent(particleEngine));
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public boolean isPaused() {
        return pause;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public void setLevel(ClientLevel level) {
        this.level = level;
        particleEngine.setLevel(level);
    }

    /** One client tick: the particles move (unless paused), then ClientTickEvent.Post is posted. */
    public void tick() {
        if (!pause && level != null) {
            particleEngine.tick();
        }
        // Only ClientTickEvent.Post is posted here. NeoForge's client also posts
        // ClientTickEvent.Pre at the start of each tick, so handlers listening for Pre never run
        // under this stub.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
