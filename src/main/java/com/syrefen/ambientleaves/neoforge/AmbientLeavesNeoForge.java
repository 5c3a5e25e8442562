/*
 * NeoForge entry point. The static block queues every particle type from AmbientParticles on the
 * deferred register before the constructor runs. The constructor runs common init, attaches the
 * register to the mod bus so the queued entries are registered, and does client setup only on the
 * client dist.
 */
package com.syrefen.ambientleaves.neoforge;

import com.syrefen.ambientleaves.AmbientLeaves;
import com.syrefen.ambientleaves.particle.AmbientParticles;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(AmbientLeaves.MOD_ID)
public class AmbientLeavesNeoForge {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, AmbientLeaves.MOD_ID);

    static {
        AmbientParticles.getParticles().forEach((name, type) -> {
            // The supplier returns the already-built instance, so the registry holds the same
            // objects that AmbientParticles exposes.
            PARTICLE_TYPES.register(name, () -> type);
        });
    }

    public AmbientLeavesNeoForge(IEventBus modBus, ModContainer container, Dist dist) {
        AmbientLeaves.init();

        PARTICLE_TYPES.register(modBus);

        if (dist == Dist.CLIENT) {
            AmbientLeavesNeoForgeClient.init(modBus, container);
        }
    }
}
