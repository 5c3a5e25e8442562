// Stand-in for Cloth Config's config holder: the loaded config, saved back after each load so
// the file holds every setting.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public class ConfigHolder<T extends ConfigData> {
    private final ConfigSerializer<T> serializer;
    private T config;

    ConfigHolder(ConfigSerializer<T> serializer) {
        this.serializer = serializer;
        load();
        save();
    }

    public T getConfig() {
        return config;
    }

    public void load() {
        config = serializer.deserialize();
        config.validatePostLoad();
    }

    public void save() {
        serializer.serialize(config);
    }
}
