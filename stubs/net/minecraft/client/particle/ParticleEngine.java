// Stand-in for Minecraft's ParticleEngine: creates particles through the registered providers,
// loads each mod particle's sprites from its JSON and textures, and ticks the live particles.
package net.minecraft.client.particle;

import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
    /** What createParticle was asked to make and made, in order. */
    public record Spawned(ResourceLocation id, double x, double y, double z, double xd, double yd, double zd) {
    }

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    /**
     * There is no cap on live particles here, unlike the game, which limits each render group to
     * 16384.
     */
    public final List<Particle> particles = new ArrayList<>();
    public final List<Spawned> spawned = new ArrayList<>();
    protected ClientLevel level;

    public ParticleEngine() {
        ParticleProvider<SimpleParticleType> plain = (type, level, x, y, z, xd, yd, zd, random) -> new Particle(level, x, y, z, xd, yd, zd);
        // Only these four vanilla types get a provider, a plain untextured Particle, so
        // createParticle gives null for every other vanilla type, whereas the game registers a
        // provider for each.
        for (SimpleParticleType type : List.of(ParticleTypes.CHERRY_LEAVES, ParticleTypes.PALE_OAK_LEAVES, ParticleTypes.TINTED_LEAVES, ParticleTypes.FLAME)) {
            register(type, plain);
        }
    }

    public void setLevel(ClientLevel level) {
        this.level = level;
        particles.clear();
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        List<TextureAtlasSprite> sprites = loadSprites(BuiltInRegistries.PARTICLE_TYPE.getKey(type));
        // The sprites are read as soon as the provider is registered, and get picks one at random,
        // whereas the game fills a particle's sprite set later, on resource reload.
        register(type, registration.create(random -> sprites.get(random.nextInt(sprites.size()))));
    }

    /** Reads assets/NAMESPACE/particles/NAME.json and every texture it lists; a missing one fails. */
    private List<TextureAtlasSprite> loadSprites(ResourceLocation id) {
        if (id == null) {
            throw new IllegalStateException("Particle type is not in the registry");
        }
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (Reader json = new InputStreamReader(open("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json"), StandardCharsets.UTF_8)) {
            for (var texture : JsonParser.parseReader(json).getAsJsonObject().getAsJsonArray("textures")) {
                ResourceLocation name = ResourceLocation.parse(texture.getAsString());
                try (InputStream png = open("assets/" + name.getNamespace() + "/textures/particle/" + name.getPath() + ".png")) {
                    BufferedImage image = ImageIO.read(png);
                    if (image == null) {
                        throw new IOException("Not an image: " + name);
                    }
                    sprites.add(new TextureAtlasSprite(name, image.getWidth(), image.getHeight()));
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Could not load the sprites of particle " + id, e);
        }
        if (sprites.isEmpty()) {
            throw new IllegalStateException("Particle " + id + " lists no textures");
        }
        return sprites;
    }

    private static InputStream open(String path) throws IOException {
        InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IOException("Missing resource " + path);
        }
        return in;
    }

    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
        if (provider == null) {
            return null;
        }
        Particle particle = provider.createParticle(options, level, x, y, z, xd, yd, zd, level.random);
        if (particle != null) {
            particles.add(particle);
            spawned.add(new Spawned(BuiltInRegistries.PARTICLE_TYPE.getKey(options.getType()), x, y, z, xd, yd, zd));
        }
        return particle;
    }

    public void tick() {
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle particle = it.next();
            particle.tick();
            if (!particle.isAlive()) {
                it.remove();
            }
        }
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
