/*
 * Holds per-item chart state: the item's index, its LinearChartItem, and visible and enabled flags
 * that both start true. Of these, only the item and the enabled flag can be read back here.
 */
package com.lorrerel.view.main.chart.linearChart;

public final class ItemState {
    private int index;
    private LinearChartItem item;
    private boolean visible = true;
    private boolean enabled = true;

    public final LinearChartItem getItem() {
        return item;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setItem(LinearChartItem item) {
        this.item = item;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
