// Stand-in for Minecraft's registries: values by id, with their tags.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * A plain class here, whereas the game's Registry is an interface whose tags come from loaded data
 * packs rather than from bindTag calls.
 */
public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> idOf = new HashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        if (registry.byId.containsKey(id) || registry.idOf.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + registry.key.location());
        }
        registry.byId.put(id, value);
        registry.idOf.put(value, id);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public ResourceLocation getKey(T value) {
        return idOf.get(value);
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }

    /** Puts a value in a tag, as a data pack's tag file does. */
    public void bindTag(TagKey<T> tag, T value) {
        tags.computeIfAbsent(tag, t -> new HashSet<>()).add(value);
    }

    public boolean isInTag(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag, Set.of()).contains(value);
    }
}
