// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent PARROT_AMBIENT = event("entity.parrot.ambient");
    public static final SoundEvent ELYTRA_FLYING = event("item.elytra.flying");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_HARP = holder("block.note_block.harp");
    public static final Holder.Reference<SoundEvent> AMBIENT_CAVE = holder("ambient.cave");

    private SoundEvents() {
    }

    /**
     * Not put in any registry here, unlike Minecraft, which registers each sound event.
     */
    private static SoundEvent event(String name) {
        return new SoundEvent(ResourceLocation.withDefaultNamespace(name));
    }

    private static Holder.Reference<SoundEvent> holder(String name) {
        SoundEvent sound = event(name);
        return new Holder.Reference<>(ResourceKey.create(Registries.SOUND_EVENT, sound.location()), sound);
    }
}
