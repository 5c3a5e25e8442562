/*
 * Re-exposes each particle type from AmbientParticles under this class's name. Every field holds
 * the very same instance, so identity comparisons match across the two classes. Reading any field
 * here first triggers the static initialisation of AmbientParticles.
 */
package com.syrefen.ambientleaves.particle;

import net.minecraft.core.particles.SimpleParticleType;

public class AmbientParticleRegistry
{
    /**
     * These are copies of references, not new types. Adding a particle means creating it in
     * AmbientParticles and, where wanted, adding a matching alias here.
     */
    public static final SimpleParticleType FALLING_LEAF_OAK = AmbientParticles.FALLING_LEAF_OAK;
    public static final SimpleParticleType FALLING_LEAF_BIRCH = AmbientParticles.FALLING_LEAF_BIRCH;
    public static final SimpleParticleType FALLING_LEAF_SPRUCE = AmbientParticles.FALLING_LEAF_SPRUCE;
    public static final SimpleParticleType FALLING_LEAF_JUNGLE = AmbientParticles.FALLING_LEAF_JUNGLE;
    public static final SimpleParticleType FALLING_LEAF_ACACIA = AmbientParticles.FALLING_LEAF_ACACIA;
    public static final SimpleParticleType FALLING_LEAF_DARK_OAK = AmbientParticles.FALLING_LEAF_DARK_OAK;
    public static final SimpleParticleType FALLING_LEAF_MANGROVE = AmbientParticles.FALLING_LEAF_MANGROVE;
    public static final SimpleParticleType FALLING_LEAF_CHERRY = AmbientParticles.FALLING_LEAF_CHERRY;
    public static final SimpleParticleType FALLING_LEAF_AZALEA = AmbientParticles.FALLING_LEAF_AZALEA;
    public static final SimpleParticleType CAVE_DUST = AmbientParticles.CAVE_DUST;
    public static final SimpleParticleType FOREST_FOG = AmbientParticles.FOREST_FOG;
    public static final SimpleParticleType POLLEN = AmbientParticles.POLLEN;
    public static final SimpleParticleType ASH = AmbientParticles.ASH;

    /**
     * FALLING_LEAF_PALE_OAK is exposed here whether or not AmbientParticles put it into its id
     * map, since that entry depends on a feature check.
     */
    public static final SimpleParticleType FALLING_LEAF_AUTUMN_OAK = AmbientParticles.FALLING_LEAF_AUTUMN_OAK;
    public static final SimpleParticleType FALLING_LEAF_PALE_OAK = AmbientParticles.FALLING_LEAF_PALE_OAK;
    public static final SimpleParticleType FALLING_LEAF_RED_POPLAR = AmbientParticles.FALLING_LEAF_RED_POPLAR;
    public static final SimpleParticleType FALLING_LEAF_ORANGE_POPLAR = AmbientParticles.FALLING_LEAF_ORANGE_POPLAR;
    public static final SimpleParticleType FALLING_LEAF_YELLOW_POPLAR = AmbientParticles.FALLING_LEAF_YELLOW_POPLAR;
}
