/*
 * Holds a bar index, a timestamp and a selected flag. Only the timestamp and the selected flag can
 * change after construction.
 */
package com.lorrerel.view.main.chart.proChart.model;

public class ItemPosition
{
    private int index = -1;
    private long timestamp;
    /**
     * Sets both the index and the timestamp to -1; subclasses use this constructor when they have
     * no position yet.
     */
    protected ItemPosition()
    {
        index = -1;
        timestamp = -1;
    }
    public ItemPosition(int index, long timestamp)
    {
        this.index = index;
        this.timestamp = timestamp;
    }
    public final long getTimestamp() {
        return timestamp;
    }
    public final void setTimestamp(long iTimestamp) {
        timestamp = iTimestamp;
    }
    private boolean selected;
    public final void setSelected(boolean iSelected) {
        selected = iSelected;
    }
    public final int getIndex() {
        return index;
    }
    public final boolean isSelected() {
        return selected;
    }
}
