/*
 * Binds a ConstraintLayout root holding a required LinearChart with id chart and an optional title
 * text. bind throws NullPointerException naming chart when that view is absent.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.linearChart.LinearChart;

public final class TitledChartBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Same object as contentLayout.
     */
    private final ConstraintLayout rootView;
    public final LinearChart chart;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;

    private TitledChartBinding(ConstraintLayout constraintLayout, LinearChart linearChart, ConstraintLayout constraintLayout2, TextView textView) {
        this.rootView = constraintLayout;
        this.chart = linearChart;
        this.contentLayout = constraintLayout2;
        this.titleText = textView;
    }

    /**
     * Only one id is required, so no i is kept, and the message uses R.id.chart directly.
     */
    public static TitledChartBinding bind(View view) {
        LinearChart linearChart = (LinearChart) view.findViewById(R.id.chart);
        if (linearChart != null) {
            // The cast comes after the chart is found, and throws ClassCastException if the root
            // is another type.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            // The title view is optional and may be null
            return new TitledChartBinding(constraintLayout, linearChart, constraintLayout, (TextView) view.findViewById(R.id.txtTitle));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.chart)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
