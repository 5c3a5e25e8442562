/*
 * Static checks that sort a position on the client level by its biome, or by sky access and
 * height. AmbientSoundManager uses isAnyForest, isMountain and isUnderground to decide which
 * sounds may play.
 */
package com.syrefen.ambientleaves.util;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class BiomeHelper {
    private BiomeHelper() {
    }

    /**
     * Matches either by a word appearing in the biome key's string form or by exact comparison
     * with the listed biomes. So any biome whose key text contains one of the words matches, even
     * if it is not named below.
     */
    public static boolean isForestOrSwamp(ClientLevel world, BlockPos pos) {
        Holder<Biome> biomeEntry = world.getBiome(pos);
        // A holder with no key yields an empty string, which contains none of the words, so only
        // the explicit biome checks can match.
        String biomePath = biomeEntry.unwrapKey().map(Object::toString).orElse("");

        return biomePath.contains("forest") ||
                biomePath.contains("jungle") ||
                biomePath.contains("swamp") ||
                biomePath.contains("taiga") ||
                biomePath.contains("grove") ||
                biomePath.contains("dappled") ||
                biomePath.contains("garden") ||

                biomeEntry.is(Biomes.FOREST) ||
                biomeEntry.is(Biomes.FLOWER_FOREST) ||
                biomeEntry.is(Biomes.BIRCH_FOREST) ||
                biomeEntry.is(Biomes.OLD_GROWTH_BIRCH_FOREST) ||
                biomeEntry.is(Biomes.DARK_FOREST) ||
                biomeEntry.is(Biomes.JUNGLE) ||
                biomeEntry.is(Biomes.BAMBOO_JUNGLE) ||
                biomeEntry.is(Biomes.SPARSE_JUNGLE) ||
                biomeEntry.is(Biomes.SWAMP) ||
                biomeEntry.is(Biomes.MANGROVE_SWAMP) ||
                biomeEntry.is(Biomes.OLD_GROWTH_PINE_TAIGA) ||
                biomeEntry.is(Biomes.OLD_GROWTH_SPRUCE_TAIGA) ||
                biomeEntry.is(Biomes.TAIGA) ||
                biomeEntry.is(Biomes.CHERRY_GROVE);
    }

    /**
     * Every biome accepted here is also accepted by isAnyForest.
     */
    public static boolean isFlowerBiome(ClientLevel world, BlockPos pos) {
        Holder<Biome> biomeEntry = world.getBiome(pos);
        return biomeEntry.is(Biomes.FLOWER_FOREST) ||
                biomeEntry.is(Biomes.MEADOW) ||
                biomeEntry.is(Biomes.SUNFLOWER_PLAINS) ||
                biomeEntry.is(Biomes.CHERRY_GROVE) ||
                biomeEntry.is(Biomes.PLAINS);
    }

    /**
     * MEADOW is also accepted by isAnyForest, so in a meadow both the bird check and the wind
     * check can pass.
     */
    public static boolean isMountain(ClientLevel world, BlockPos pos) {
        Holder<Biome> biomeEntry = world.getBiome(pos);
        return biomeEntry.is(Biomes.WINDSWEPT_HILLS) ||
                biomeEntry.is(Biomes.WINDSWEPT_GRAVELLY_HILLS) ||
                biomeEntry.is(Biomes.WINDSWEPT_FOREST) ||
                biomeEntry.is(Biomes.STONY_PEAKS) ||
                biomeEntry.is(Biomes.JAGGED_PEAKS) ||
                biomeEntry.is(Biomes.FROZEN_PEAKS) ||
                biomeEntry.is(Biomes.MEADOW) ||
                biomeEntry.is(Biomes.SNOWY_SLOPES) ||
                biomeEntry.is(Biomes.GROVE);
    }

    public static boolean isAnyForest(ClientLevel world, BlockPos pos) {
        Holder<Biome> biomeEntry = world.getBiome(pos);
        // Also counts plains and meadows so birds are heard in open grasslands
        return biomeEntry.is(Biomes.FOREST) ||
                biomeEntry.is(Biomes.FLOWER_FOREST) ||
                biomeEntry.is(Biomes.BIRCH_FOREST) ||
                biomeEntry.is(Biomes.OLD_GROWTH_BIRCH_FOREST) ||
                biomeEntry.is(Biomes.DARK_FOREST) ||
                biomeEntry.is(Biomes.CHERRY_GROVE) ||
                biomeEntry.is(Biomes.PLAINS) ||
                biomeEntry.is(Biomes.SUNFLOWER_PLAINS) ||
                biomeEntry.is(Biomes.MEADOW);
    }

    /**
     * Both conditions are needed: a roofed spot at y 60 is not underground, and neither is an open
     * pit at y 40. Only covered positions below y 56 count.
     */
    public static boolean isUnderground(ClientLevel world, BlockPos pos) {
        return !world.canSeeSky(pos) && pos.getY() < 56;
    }

}
