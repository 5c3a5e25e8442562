/*
 * When the NeoForge mod list screen's reloadMods finishes, swaps its mods list for an ArrayList
 * copy unless it already is one. @Pseudo and require = 0 let loading go on when the target class
 * or method is absent.
 */
package com.syrefen.ambientleaves.mixin;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "net/neoforged/neoforge/client/gui/ModListScreen", remap = false)
public abstract class ModListScreenMixin {

    @Shadow(remap = false)
    private List<?> mods;

    @Inject(method = "reloadMods", at = @At("TAIL"), remap = false, require = 0)
    private void ambientleaves$makeModsListMutable(CallbackInfo ci) {
        // A null list is left alone; an existing ArrayList is kept as is rather than copied again.
        if (this.mods != null && !(this.mods instanceof ArrayList)) {
            this.mods = new ArrayList<>(this.mods);
        }
    }
}
