package com.syrefen.ambientleaves;

import com.syrefen.ambientleaves.config.AmbientConfig;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * What the tests do as the host: start the client (which loads the mod) once for each test
 * class, build small worlds, put the player in them and run client ticks.
 */
abstract class TestHost {
    @TempDir
    static Path gameDirectory;
    static Minecraft minecraft;

    @BeforeAll
    static void startHost() {
        minecraft = start(gameDirectory);
    }

    static Minecraft start(Path gameDirectory) {
        return new Minecraft(gameDirectory.toFile());
    }

    static AmbientConfig config() {
        return AmbientLeavesClient.getInstance().getConfig();
    }

    /** A world of one biome with a stone floor at Y 63 from -24 to 24. */
    static ClientLevel world(ResourceKey<Biome> biome, float temperature) {
        ClientLevel level = new ClientLevel(new Holder.Reference<>(biome, new Biome(temperature)));
        Main.fill(level, Blocks.STONE, -24, 63, -24, 24, 63, 24);
        level.setDayTime(1000);
        return level;
    }

    /** Puts the player at the position and clears what earlier ticks recorded. */
    static void enter(ClientLevel level, double x, double y, double z) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = new LocalPlayer();
        player.setPos(x, y, z);
        minecraft.setLevel(level);
        minecraft.player = player;
        minecraft.particleEngine.spawned.clear();
        minecraft.getSoundManager().played.clear();
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            Minecraft.getInstance().tick();
        }
    }

    /** How many particles of this mod id were created since the player entered. */
    static long spawned(String name) {
        return Minecraft.getInstance().particleEngine.spawned.stream()
                .filter(s -> s.id().toString().equals(AmbientLeaves.MOD_ID + ":" + name)).count();
    }
}
