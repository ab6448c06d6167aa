/*
 * Build switches; DEBUG_MODE takes BuildConfig.DEBUG when the enum class loads and never changes.
 */
package com.branorix.base;

import com.branorix.BuildConfig;

/**
 * Switches of the build.
 */
public enum Flags {
    DEBUG_MODE(BuildConfig.DEBUG);

    private final boolean enabled;

    Flags(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean enabled() {
        return enabled;
    }
}
