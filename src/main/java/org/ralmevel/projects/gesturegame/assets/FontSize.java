package org.ralmevel.projects.gesturegame.assets;

/**
 * Sizes for which fonts are generated during the loading process
 */
public enum FontSize {
    /**
     * Every constant gets a normal font and a shadow font during init.
     */
    HUGE
}
