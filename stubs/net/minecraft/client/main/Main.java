// Stand-in for Minecraft's client main: the example that does the host's part for the mod.
// It starts the client (which loads the mods), opens the mod list and the mod's config screen,
// then builds a small forest with an oak and a birch canopy in rain, tries a vanilla leaf particle
// (which the mod's mixin stops), runs client ticks and prints what the mod made of it.
package net.minecraft.client.main;

import com.syrefen.ambientleaves.AmbientLeavesClient;
import com.syrefen.ambientleaves.manager.WeatherManager;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import me.shedaniel.autoconfig.ConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.gui.ModListScreen;

public class Main {
    public static void main(String[] args) {
        // Only a lone pair of --gameDir and a folder is read. Any other argument list falls back
        // to the run folder, whereas the game's own main parses many options.
        File gameDirectory = new File(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "run");
        Minecraft minecraft = new Minecraft(gameDirectory);

        ModListScreen modList = new ModListScreen(null);
        minecraft.setScreen(modList);
        modList.displayModConfig("ambientleaves");
        if (minecraft.screen instanceof ConfigScreen config) {
            System.out.println("Config screen: " + config.getTitle() + " (parent is the mod list: " + (config.getParent() == modList) + ")");
            config.getCategories().forEach((category, entries) -> System.out.println("  " + category + ": " + entries));
            config.onClose();
        } else {
            System.out.println("No config screen opened");
        }

        ClientLevel level = new ClientLevel(new Holder.Reference<>(Biomes.FOREST, new Biome(0.7f)));
        fill(level, Blocks.STONE, -24, 63, -24, 24, 63, 24);
        fill(level, Blocks.OAK_LEAVES, -9, 70, -3, -3, 71, 3);
        fill(level, Blocks.BIRCH_LEAVES, 3, 70, -3, 9, 71, 3);
        level.setDayTime(1000);
        level.setRainLevel(1.0f);
        LocalPlayer player = new LocalPlayer();
        player.setPos(0.5, 64, 0.5);
        minecraft.setLevel(level);
        minecraft.player = player;

        System.out.println("Vanilla cherry leaf particle created: "
                + (minecraft.particleEngine.createParticle(ParticleTypes.CHERRY_LEAVES, 0.5, 70, 0.5, 0, 0, 0) != null));
        WeatherManager weather = AmbientLeavesClient.getInstance().getWeatherManager();
        for (int tick = 1; tick <= 600; tick++) {
            if (tick == 300) {
                level.setRainLevel(0.0f);
                System.out.println("The rain stops");
            }
            minecraft.tick();
            if (tick % 100 == 0) {
                System.out.printf("Tick %d: rain %.2f, wind %.2f, post-rain drip %.2f, %d particles alive%n", tick,
                        weather.getRainIntensity(), weather.getWindIntensity(), weather.getPostRainDripFactor(), minecraft.particleEngine.particles.size());
            }
        }

        Map<String, Integer> created = new TreeMap<>();
        for (ParticleEngine.Spawned spawned : minecraft.particleEngine.spawned) {
            created.merge(spawned.id().toString(), 1, Integer::sum);
        }
        System.out.println("Particles created: " + created);
        for (SoundManager.Played played : minecraft.getSoundManager().played) {
            System.out.printf("Sound played: %s, volume %.2f%n", played.sound().location(), played.volume());
        }
    }

    public static void fill(ClientLevel level, Block block, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
                }
            }
        }
    }
}
