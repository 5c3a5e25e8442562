/*
 * Sets up the client side on NeoForge. It subscribes particle providers on the mod bus, registers
 * and reads the AutoConfig config, hands that config to the client singleton, and exposes a config
 * screen. It also forwards every post-tick event to the singleton. The client singleton is
 * initialised with config before the tick listener is added, so ticks always reach a configured
 * instance.
 */
package com.syrefen.ambientleaves.neoforge;

import com.syrefen.ambientleaves.AmbientLeaves;
import com.syrefen.ambientleaves.AmbientLeavesClient;
import com.syrefen.ambientleaves.config.AmbientConfig;
import com.syrefen.ambientleaves.particle.AmbientDriftParticle;
import com.syrefen.ambientleaves.particle.AmbientParticles;
import com.syrefen.ambientleaves.particle.FallingLeafParticle;
import com.syrefen.ambientleaves.util.AmbientFeatureSupport;

import java.util.function.Supplier;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

public class AmbientLeavesNeoForgeClient {

    public static void init(IEventBus modBus, ModContainer container) {
        AmbientLeaves.LOGGER.info("Ambient Leaves NeoForge client initializing...");

        // 1. Register Particle Providers via Mod Event Bus
        modBus.addListener(AmbientLeavesNeoForgeClient::onRegisterParticleProviders);

        // 2. Register Cloth Config
        try {
            // Any failure here is only logged at warn level and setup continues; the holder lookup
            // below still depends on the config class being registered.
            AutoConfig.register(AmbientConfig.class, GsonConfigSerializer::new);
        } catch (Throwable t) {
            AmbientLeaves.LOGGER.warn("AutoConfig registration note: {}", t.getMessage());
        }
        // Read once and passed by reference, so the managers see the same config object that
        // AutoConfig holds.
        AmbientConfig config = AutoConfig.getConfigHolder(AmbientConfig.class).getConfig();

        // 3. Init client managers
        AmbientLeavesClient.getInstance().init(config);

        // 4. Register Config Screen Factory
        container.registerExtensionPoint(IConfigScreenFactory.class, (modContainer, parent) -> {
            // The container argument is ignored; this lambda may return null when the screen
            // cannot be built.
            return createConfigScreen(parent);
        });

        // 5. Register Game Tick Event Listener on NeoForge Event Bus
        NeoForge.EVENT_BUS.addListener(AmbientLeavesNeoForgeClient::onClientTick);
        
        AmbientLeaves.LOGGER.info("Ambient Leaves NeoForge client initialized.");
    }

    private static Screen createConfigScreen(Screen parent) {
        try {
            // Both a null supplier and any thrown error end in null rather than propagating, so a
            // Cloth Config problem does not stop the mod list from asking for the screen.
            Supplier<Screen> supplier = AutoConfig.getConfigScreen(AmbientConfig.class, parent);
            if (supplier == null) return null;
            return supplier.get();
        } catch (Throwable t) {
            AmbientLeaves.LOGGER.error("Failed to create Cloth Config screen for NeoForge", t);
            return null;
        }
    }

    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        // Every leaf variant uses the same FallingLeafParticle factory, bound to that variant's
        // own sprite set.
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_OAK, FallingLeafParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_AUTUMN_OAK, FallingLeafParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_BIRCH, FallingLeafParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_SPRUCE, FallingLeafParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_JUNGLE, FallingLeafParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_ACACIA, FallingLeafParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_DARK_OAK, FallingLeafParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_MANGROVE, FallingLeafParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_CHERRY, FallingLeafParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_AZALEA, FallingLeafParticle.Factory::new);

        // The pale oak provider is registered only when AmbientFeatureSupport reports support;
        // otherwise that type gets no provider here.
        if (AmbientFeatureSupport.supportsPaleOak()) {
            event.registerSpriteSet(AmbientParticles.FALLING_LEAF_PALE_OAK, FallingLeafParticle.Factory::new);
        }

        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_RED_POPLAR, FallingLeafParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_ORANGE_POPLAR, FallingLeafParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FALLING_LEAF_YELLOW_POPLAR, FallingLeafParticle.Factory::new);

        // The four biome particles share the AmbientDriftParticle factory and differ only in their
        // sprite sets.
        event.registerSpriteSet(AmbientParticles.CAVE_DUST, AmbientDriftParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.FOREST_FOG, AmbientDriftParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.POLLEN, AmbientDriftParticle.Factory::new);
        event.registerSpriteSet(AmbientParticles.ASH, AmbientDriftParticle.Factory::new);
    }

    /**
     * Subscribed to the Post phase, so the ambient systems run after the game's own client tick
     * work on every tick.
     */
    public static void onClientTick(ClientTickEvent.Post event) {
        AmbientLeavesClient.getInstance().tick(Minecraft.getInstance());
    }
}
