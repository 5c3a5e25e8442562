// Stand-in for Minecraft's Screen: a titled screen; closing it leaves the client with no screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;

public class Screen {
    protected final Minecraft minecraft = Minecraft.getInstance();
    private final String title;

    protected Screen(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void onClose() {
        minecraft.setScreen(null);
    }
}
