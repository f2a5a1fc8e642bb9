/*
 * Produces a display label for every ChartMode, resolved from each constant's string resource, for
 * the chart-mode choice item.
 */
package com.lorrerel.view.main.alerts;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.panel.ChartMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ChartModeLabels extends Lambda implements Function0 {
    public static final ChartModeLabels INSTANCE = new ChartModeLabels();

    ChartModeLabels() {
        super(0);
    }

    public List<String> get() {
        ChartMode[] values = ChartMode.values();
        // The list is sized to the enum count up front and filled in declaration order, the same
        // order ChartModeValues uses, so label i names value i; with N constants it holds N
        // strings.
        Collection<String> arrayList = new ArrayList<>(values.length);
        for (ChartMode chartMode : values) {
            arrayList.add(StringResources.INSTANCE.getString(chartMode.getStrResId()));
        }
        return (List<String>)arrayList;
    }

    @Override
    public Object invoke() {
        return get();
    }

}
