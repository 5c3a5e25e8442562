/*
 * Checks once whether the block registry has an id that reads "minecraft:pale_oak_leaves" and
 * caches the answer; any error during the scan is cached as false.
 */
package com.syrefen.ambientleaves.util;

import net.minecraft.core.registries.BuiltInRegistries;

public class AmbientFeatureSupport {
    /**
     * Null means the registry has not been scanned yet.
     */
    private static Boolean paleOakSupported = null;

    public static boolean supportsPaleOak() {
        if (paleOakSupported == null) {
            try {
                // Look the block up by its registry id
                paleOakSupported = BuiltInRegistries.BLOCK.keySet().stream()
                        .anyMatch(id -> id != null && id.toString().equals("minecraft:pale_oak_leaves"));
            } catch (Throwable t) {
                paleOakSupported = false;
            }
        }
        return paleOakSupported;
    }
}
