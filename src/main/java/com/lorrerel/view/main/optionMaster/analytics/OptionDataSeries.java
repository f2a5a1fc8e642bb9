/*
 * Mutable series of points with an optional Double value. getItems returns the live list, so
 * callers add points to it directly.
 */
package com.lorrerel.view.main.optionMaster.analytics;

import java.util.ArrayList;
import java.util.List;

public class OptionDataSeries {
    private Double value;
    private final List<OptionDataSeriesItem> items = new ArrayList();

    public final Double getValue() {
        return this.value;
    }

    public final void setValue(Double value) {
        this.value = value;
    }

    public List<OptionDataSeriesItem> getItems() {
        return this.items;
    }
}
