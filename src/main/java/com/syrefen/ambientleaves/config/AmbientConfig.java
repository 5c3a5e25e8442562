/*
 * Holds the mod's user settings as public fields that the AutoConfig library saves under the name
 * "ambientleaves" and shows in a config screen, where each field's Category annotation picks the
 * tab it appears in. Defaults come from the field initializers, and resetToDefaults copies them
 * back from a new instance, so a changed initializer also changes what a reset restores.
 * getPerformanceMultiplier turns the chosen PerformanceMode into a scale factor. The int settings
 * carry BoundedDiscrete ranges for the screen, while the float settings carry no range annotation.
 */
package com.syrefen.ambientleaves.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

/**
 * Ambient Leaves - Configuration
 * 
 * Comprehensive config with sections for particles, sounds, weather, and performance.
 */
@Config(name = "ambientleaves")
public class AmbientConfig implements ConfigData {
    
    // ==================== LEAF PARTICLES ====================
    
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    public boolean replaceVanillaLeaves = true;
    
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    public boolean fallingLeavesEnabled = true;
    
    /**
     * A float with no bound annotation, so the config screen offers a plain number field rather
     * than a slider.
     */
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    public float fallingLeavesIntensity = 1.0f;
    
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    public boolean fallingLeavesRainBoost = true;
    
    /**
     * BoundedDiscrete declares the range 8 to 64 for this setting in the screen, and the default
     * 32 lies inside it.
     */
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 8, max = 64)
    public int fallingLeavesSpawnRadius = 32;
    
    /**
     * Same bounded pattern as the radius above, with range 4 to 32; the default 16 is half the
     * maximum.
     */
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 4, max = 32)
    public int fallingLeavesSpawnHeight = 16;
    
    /**
     * Range 1 to 20 with default 3, so the lowest value the screen allows is still above zero.
     */
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 1, max = 20)
    public int fallingLeavesMaxPerTick = 3;
    
    // ==================== ATMOSPHERIC PARTICLES ====================
    
    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    public boolean ambientParticlesEnabled = true;
    
    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    public float ambientParticlesIntensity = 1.0f;
    
    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    public boolean caveDustEnabled = true;
    
    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    public float caveDustIntensity = 1.0f;
    
    /**
     * The only range here that reaches below zero, from -64 to 128; the default 56 lies inside it.
     */
    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = -64, max = 128)
    public int caveDustMaxY = 56;

    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    public boolean forestFogEnabled = true;
    
    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    public float forestFogIntensity = 1.0f;
    
    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    public boolean pollenEnabled = true;
    
    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    public float pollenIntensity = 1.0f;
    
    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    public boolean ashEnabled = true;
    
    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    public float ashIntensity = 1.0f;
    
    /**
     * Range 2 to 32 with default 8.
     */
    @ConfigEntry.Category("atmosphere")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 2, max = 32)
    public int ashSearchRadius = 8;
    
    // ==================== SOUNDS ====================
    
    @ConfigEntry.Category("sounds")
    @ConfigEntry.Gui.Tooltip
    public boolean ambientSoundsEnabled = true;
    
    /**
     * Defaults to 0.6 rather than the 1.0 used by most float settings, and has no declared range.
     */
    @ConfigEntry.Category("sounds")
    @ConfigEntry.Gui.Tooltip
    public float ambientSoundsVolume = 0.6f;
    
    @ConfigEntry.Category("sounds")
    @ConfigEntry.Gui.Tooltip
    public boolean birdSoundsEnabled = true;
    
    @ConfigEntry.Category("sounds")
    @ConfigEntry.Gui.Tooltip
    public boolean cricketSoundsEnabled = true;
    
    @ConfigEntry.Category("sounds")
    @ConfigEntry.Gui.Tooltip
    public boolean windSoundsEnabled = true;
    
    @ConfigEntry.Category("sounds")
    @ConfigEntry.Gui.Tooltip
    public boolean caveAmbienceEnabled = true;
    
    // ==================== WEATHER EFFECTS ====================
    
    @ConfigEntry.Category("weather")
    @ConfigEntry.Gui.Tooltip
    public boolean weatherEffectsEnabled = true;
    
    @ConfigEntry.Category("weather")
    @ConfigEntry.Gui.Tooltip
    public boolean stormParticleBoost = true;
    
    @ConfigEntry.Category("weather")
    @ConfigEntry.Gui.Tooltip
    public boolean waterDripAfterRain = true;
    
    @ConfigEntry.Category("weather")
    @ConfigEntry.Gui.Tooltip
    public boolean rainFogEnabled = true;
    
    /**
     * Defaults to 0.5, half the 1.0 given to every other intensity field in the class.
     */
    @ConfigEntry.Category("weather")
    @ConfigEntry.Gui.Tooltip
    public float rainFogIntensity = 0.5f;
    
    // ==================== PERFORMANCE ====================
    
    @ConfigEntry.Category("performance")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 1, max = 20)
    public int particleTickInterval = 2;
    
    /**
     * Range 1 to 100 with default 10, grouped in the performance tab with particleTickInterval
     * above it.
     */
    @ConfigEntry.Category("performance")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 1, max = 100)
    public int maxTotalParticlesPerTick = 10;
    
    // ==================== PARTICLE SIZE & DENSITY ====================
    
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    public float particleDensity = 1.0f;
    
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    public float particleSpawnRate = 1.0f;
    
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    public float leafParticleSize = 1.0f;
    
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    public float atmosphereParticleSize = 1.0f;
    
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    public boolean enableRandomSizeVariation = true;
    
    /**
     * Defaults to 0.15 and, like the other floats, has no declared range.
     */
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    public float sizeVariationAmount = 0.15f;
    
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    public float particleSpeed = 1.0f;
    
    /**
     * The widest range in the class, 100 to 5000, with default 1000.
     */
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 100, max = 5000)
    public int maxParticleLimit = 1000;
    
    /**
     * Range 8 to 128 with default 32.
     */
    @ConfigEntry.Category("particles")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 8, max = 128)
    public int particleRenderDistance = 32;
    
    // ==================== MOVEMENT & PHYSICS ====================
    
    public enum WindStrength { OFF, SUBTLE, DYNAMIC, STRONG }
    
    /**
     * EnumHandler with the BUTTON option shows this setting as a button that steps through OFF,
     * SUBTLE, DYNAMIC and STRONG; the default is DYNAMIC.
     */
    @ConfigEntry.Category("movement")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public WindStrength windStrength = WindStrength.DYNAMIC;
    
    @ConfigEntry.Category("movement")
    @ConfigEntry.Gui.Tooltip
    public boolean enableDrifting = true;
    
    @ConfigEntry.Category("movement")
    @ConfigEntry.Gui.Tooltip
    public boolean enableRandomSway = true;
    
    @ConfigEntry.Category("movement")
    @ConfigEntry.Gui.Tooltip
    public boolean enableSmoothFalling = true;
    
    @ConfigEntry.Category("movement")
    @ConfigEntry.Gui.Tooltip
    public boolean enableRandomRotation = true;
    
    @ConfigEntry.Category("movement")
    @ConfigEntry.Gui.Tooltip
    public float windRandomnessIntensity = 1.0f;
    
    // ==================== BIOME-SPECIFIC LEAVES ====================
    @ConfigEntry.Category("biomes")
    @ConfigEntry.Gui.Tooltip
    public boolean enableOakLeaves = true;
    
    @ConfigEntry.Category("biomes")
    @ConfigEntry.Gui.Tooltip
    public boolean enableBirchLeaves = true;
    
    @ConfigEntry.Category("biomes")
    @ConfigEntry.Gui.Tooltip
    public boolean enableSpruceLeaves = true;
    
    @ConfigEntry.Category("biomes")
    @ConfigEntry.Gui.Tooltip
    public boolean enableJungleLeaves = true;
    
    @ConfigEntry.Category("biomes")
    @ConfigEntry.Gui.Tooltip
    public boolean enableDarkOakLeaves = true;
    
    @ConfigEntry.Category("biomes")
    @ConfigEntry.Gui.Tooltip
    public boolean enableAcaciaLeaves = true;
    
    @ConfigEntry.Category("biomes")
    @ConfigEntry.Gui.Tooltip
    public boolean enableMangroveLeaves = true;
    
    @ConfigEntry.Category("biomes")
    @ConfigEntry.Gui.Tooltip
    public boolean enableCherryPetals = true;
    
    @ConfigEntry.Category("biomes")
    @ConfigEntry.Gui.Tooltip
    public boolean enableAzaleaLeaves = true;
    
    @ConfigEntry.Category("biomes")
    @ConfigEntry.Gui.Tooltip
    public boolean enablePaleOakLeaves = true;
    
    // ==================== RARE PARTICLES ====================
    @ConfigEntry.Category("rare_particles")
    @ConfigEntry.Gui.Tooltip
    public boolean enableAutumnLeaves = true;
    
    @ConfigEntry.Category("rare_particles")
    @ConfigEntry.Gui.Tooltip
    public boolean enableRareAzaleaLeaves = true;
    
    /**
     * Defaults to 1.0 with no declared range.
     */
    @ConfigEntry.Category("rare_particles")
    @ConfigEntry.Gui.Tooltip
    public float rareParticleSpawnChance = 1.0f;
    
    // ==================== PERFORMANCE MODE ====================
    public enum PerformanceMode { LOW, MEDIUM, HIGH, ULTRA }
    
    /**
     * Shown as a stepping button like windStrength; getPerformanceMultiplier below reads it, and
     * the default HIGH gives a factor of 1.0.
     */
    @ConfigEntry.Category("performance")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    public PerformanceMode performanceMode = PerformanceMode.HIGH;
    
    // ==================== ADVANCED ====================
    
    /**
     * Get the performance multiplier based on selected mode
     */
    public float getPerformanceMultiplier() {
        // The switch expression covers all four modes, so it needs no default branch; a null
        // performanceMode would make it throw NullPointerException. ULTRA returns eight times LOW,
        // 2.0 against 0.25.
        return switch (performanceMode) {
            // Each mode doubles the factor of the one before it: 0.25, 0.5, 1.0, 2.0.
            case LOW -> 0.25f;
            case MEDIUM -> 0.5f;
            case HIGH -> 1.0f;
            case ULTRA -> 2.0f;
        };
    }
    
    /**
     * Overrides the ConfigData hook that AutoConfig calls after loading; with an empty body,
     * loaded values are used unchanged, including floats of any size.
     */
    public void validatePostLoad() {
    }
    
    /**
     * Resets all configuration values to their default state.
     * Uses a fresh instance to ensure defaults are always in sync with field initializers.
     */
    public void resetToDefaults() {
        // Create a fresh instance to get default values
        AmbientConfig defaults = new AmbientConfig();
        
        // Copy all field values from defaults
        try {
            // getDeclaredFields lists only fields declared in AmbientConfig itself, not inherited
            // ones; the nested enums are types, not fields, so they are not visited.
            for (Field field : AmbientConfig.class.getDeclaredFields()) {
                // Static fields are skipped so only per-instance settings are overwritten.
                if (!Modifier.isStatic(field.getModifiers())) {
                    // setAccessible lets get and set work even on a non-public field.
                    field.setAccessible(true);
                    // Copies each value from the fresh instance; for example, a performanceMode of
                    // ULTRA becomes HIGH again, and enum constants are shared, so copying the
                    // reference is enough.
                    field.set(this, field.get(defaults));
                }
            }
        } catch (Exception e) {
            // A failure partway leaves the fields copied before it already reset and the rest
            // unchanged, and it is only printed to standard error, not thrown to the caller.
            e.printStackTrace();
        }
    }
}
