/*
 * Immutable holder of one enabled flag, fixed when the constructor sets it.
 */
package com.lorrerel.core.model;

public final class ToggleState {
    private final boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
