// Stand-in for Minecraft's Blocks: air, stone, the leaves and the heat sources the mod names.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Block AIR = register("air", new Block(false, false));
    public static final Block STONE = register("stone", new Block(true, true));
    public static final Block OAK_LEAVES = leaves("oak_leaves");
    public static final Block SPRUCE_LEAVES = leaves("spruce_leaves");
    public static final Block BIRCH_LEAVES = leaves("birch_leaves");
    public static final Block JUNGLE_LEAVES = leaves("jungle_leaves");
    public static final Block ACACIA_LEAVES = leaves("acacia_leaves");
    public static final Block CHERRY_LEAVES = leaves("cherry_leaves");
    public static final Block DARK_OAK_LEAVES = leaves("dark_oak_leaves");
    public static final Block PALE_OAK_LEAVES = leaves("pale_oak_leaves");
    public static final Block MANGROVE_LEAVES = leaves("mangrove_leaves");
    public static final Block AZALEA_LEAVES = leaves("azalea_leaves");
    public static final Block FLOWERING_AZALEA_LEAVES = leaves("flowering_azalea_leaves");
    public static final Block LAVA = register("lava", new Block(false, false));
    public static final Block FIRE = register("fire", new Block(false, false));
    public static final Block SOUL_FIRE = register("soul_fire", new Block(false, false));
    public static final Block CAMPFIRE = register("campfire", new Block(true, false));
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", new Block(true, false));
    public static final Block MAGMA_BLOCK = register("magma_block", new Block(true, true));

    private Blocks() {
    }

    private static Block leaves(String name) {
        Block block = register(name, new LeavesBlock());
        // Minecraft fills the leaves tag from data pack tag files; here each leaves block is bound
        // to it in code.
        BuiltInRegistries.BLOCK.bindTag(BlockTags.LEAVES, block);
        return block;
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
