// Stand-in for FML's mod discovery: reads each META-INF/neoforge.mods.toml on the class path
// (with night-config, as NeoForge does) and finds the @Mod classes in the folder or jar around it.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class FMLLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final String MOD_ANNOTATION = "Lnet/neoforged/fml/common/Mod;";

    private FMLLoader() {
    }

    /** The mixin configs named by the [[mixins]] entries of every mod file. */
    public static List<String> mixinConfigs(ClassLoader loader) {
        List<String> configs = new ArrayList<>();
        for (URL url : modFiles(loader)) {
            List<Config> mixins = parse(url).getOrElse("mixins", Collections.emptyList());
            mixins.forEach(mixin -> configs.add(mixin.get("config")));
        }
        return configs;
    }

    /** Each mod id of the [[mods]] entries, with the class its mod file marks @Mod(id). */
    public static Map<String, String> modClasses(ClassLoader loader) {
        Map<String, String> classes = new LinkedHashMap<>();
        for (URL url : modFiles(loader)) {
            Map<String, String> annotated = annotatedClasses(url);
            List<Config> mods = parse(url).get("mods");
            for (Config mod : mods) {
                String modId = mod.get("modId");
                String modClass = annotated.get(modId);
                if (modClass == null) {
                    throw new IllegalStateException("No @Mod(\"" + modId + "\") class beside " + url);
                }
                classes.put(modId, modClass);
            }
        }
        return classes;
    }

    private static Iterable<URL> modFiles(ClassLoader loader) {
        try {
            // Only mod files visible to this class loader are found; NeoForge also scans its mods
            // folder.
            return new LinkedHashSet<>(Collections.list(loader.getResources(MODS_TOML)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Config parse(URL url) {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new TomlParser().parse(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, String> annotatedClasses(URL modsToml) {
        Map<String, String> classes = new LinkedHashMap<>();
        try {
            Path root = "jar".equals(modsToml.getProtocol())
                    ? FileSystems.newFileSystem(modsToml.toURI(), Map.of()).getPath("/")
                    : Path.of(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    try (InputStream in = Files.newInputStream(file)) {
                        new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                            private String name;

                            @Override
                            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                                this.name = name.replace('/', '.');
                            }

                            @Override
                            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                                return !MOD_ANNOTATION.equals(descriptor) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                                    @Override
                                    public void visit(String key, Object value) {
                                        classes.put((String) value, name);
                                    }
                                };
                            }
                        }, ClassReader.SKIP_CODE);
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not scan the mod file of " + modsToml, e);
        }
        return classes;
    }
}
