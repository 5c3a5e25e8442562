// Stand-in for Minecraft's LeavesBlock: collides, does not occlude.
package net.minecraft.world.level.block;

public class LeavesBlock extends Block {
    public LeavesBlock() {
        super(true, false);
    }
}
