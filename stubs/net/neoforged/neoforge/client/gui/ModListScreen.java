// Stand-in for NeoForge's mod list screen: lists the loaded mods and opens a mod's config screen.
package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;

public class ModListScreen extends Screen {
    private final Screen parentScreen;
    private List<ModContainer> mods;

    public ModListScreen(Screen parentScreen) {
        super("Mods");
        this.parentScreen = parentScreen;
        reloadMods();
    }

    private void reloadMods() {
        this.mods = ModList.get().getSortedMods();
    }

    /** The Config button of the mod with this id: its IConfigScreenFactory's screen, if it gives one. */
    public void displayModConfig(String modId) {
        mods.stream().filter(mod -> mod.getModId().equals(modId)).findFirst()
                .flatMap(mod -> mod.getCustomExtension(IConfigScreenFactory.class).map(factory -> factory.createScreen(mod, this)))
                .ifPresent(minecraft::setScreen);
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parentScreen);
    }
}
