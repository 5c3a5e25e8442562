// Stand-in for Minecraft's LocalPlayer: a position, and sounds played to the client.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;

public class LocalPlayer {
    private double x, y, z;

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    /**
     * The player's position is ignored; the sound only goes to the sound manager's record.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        Minecraft.getInstance().getSoundManager().play(sound, volume, pitch);
    }
}
