// Stand-in for FML's ModLoader: finds each mod by its META-INF/neoforge.mods.toml, constructs its
// @Mod class with a mod bus, its container and the dist, runs registration, and posts mod bus events.
package net.neoforged.fml;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {
    }

    public static void loadMods(Dist dist) {
        var registries = BuiltInRegistries.bootStrap();
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (Map.Entry<String, String> mod : FMLLoader.modClasses(loader).entrySet()) {
            IEventBus modBus = BusBuilder.builder().build();
            ModContainer container = new ModContainer(mod.getKey(), modBus);
            try {
                // Only the first public constructor is used, and any parameter that is not
                // IEventBus or Dist gets the container; FML instead rejects a mod constructor
                // whose parameter types it does not support.
                Constructor<?> constructor = Class.forName(mod.getValue(), true, loader).getConstructors()[0];
                Object[] args = Arrays.stream(constructor.getParameterTypes())
                        .map(type -> type == IEventBus.class ? modBus : type == Dist.class ? dist : container)
                        .toArray();
                constructor.newInstance(args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not construct mod " + mod.getKey(), e);
            }
            ModList.get().addMod(container);
        }
        for (Registry<?> registry : registries) {
            postEvent(new RegisterEvent(registry));
        }
    }

    public static <T extends Event> void postEvent(T event) {
        for (ModContainer mod : ModList.get().getSortedMods()) {
            mod.getEventBus().post(event);
        }
    }
}
