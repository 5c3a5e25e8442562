/*
 * Client-side leaf particle that, at construction, rolls one of six movement profiles. Each
 * profile sets lifetime, gravity, drag, sway, wind strength and spin, and the constructor then
 * picks size, phases and roll. Each tick applies either ground behaviour (damped sliding, slowing
 * spin, fading) or airborne physics: occasional gusts, gravity, overlapping sway and wind
 * oscillations, drag and a late fade, before moving. The Factory keeps the sprite set and forwards
 * each spawn's position and velocity.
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
 * Falling leaf particle with a randomly chosen movement profile.
 */
public class FallingLeafParticle extends SingleQuadParticle
{

    /**
     * Subtracted from yd on every airborne tick, before verticalDrag is applied.
     */
    private final float baseGravity;
    /**
     * Multiplies xd and zd on every airborne tick; values nearer 1 keep horizontal motion longer.
     */
    private final float horizontalDrag;
    private final float verticalDrag;
    /**
     * Sway is added each airborne tick as an oscillating horizontal push of this size at
     * swayFrequency radians per tick of age.
     */
    private final float swayAmplitude;
    private final float swayFrequency;
    /**
     * Random phases in [0, 2π) so leaves spawned together do not sway or drift in step.
     */
    private final float swayPhase;
    private final float windPhase;
    private final float windMultiplier;
    private final MovementProfile profile;
    /**
     * Not final: gusts add to it, it decays slowly in the air and faster on the ground.
     */
    private float currentRotationSpeed;

    public enum MovementProfile
    {
        NORMAL,
        GENTLE_BREEZE,
        WIND_BLOWN,
        TUMBLING,
        FLOATING,
        LONG_DRIFT
    }

    protected FallingLeafParticle(
            ClientLevel world,
            double x, double y, double z,
            double vx, double vy, double vz,
            SpriteSet spriteSet)
    {
        // Pass a random sprite from the set as the texture
        super(world, x, y, z, vx, vy, vz, spriteSet.get(world.random));

        AmbientConfig config = AmbientLeavesClient.getInstance().getConfig();

        // Determine movement profile
        float roll = this.random.nextFloat();
        // The cumulative thresholds give NORMAL 55%, GENTLE_BREEZE 22%, WIND_BLOWN 10%, TUMBLING
        // 6%, FLOATING 4% and LONG_DRIFT 3%. A roll of 0.9 falls in [0.87, 0.93) and selects
        // TUMBLING.
        if (roll < 0.55f)        this.profile = MovementProfile.NORMAL;
        else if (roll < 0.77f)   this.profile = MovementProfile.GENTLE_BREEZE;
        else if (roll < 0.87f)   this.profile = MovementProfile.WIND_BLOWN;
        else if (roll < 0.93f)   this.profile = MovementProfile.TUMBLING;
        else if (roll < 0.97f)   this.profile = MovementProfile.FLOATING;
        else                     this.profile = MovementProfile.LONG_DRIFT;

        // Configure physics by profile
        switch (this.profile)
        {
            // Every branch must assign each final field or the constructor will not compile. A new
            // enum value without its own case falls into default and gets NORMAL's settings.
            case GENTLE_BREEZE:
                this.lifetime = 160 + this.random.nextInt(80);
                this.baseGravity = 0.0008f + (this.random.nextFloat() * 0.0005f);
                this.verticalDrag = 0.85f + (this.random.nextFloat() * 0.03f);
                this.horizontalDrag = 0.89f;
                this.swayAmplitude = 0.004f + (this.random.nextFloat() * 0.003f);
                this.swayFrequency = 0.03f + (this.random.nextFloat() * 0.02f);
                this.windMultiplier = 1.0f + (this.random.nextFloat() * 0.5f);
                this.currentRotationSpeed = (this.random.nextFloat() - 0.5f) * 0.04f;
                break;
            case WIND_BLOWN:
                this.lifetime = 150 + this.random.nextInt(70);
                this.baseGravity = 0.001f + (this.random.nextFloat() * 0.0005f);
                this.verticalDrag = 0.83f + (this.random.nextFloat() * 0.04f);
                this.horizontalDrag = 0.92f;
                this.swayAmplitude = 0.006f + (this.random.nextFloat() * 0.005f);
                this.swayFrequency = 0.04f + (this.random.nextFloat() * 0.03f);
                this.windMultiplier = 1.8f + (this.random.nextFloat() * 0.8f);
                this.currentRotationSpeed = (this.random.nextFloat() - 0.5f) * 0.08f;
                break;
            case TUMBLING:
                this.lifetime = 110 + this.random.nextInt(50);
                this.baseGravity = 0.0015f + (this.random.nextFloat() * 0.0007f);
                this.verticalDrag = 0.80f + (this.random.nextFloat() * 0.04f);
                this.horizontalDrag = 0.87f;
                this.swayAmplitude = 0.006f + (this.random.nextFloat() * 0.005f);
                this.swayFrequency = 0.06f + (this.random.nextFloat() * 0.04f);
                this.windMultiplier = 0.9f + (this.random.nextFloat() * 0.4f);
                // TUMBLING alone picks a random sign and a magnitude of 0.12 to 0.24 radians per
                // tick, so it always spins noticeably. The other profiles centre their spin on
                // zero.
                this.currentRotationSpeed = (this.random.nextBoolean() ? 1 : -1) * (0.12f + this.random.nextFloat() * 0.12f);
                break;
            case FLOATING:
                this.lifetime = 240 + this.random.nextInt(120);
                this.baseGravity = 0.0004f + (this.random.nextFloat() * 0.0003f);
                this.verticalDrag = 0.89f + (this.random.nextFloat() * 0.03f);
                this.horizontalDrag = 0.88f;
                this.swayAmplitude = 0.007f + (this.random.nextFloat() * 0.004f);
                this.swayFrequency = 0.025f + (this.random.nextFloat() * 0.015f);
                this.windMultiplier = 1.1f + (this.random.nextFloat() * 0.4f);
                this.currentRotationSpeed = (this.random.nextFloat() - 0.5f) * 0.025f;
                break;
            case LONG_DRIFT:
                this.lifetime = 220 + this.random.nextInt(120);
                this.baseGravity = 0.0006f + (this.random.nextFloat() * 0.0004f);
                this.verticalDrag = 0.87f + (this.random.nextFloat() * 0.03f);
                this.horizontalDrag = 0.94f;
                this.swayAmplitude = 0.005f + (this.random.nextFloat() * 0.004f);
                this.swayFrequency = 0.03f + (this.random.nextFloat() * 0.02f);
                this.windMultiplier = 1.5f + (this.random.nextFloat() * 0.7f);
                this.currentRotationSpeed = (this.random.nextFloat() - 0.5f) * 0.05f;
                break;
            case NORMAL:
            default:
                // Falling speed settles where gravity and drag balance, at about baseGravity ×
                // verticalDrag / (1 − verticalDrag); here 0.0011 and 0.82 give roughly 0.005
                // blocks per tick.
                this.lifetime = 130 + this.random.nextInt(60);
                this.baseGravity = 0.0011f + (this.random.nextFloat() * 0.0005f);
                this.verticalDrag = 0.82f + (this.random.nextFloat() * 0.04f);
                this.horizontalDrag = 0.86f;
                this.swayAmplitude = 0.003f + (this.random.nextFloat() * 0.003f);
                this.swayFrequency = 0.035f + (this.random.nextFloat() * 0.025f);
                this.windMultiplier = 0.7f + (this.random.nextFloat() * 0.4f);
                this.currentRotationSpeed = (this.random.nextFloat() - 0.5f) * 0.05f;
                break;
        }

        this.swayPhase = this.random.nextFloat() * (float)(Math.PI * 2);
        this.windPhase = this.random.nextFloat() * (float)(Math.PI * 2);

        // Size
        float baseScale = 0.18f + (this.random.nextFloat() * 0.08f);
        float scaleMult = config != null ? config.leafParticleSize : 1.0f;
        if (config != null && config.enableRandomSizeVariation)
        {
            float variation = (this.random.nextFloat() * 2.0f - 1.0f) * config.sizeVariationAmount;
            scaleMult *= (1.0f + variation);
        }
        this.quadSize = baseScale * scaleMult;

        this.alpha = 1.0f;
        // Unlike the drift particle, the leaf keeps the spawn velocity as its starting velocity.
        this.xd = vx; this.yd = vy; this.zd = vz;
        this.roll = this.random.nextFloat() * (float)(Math.PI * 2);
        this.oRoll = this.roll;
        this.gravity = 0.0f;
        this.rCol = 1.0f;
        this.gCol = 1.0f;
        this.bCol = 1.0f;
    }

    @Override
    public void tick()
    {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        this.oRoll = this.roll;

        // The post-increment compares the old age. The alpha check also removes leaves that fully
        // faded on the ground before their lifetime ends.
        if (this.age++ >= this.lifetime || this.alpha <= 0.0f)
        {
            this.remove();
            return;
        }

        // On the ground the leaf only slides and fades: each tick horizontal speed drops to 55%,
        // spin drops to 70% and alpha loses 0.025. From full opacity alpha reaches 0 after 40
        // ticks, and the leaf is removed on the next tick.
        if (this.onGround)
        {
            this.xd *= 0.55;
            this.zd *= 0.55;
            this.currentRotationSpeed *= 0.7f;
            this.alpha -= 0.025f;
            if (this.alpha < 0.0f) this.alpha = 0.0f;
        }
        else
        {
            // A 3.5% chance per tick of a gust that adds up to ±0.015 to each horizontal velocity
            // and up to ±0.03 to spin.
            if (this.random.nextFloat() < 0.035f)
            {
                this.xd += (this.random.nextFloat() - 0.5f) * 0.03f;
                this.zd += (this.random.nextFloat() - 0.5f) * 0.03f;
                this.currentRotationSpeed += (this.random.nextFloat() - 0.5f) * 0.06f;
            }

            this.currentRotationSpeed *= 0.99f;
            this.roll += this.currentRotationSpeed;

            this.yd -= this.baseGravity;

            float swayProgress = this.age * this.swayFrequency;
            double swayX = Math.cos(swayProgress + this.swayPhase) * this.swayAmplitude;
            // The z sway runs at 0.85 of the x rate with a scaled phase, so the two axes drift out
            // of step rather than repeating a fixed circle.
            double swayZ = Math.sin(swayProgress * 0.85 + this.swayPhase * 1.3) * this.swayAmplitude;

            // Wind varies far more slowly than sway, with periods near 314 ticks on x and 370 on
            // z, and a peak push of 0.0015 × windMultiplier.
            double windX = Math.cos(this.age * 0.02 + this.windPhase) * 0.0015 * this.windMultiplier;
            double windZ = Math.sin(this.age * 0.017 + this.windPhase * 0.8) * 0.0015 * this.windMultiplier;

            this.xd += swayX + windX;
            this.zd += swayZ + windZ;

            this.xd *= this.horizontalDrag;
            this.zd *= this.horizontalDrag;
            this.yd *= this.verticalDrag;

            float lifeRatio = (float)this.age / this.lifetime;
            // Past 85% of the lifetime, alpha drops 0.025 per tick. With lifetime 150 the fade
            // covers ages 128 to 150, leaving alpha near 0.43 when the lifetime check removes the
            // leaf.
            if (lifeRatio > 0.85f)
            {
                this.alpha -= 0.025f;
                if (this.alpha < 0.0f) this.alpha = 0.0f;
            }
        }

        // Runs in both branches, so grounded leaves still move by their damped velocity.
        this.move(this.xd, this.yd, this.zd);
    }

    /**
     * TRANSLUCENT gives us proper alpha blending for fading out.
     */
    @Override
    protected Layer getLayer()
    {
        return Layer.TRANSLUCENT;
    }

    /**
     * The SpriteSet is captured when the provider is created,
     * and each spawned particle picks a random sprite from it.
     */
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
            // Each spawn builds a new particle; the sprite is picked in the constructor from
            // world.random, not from the random passed here.
            return new FallingLeafParticle(world, x, y, z, vx, vy, vz, this.spriteSet);
        }
    }
}
