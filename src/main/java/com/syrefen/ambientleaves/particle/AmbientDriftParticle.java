/*
 * Client-side drift particle. Each instance picks a random sprite, size, peak opacity, slow
 * velocity and spin when it is built. Each tick it then fades alpha in and out across its lifetime
 * and nudges its velocity with random jitter, a fixed per-particle push and friction. The nested
 * Factory holds the sprite set and builds one particle per spawn request.
 */
package com.syrefen.ambientleaves.particle;

import com.syrefen.ambientleaves.AmbientLeavesClient;
import com.syrefen.ambientleaves.config.AmbientConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

/**
 * Small, slowly drifting atmosphere particle that fades in and out.
 */
public class AmbientDriftParticle extends SingleQuadParticle
{
    /**
     * Constant per-tick push, in (-0.0015, 0.0015). With the 0.01 scale and 0.98 friction in tick,
     * and apart from jitter, velocity settles near 49 × 0.01 × this, so 0.0015 gives about 0.00074
     * blocks per tick.
     */
    private final float driftSpeedX;
    private final float driftSpeedZ;
    /**
     * Peak opacity, held between the fade-in and the fade-out, in [0.15, 0.40).
     */
    private final float initialAlpha;
    private float rotationSpeed;

    protected AmbientDriftParticle(
            ClientLevel world,
            double x, double y, double z,
            double vx, double vy, double vz,
            SpriteSet spriteSet)
    {
        // Pass a random sprite from the set as the texture
        super(world, x, y, z, vx, vy, vz, spriteSet.get(world.random));

        // The config may be null; every use below then falls back to a multiplier of 1 and no size
        // variation.
        AmbientConfig config = AmbientLeavesClient.getInstance().getConfig();

        this.lifetime = 100 + this.random.nextInt(200); // 5-15 seconds

        // Small particles
        float baseScale = 0.04f + (this.random.nextFloat() * 0.06f);
        float scaleMult = config != null ? config.atmosphereParticleSize : 1.0f;
        if (config != null && config.enableRandomSizeVariation)
        {
            // Variation lies in [-sizeVariationAmount, +sizeVariationAmount). With an amount of
            // 0.3 and a random 0.75 it is 0.15, so the size grows by 15%.
            float variation = (this.random.nextFloat() * 2.0f - 1.0f) * config.sizeVariationAmount;
            scaleMult *= (1.0f + variation);
        }
        this.quadSize = baseScale * scaleMult;

        this.initialAlpha = 0.15f + this.random.nextFloat() * 0.25f;
        // Starts invisible; tick raises alpha toward initialAlpha.
        this.alpha = 0.0f;

        // Very slow random drift
        this.xd = (this.random.nextDouble() - 0.5) * 0.002;
        // These assignments replace any velocity set by the super call, so the spawn velocity does
        // not carry over. Vertical speed only decays afterwards, since gravity is zero and tick
        // adds no vertical push.
        this.yd = (this.random.nextDouble() - 0.5) * 0.001;
        this.zd = (this.random.nextDouble() - 0.5) * 0.002;

        this.driftSpeedX = (this.random.nextFloat() - 0.5f) * 0.003f;
        this.driftSpeedZ = (this.random.nextFloat() - 0.5f) * 0.003f;

        // Random starting rotation
        this.roll = this.random.nextFloat() * (float)(Math.PI * 2);
        this.oRoll = this.roll;
        this.rotationSpeed = (this.random.nextFloat() - 0.5f) * 0.02f;

        this.gravity = 0.0f;

        // Neutral tint so the sprite keeps its own colours
        this.rCol = 1.0f;
        this.gCol = 1.0f;
        this.bCol = 1.0f;
    }

    @Override
    public void tick()
    {
        // Previous position and roll are saved first so rendering can interpolate between the last
        // tick and this one, even on the tick the particle is removed.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        this.oRoll = this.roll;

        // The post-increment compares the old age. The particle therefore gets one tick where age
        // equals lifetime, lifeRatio is 1 and alpha is 0, and it is removed on the next tick.
        if (this.age++ >= this.lifetime)
        {
            this.remove();
            return;
        }

        // Alpha fades in over the first 15% of the lifetime and out over the last 25%. With
        // lifetime 200, age 15 gives ratio 0.075 and half of initialAlpha; age 175 gives 0.875 and
        // again half.
        float lifeRatio = (float)this.age / this.lifetime;
        if (lifeRatio < 0.15f)
        {
            this.alpha = this.initialAlpha * (lifeRatio / 0.15f);
        }
        else if (lifeRatio > 0.75f)
        {
            this.alpha = this.initialAlpha * (1.0f - ((lifeRatio - 0.75f) / 0.25f));
        }
        else
        {
            this.alpha = this.initialAlpha;
        }

        // Slow brownian motion
        this.xd += (this.random.nextDouble() - 0.5) * 0.0005;
        this.zd += (this.random.nextDouble() - 0.5) * 0.0005;

        // Directional persistence
        this.xd += this.driftSpeedX * 0.01;
        this.zd += this.driftSpeedZ * 0.01;

        // Friction
        this.xd *= 0.98;
        this.yd *= 0.98;
        this.zd *= 0.98;

        this.roll += this.rotationSpeed;

        this.move(this.xd, this.yd, this.zd);
    }

    @Override
    protected Layer getLayer()
    {
        // Peak alpha stays below 0.4, so the quad is always drawn partly transparent and needs the
        // blended layer.
        return Layer.TRANSLUCENT;
    }

    public static class Factory implements ParticleProvider<SimpleParticleType>
    {
        private final SpriteSet spriteSet;

        public Factory(SpriteSet spriteSet)
        {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle createParticle(
                SimpleParticleType type,
                ClientLevel world,
                double x, double y, double z,
                double vx, double vy, double vz,
                RandomSource random)
        {
            // Each request builds a new particle; the sprite is chosen inside the constructor from
            // world.random, not from the random passed here.
            return new AmbientDriftParticle(world, x, y, z, vx, vy, vz, this.spriteSet);
        }
    }
}
