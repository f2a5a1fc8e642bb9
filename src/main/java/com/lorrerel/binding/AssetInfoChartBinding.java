/*
 * Binds a layout whose ConstraintLayout root holds a required RecyclerView and LinearChart plus
 * two optional title texts. bind checks assetInfoList and then linearChart, and throws
 * NullPointerException naming the first of them that is missing.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.linearChart.LinearChart;

public final class AssetInfoChartBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Same object as containerLayout; both receive the view passed to bind.
     */
    private final ConstraintLayout rootView;
    public final RecyclerView assetInfoList;
    public final ConstraintLayout containerLayout;
    public final LinearChart linearChart;
    /**
     * Filled from id txtChartTitle, while titleText comes from txtTitle.
     */
    public final TextView chartTitleText;
    public final TextView titleText;

    private AssetInfoChartBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, ConstraintLayout constraintLayout2, LinearChart linearChart, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.assetInfoList = recyclerView;
        this.containerLayout = constraintLayout2;
        this.linearChart = linearChart;
        this.chartTitleText = textView;
        this.titleText = textView2;
    }

    /**
     * i holds the id being checked so the thrown message can name it. The optional title lookups
     * run only after both required views are found, and they never change i.
     */
    public static AssetInfoChartBinding bind(View view) {
        int i = R.id.assetInfoList;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.assetInfoList);
        if (recyclerView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.linearChart;
            LinearChart linearChart = (LinearChart) view.findViewById(R.id.linearChart);
            if (linearChart != null) {
                // The title views are optional and may be null
                return new AssetInfoChartBinding(constraintLayout, recyclerView, constraintLayout, linearChart, (TextView) view.findViewById(R.id.txtChartTitle), (TextView) view.findViewById(R.id.txtTitle));
            }
        }
        // With assetInfoList present but linearChart missing, i equals R.id.linearChart here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
