// Stand-in for Minecraft's ClientLevel: a world of blocks in one biome, with day time, rain and thunder.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel {
    private static final int MAX_Y = 320;

    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Holder<Biome> biome;
    private long dayTime;
    private float rainLevel;
    private float thunderLevel;

    public ClientLevel(Holder<Biome> biome) {
        this.biome = biome;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Every position gets the single biome given to the constructor, unlike the game, where the
     * biome varies with position.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    /** True when no block but air stands above the position. */
    public boolean canSeeSky(BlockPos pos) {
        for (BlockPos above = pos.above(); above.getY() < MAX_Y; above = above.above()) {
            if (!getBlockState(above).isAir()) {
                return false;
            }
        }
        return true;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /**
     * The partial tick is ignored, so this returns the rain level exactly as last set, whereas the
     * game interpolates between the previous and current tick's value.
     */
    public float getRainLevel(float partialTick) {
        return rainLevel;
    }

    public void setRainLevel(float rainLevel) {
        this.rainLevel = rainLevel;
    }

    public float getThunderLevel(float partialTick) {
        return thunderLevel * rainLevel;
    }

    public void setThunderLevel(float thunderLevel) {
        this.thunderLevel = thunderLevel;
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, xd, yd, zd);
    }
}
