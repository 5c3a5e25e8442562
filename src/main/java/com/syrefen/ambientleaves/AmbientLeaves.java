/*
 * Holds the mod identifier and a shared logger, plus an init entry point that only logs a start
 * and a finish message.
 */
package com.syrefen.ambientleaves;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ambient Leaves - Common Initialization
 */
public class AmbientLeaves {
    public static final String MOD_ID = "ambientleaves";
    /**
     * The logger name "AmbientLeaves" differs in case from MOD_ID.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("AmbientLeaves");
    
    /**
     * Common initialization method.
     */
    public static void init() {
        LOGGER.info("Ambient Leaves core initializing...");
        
        LOGGER.info("Ambient Leaves core initialized.");
    }
}
