/*
 * Hooks the start of every ParticleEngine.createParticle call and, when replaceVanillaLeaves is
 * on, cancels vanilla leaf particles so none are created. Cherry leaves are matched by type
 * identity. Other types are matched by their registry id string, which is found by reflection. A
 * missing client instance, missing config, null type or failed lookup leaves the particle
 * untouched.
 */
package com.syrefen.ambientleaves.mixin;

import com.syrefen.ambientleaves.AmbientLeavesClient;
import com.syrefen.ambientleaves.config.AmbientConfig;

import java.lang.reflect.Method;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ParticleEngine.class)
public class ParticleEngineMixin {

    @Inject(
        method = "createParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)Lnet/minecraft/client/particle/Particle;",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void onCreateParticle(
            ParticleOptions parameters, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ,
            CallbackInfoReturnable<Particle> cir) {
        if (shouldCancelVanillaLeaf(parameters)) {
            // Setting a return value on a cancellable HEAD injection skips the rest of
            // createParticle, so the caller receives null instead of a particle.
            cir.setReturnValue(null);
        }
    }

    private boolean shouldCancelVanillaLeaf(ParticleOptions parameters) {
        AmbientLeavesClient clientInstance = AmbientLeavesClient.getInstance();
        if (clientInstance == null) return false;

        AmbientConfig config = clientInstance.getConfig();
        if (config == null || !config.replaceVanillaLeaves) return false;

        if (parameters == null || parameters.getType() == null) return false;

        ParticleType<?> type = parameters.getType();

        if (type == ParticleTypes.CHERRY_LEAVES) return true;

        String fullId = getParticleTypeId(type);
        // An empty id means the reflective lookup failed. Ids outside the minecraft namespace,
        // including this mod's own particles, are never cancelled.
        if (fullId.isEmpty() || !fullId.startsWith("minecraft:")) return false;

        // Example: "minecraft:pale_oak_leaves" ends with "_leaves" and is cancelled. A minecraft
        // id containing "falling_leaf" anywhere is also cancelled, even without the suffix.
        if (fullId.endsWith("_leaves") ||
            fullId.contains("cherry_leaves") ||
            fullId.contains("pale_oak_leaves") ||
            fullId.contains("falling_leaf")) {
            return true;
        }

        return false;
    }

    private String getParticleTypeId(ParticleType<?> type) {
        try {
            // Look up the registry key reflectively; any failure yields an empty id
            for (Method m : BuiltInRegistries.PARTICLE_TYPE.getClass().getMethods()) {
                // Uses the first public one-argument method named getKey that reflection returns.
                // Its result's toString is what gets compared against the "minecraft:" prefix
                // above.
                if (m.getName().equals("getKey") && m.getParameterCount() == 1) {
                    Object key = m.invoke(BuiltInRegistries.PARTICLE_TYPE, type);
                    return key != null ? key.toString() : "";
                }
            }
        } catch (Throwable ignored) {}
        // Reached when no matching method exists, and also after any exception is swallowed, so a
        // failed lookup never cancels a particle.
        return "";
    }
}
