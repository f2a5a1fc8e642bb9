/*
 * Holds an enabled flag that starts true and is only read here.
 */
package com.lorrerel.view.main.chart.proChart.renderers;

public final class ToggleState {
    private boolean enabled = true;

    public final boolean getEnabled() {
        return this.enabled;
    }
}
