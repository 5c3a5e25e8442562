// Stand-in for Minecraft's TextureAtlasSprite: a loaded particle texture (never drawn here).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name, int width, int height) {
}
