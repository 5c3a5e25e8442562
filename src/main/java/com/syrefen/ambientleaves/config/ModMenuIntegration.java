/*
 * Gives Mod Menu a factory for the AmbientConfig screen that AutoConfig generates, passing along
 * the parent screen.
 */
package com.syrefen.ambientleaves.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The lambda runs on each call, so every call builds a new screen.
        return parent -> AutoConfig.getConfigScreen(AmbientConfig.class, parent).get();
    }
}
