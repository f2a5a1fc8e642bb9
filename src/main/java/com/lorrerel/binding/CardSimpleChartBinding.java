/*
 * Gives typed access to the element_card_simple_chart layout: a CardView root holding one
 * IndexChart. inflate builds the layout and passes its root to bind. bind casts the root and looks
 * up the chart, throwing with the resource name if it is absent.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.linearChart.IndexChart;

public final class CardSimpleChartBinding implements ViewBinding {

    /**
     * Same CardView as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final CardView card;

    @NonNull
    private final CardView rootView;

    /**
     * The chart field is filled from id chartView, so the layout id and field name differ.
     */
    @NonNull
    public final IndexChart chart;

    private CardSimpleChartBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull IndexChart chart) {
        this.rootView = rootView;
        this.card = card;
        this.chart = chart;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardSimpleChartBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_card_simple_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardSimpleChartBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // A root that is not a CardView fails here with ClassCastException before the chart
            // lookup.
            CardView card = (CardView) rootView;

            id = R.id.chartView;
            IndexChart chart = rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            // Reached only when the chart lookup succeeded, so chart is never null in the binding.
            return new CardSimpleChartBinding((CardView) rootView, card, chart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
