/*
 * Creates one particle type object per leaf species and per atmosphere effect. The static block
 * then maps string ids to them in a fixed order, which getParticles exposes read-only. Static
 * fields and the static block run in textual order during class initialisation, so every constant
 * exists before it is put into the map. The pale oak id is included only when a feature check
 * passes.
 */
package com.syrefen.ambientleaves.particle;

import com.syrefen.ambientleaves.util.AmbientFeatureSupport;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.particles.SimpleParticleType;

/**
 * Holds the SimpleParticleType references and their ids.
 */
public class AmbientParticles
{
    // Helper to create distinct particle type instances.
    private static SimpleParticleType create()
    {
        // Each call returns a new anonymous subclass instance, so every constant is a distinct
        // object even though all share the same constructor argument.
        return new SimpleParticleType(false) {};
    }

    // Falling leaf particles — one type per tree species
    public static final SimpleParticleType FALLING_LEAF_OAK      = create();
    public static final SimpleParticleType FALLING_LEAF_AUTUMN_OAK = create();
    public static final SimpleParticleType FALLING_LEAF_BIRCH    = create();
    public static final SimpleParticleType FALLING_LEAF_SPRUCE   = create();
    public static final SimpleParticleType FALLING_LEAF_JUNGLE   = create();
    public static final SimpleParticleType FALLING_LEAF_ACACIA   = create();
    public static final SimpleParticleType FALLING_LEAF_DARK_OAK = create();
    public static final SimpleParticleType FALLING_LEAF_MANGROVE = create();
    public static final SimpleParticleType FALLING_LEAF_CHERRY   = create();
    public static final SimpleParticleType FALLING_LEAF_AZALEA   = create();
    public static final SimpleParticleType FALLING_LEAF_PALE_OAK = create();
    public static final SimpleParticleType FALLING_LEAF_RED_POPLAR    = create();
    public static final SimpleParticleType FALLING_LEAF_ORANGE_POPLAR = create();
    public static final SimpleParticleType FALLING_LEAF_YELLOW_POPLAR = create();

    // Atmosphere particles
    public static final SimpleParticleType CAVE_DUST  = create();
    public static final SimpleParticleType FOREST_FOG = create();
    public static final SimpleParticleType POLLEN      = create();
    public static final SimpleParticleType ASH         = create();

    /**
     * LinkedHashMap keeps insertion order, so callers iterating getParticles see the ids in the
     * order the static block adds them.
     */
    private static final Map<String, SimpleParticleType> PARTICLES = new LinkedHashMap<>();

    // Call this to retrieve all registered particle ids with their types
    public static Map<String, SimpleParticleType> getParticles()
    {
        // Returns a read-only view of the same map, not a copy; the map is only filled during
        // class initialisation.
        return Collections.unmodifiableMap(PARTICLES);
    }

    static
    {
        // The map holds 18 ids when pale oak is supported and 17 otherwise. Each key must stay
        // unique, because a repeated key would replace the earlier type.
        PARTICLES.put("falling_leaf_oak", FALLING_LEAF_OAK);
        PARTICLES.put("falling_leaf_autumn_oak", FALLING_LEAF_AUTUMN_OAK);
        PARTICLES.put("falling_leaf_birch", FALLING_LEAF_BIRCH);
        PARTICLES.put("falling_leaf_spruce", FALLING_LEAF_SPRUCE);
        PARTICLES.put("falling_leaf_jungle", FALLING_LEAF_JUNGLE);
        PARTICLES.put("falling_leaf_acacia", FALLING_LEAF_ACACIA);
        PARTICLES.put("falling_leaf_dark_oak", FALLING_LEAF_DARK_OAK);
        PARTICLES.put("falling_leaf_mangrove", FALLING_LEAF_MANGROVE);
        PARTICLES.put("falling_leaf_cherry", FALLING_LEAF_CHERRY);
        PARTICLES.put("falling_leaf_azalea", FALLING_LEAF_AZALEA);

        // When the check fails, FALLING_LEAF_PALE_OAK still exists as a field but has no id in the
        // map.
        if (AmbientFeatureSupport.supportsPaleOak())
        {
            PARTICLES.put("falling_leaf_pale_oak", FALLING_LEAF_PALE_OAK);
        }
        PARTICLES.put("falling_leaf_red_poplar", FALLING_LEAF_RED_POPLAR);
        PARTICLES.put("falling_leaf_orange_poplar", FALLING_LEAF_ORANGE_POPLAR);
        PARTICLES.put("falling_leaf_yellow_poplar", FALLING_LEAF_YELLOW_POPLAR);

        PARTICLES.put("cave_dust", CAVE_DUST);
        PARTICLES.put("forest_fog", FOREST_FOG);
        PARTICLES.put("pollen", POLLEN);
        PARTICLES.put("ash", ASH);
    }
}
