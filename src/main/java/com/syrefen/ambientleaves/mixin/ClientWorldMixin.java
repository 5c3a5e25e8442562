package com.syrefen.ambientleaves.mixin;

import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds no members or injections, so class_638 behaves exactly as without this mixin.
 */
@Mixin(class_638.class)
public class ClientWorldMixin {}
