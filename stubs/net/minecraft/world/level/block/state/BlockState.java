// Stand-in for Minecraft's BlockState: a block with no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.isInTag(tag, block);
    }

    /**
     * Only AIR counts here; Minecraft also counts cave and void air.
     */
    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean canOcclude() {
        return block.canOcclude();
    }
}
