// Stand-in for Cloth Config's GsonConfigSerializer: config/NAME.json under the game directory,
// read and written with Gson; a missing file gives the class's defaults.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import net.minecraft.client.Minecraft;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final Config definition;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.definition = definition;
        this.configClass = configClass;
    }

    private Path getConfigPath() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("config").resolve(definition.name() + ".json");
    }

    @Override
    public void serialize(T config) {
        // A failed write or read surfaces as UncheckedIOException here, whereas Cloth Config's
        // serializer throws its own checked SerializationException.
        try {
            Files.createDirectories(getConfigPath().getParent());
            Files.writeString(getConfigPath(), gson.toJson(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public T deserialize() {
        if (!Files.exists(getConfigPath())) {
            return gson.fromJson("{}", configClass);
        }
        try (Reader reader = Files.newBufferedReader(getConfigPath())) {
            return gson.fromJson(reader, configClass);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
