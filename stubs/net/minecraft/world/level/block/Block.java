// Stand-in for Minecraft's Block: whether it collides and whether it occludes.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final boolean hasCollision;
    private final boolean canOcclude;
    /**
     * Each block has exactly this one state here; Minecraft builds one per property combination.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(boolean hasCollision, boolean canOcclude) {
        this.hasCollision = hasCollision;
        this.canOcclude = canOcclude;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean hasCollision() {
        return hasCollision;
    }

    public boolean canOcclude() {
        return canOcclude;
    }

    /** "block.namespace.path", from the block's registry id. */
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
}
