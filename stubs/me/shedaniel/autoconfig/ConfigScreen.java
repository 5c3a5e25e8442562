// Stand-in for Cloth Config's generated config screen: the config's fields by category with
// their current values; saving writes them through the holder; closing shows the parent.
package me.shedaniel.autoconfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import net.minecraft.client.gui.screens.Screen;

public class ConfigScreen extends Screen {
    private final ConfigHolder<?> holder;
    private final Screen parent;
    private final Map<String, Map<String, String>> categories = new LinkedHashMap<>();

    ConfigScreen(ConfigHolder<?> holder, Screen parent) {
        super("text.autoconfig." + holder.getConfig().getClass().getAnnotation(Config.class).name() + ".title");
        this.holder = holder;
        this.parent = parent;
        for (Field field : holder.getConfig().getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            ConfigEntry.Category category = field.getAnnotation(ConfigEntry.Category.class);
            categories.computeIfAbsent(category != null ? category.value() : "default", c -> new LinkedHashMap<>())
                    .put(field.getName(), shown(field));
        }
    }

    /** An enum setting shows as a button with its constant's name, any other by its value. */
    private String shown(Field field) {
        try {
            Object value = field.get(holder.getConfig());
            return field.getType().isEnum() ? ((Enum<?>) value).name() : String.valueOf(value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public Screen getParent() {
        return parent;
    }

    public Map<String, Map<String, String>> getCategories() {
        return categories;
    }

    public void save() {
        holder.save();
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
