// Stand-in for FML's ModList: the mods that were loaded.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<ModContainer> mods = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    public List<ModContainer> getSortedMods() {
        // Load order; NeoForge sorts by dependencies.
        return List.copyOf(mods);
    }

    void addMod(ModContainer mod) {
        mods.add(mod);
    }
}
