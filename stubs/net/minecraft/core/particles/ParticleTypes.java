// Stand-in for Minecraft's ParticleTypes: the game's leaf particles of 1.21.10 and one other.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only four of the game's particle types exist here; all the others are absent.
 */
public final class ParticleTypes {
    public static final SimpleParticleType CHERRY_LEAVES = register("cherry_leaves");
    public static final SimpleParticleType PALE_OAK_LEAVES = register("pale_oak_leaves");
    public static final SimpleParticleType TINTED_LEAVES = register("tinted_leaves");
    public static final SimpleParticleType FLAME = register("flame");

    private ParticleTypes() {
    }

    private static SimpleParticleType register(String name) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(false));
    }
}
