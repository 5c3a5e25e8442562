// Stand-in for Minecraft's Particle: moved through the level's blocks and aged, never drawn.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class Particle {
    protected final ClientLevel level;
    public double xo, yo, zo;
    public double x, y, z;
    public double xd, yd, zd;
    public boolean onGround;
    public int age;
    public int lifetime;
    public float gravity;
    protected final RandomSource random = RandomSource.create();
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = this.xo = x;
        this.y = this.yo = y;
        this.z = this.zo = z;
        this.lifetime = (int) (4.0f / (random.nextFloat() * 0.9f + 0.1f));
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        // Drag is fixed at 0.98 here. Unlike the game's particle, there is no friction field to
        // change it and no extra 0.7 slowdown of horizontal speed while on the ground.
        xd *= 0.98;
        yd *= 0.98;
        zd *= 0.98;
    }

    /** Moves by the given amount, stopping at blocks that collide; landing sets onGround. */
    public void move(double dx, double dy, double dz) {
        double wantedY = dy;
        if (dy != 0 && collides(x, y + dy, z)) {
            dy = dy < 0 ? Math.floor(y + dy) + 1 - y : 0;
        }
        y += dy;
        if (dx != 0 && collides(x + dx, y, z)) {
            dx = 0;
            xd = 0;
        }
        x += dx;
        if (dz != 0 && collides(x, y, z + dz)) {
            dz = 0;
            zd = 0;
        }
        z += dz;
        onGround = wantedY < 0 && dy != wantedY;
    }

    private boolean collides(double x, double y, double z) {
        return level.getBlockState(BlockPos.containing(x, y, z)).getBlock().hasCollision();
    }

    public void remove() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }
}
