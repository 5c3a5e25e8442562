package com.syrefen.ambientleaves.mixin;

import net.minecraft.client.multiplayer.ClientLevel;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds no members or injections, so ClientLevel behaves exactly as without this mixin.
 */
@Mixin(ClientLevel.class)
public class ClientWorldMixin {}
