/*
 * Mutable record of a long timestamp, a double value and a list of OrderBinding entries.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.ArrayList;
import java.util.List;

public final class PortfolioPerformance  {
    /**
     * Starts at -1 until setTimestamp is called.
     */
    private long timestamp = -1L;
    private double value;
    private List<OrderBinding> entries = new ArrayList<OrderBinding>();

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setValue(double newValue) {
        this.value = newValue;
    }

    public final void setTimestamp(long newTimestamp) {
        this.timestamp = newTimestamp;
    }

    public final double getValue() {
        return this.value;
    }

    /**
     * Hands out the list itself, created empty at construction, so callers add or remove entries
     * on it directly; there is no setter for it.
     */
    public final List<OrderBinding> getEntries() {
        return this.entries;
    }
}
