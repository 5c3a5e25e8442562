// Stand-in for Minecraft's BuiltInRegistries: the game's block and particle type registries.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>(Registries.PARTICLE_TYPE);

    private BuiltInRegistries() {
    }

    /** Fills the registries with the game's own entries, as the game's bootstrap does. */
    public static List<Registry<?>> bootStrap() {
        Blocks.AIR.defaultBlockState();
        ParticleTypes.CHERRY_LEAVES.getType();
        return List.of(BLOCK, PARTICLE_TYPE);
    }
}
