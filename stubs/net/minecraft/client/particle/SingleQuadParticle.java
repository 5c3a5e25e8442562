// Stand-in for Minecraft's SingleQuadParticle: a textured quad's size, colour, alpha and roll.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * Nothing here draws the quad; its size, colour, alpha and roll are only stored.
 */
public abstract class SingleQuadParticle extends Particle {
    public float quadSize;
    public float rCol = 1.0f, gCol = 1.0f, bCol = 1.0f;
    public float alpha = 1.0f;
    public float roll, oRoll;
    protected TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z,
                                 double xd, double yd, double zd, TextureAtlasSprite sprite) {
        super(level, x, y, z, xd, yd, zd);
        this.sprite = sprite;
        this.quadSize = 0.1f * (random.nextFloat() * 0.5f + 0.5f) * 2.0f;
    }

    protected abstract Layer getLayer();

    public enum Layer {
        OPAQUE,
        TRANSLUCENT
    }
}
