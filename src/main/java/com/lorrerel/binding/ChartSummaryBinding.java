/*
 * Binds a FrameLayout-rooted card that summarises cash. It holds a chart button, a visibility
 * toggle, an inner card container, a chart frame with a PercentChart, and title and value text
 * views for available cash, open PnL and pending cash, plus a change value. bind resolves these
 * twelve child views in a fixed order, stops at the first missing one, and otherwise passes them
 * with the root to the private constructor. The root FrameLayout is stored both in root, which
 * getRoot returns, and in the public frame field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.main.chart.percentChart.PercentChart;

public final class ChartSummaryBinding implements ViewBinding {
    public final ImageView btnChart;

    public final FrameLayout containerChartView;

    /**
     * Bound from R.id.container, not from an ID named containerCard.
     */
    public final ConstraintLayout containerCard;

    /**
     * Holds the same object as root; it is set from the cast root view, not from a lookup.
     */
    public final FrameLayout frame;

    /**
     * Bound from R.id.linearChart.
     */
    public final PercentChart percentChart;

    private final FrameLayout root;

    public final InvestingTextView titleAvailableCash;

    public final InvestingTextView titleOpenPnL;

    public final InvestingTextView titlePendingCash;

    public final InvestingTextView valueAvailableCash;

    public final InvestingTextView valueChange;

    public final InvestingTextView valueOpenPnL;

    public final InvestingTextView valuePendingCash;

    /**
     * Bound from R.id.btnVisible. Unlike btnChart it is typed as ImageButton, so a plain ImageView
     * under that ID fails the cast with ClassCastException.
     */
    public final ImageButton btnVisible;

    /**
     * The parameter order differs from the field declaration order. chartButton goes to btnChart,
     * visibleButton to btnVisible, container to containerCard and chartContainer to
     * containerChartView.
     */
    private ChartSummaryBinding(FrameLayout rootView, ImageView chartButton, ImageButton visibleButton, ConstraintLayout container, FrameLayout frame, FrameLayout chartContainer, PercentChart percentChart, InvestingTextView titleAvailableCash, InvestingTextView titleOpenPnL, InvestingTextView titlePendingCash, InvestingTextView valueAvailableCash, InvestingTextView valueChange, InvestingTextView valueOpenPnL, InvestingTextView valuePendingCash) {
        this.root = rootView;
        this.btnChart = chartButton;
        this.btnVisible = visibleButton;
        this.containerCard = container;
        this.frame = frame;
        this.containerChartView = chartContainer;
        this.percentChart = percentChart;
        this.titleAvailableCash = titleAvailableCash;
        this.titleOpenPnL = titleOpenPnL;
        this.titlePendingCash = titlePendingCash;
        this.valueAvailableCash = valueAvailableCash;
        this.valueChange = valueChange;
        this.valueOpenPnL = valueOpenPnL;
        this.valuePendingCash = valuePendingCash;
    }

    /**
     * The lookups run btnChart, btnVisible and container, then the root cast, then the remaining
     * nine. A root that is not a FrameLayout is detected only once the first three views exist; if
     * one of those is missing, the NullPointerException comes first. Each missingId assignment
     * precedes its lookup, so a null valueChange, for instance, leaves R.id.txtValueChange to be
     * named in the message.
     */
    public static ChartSummaryBinding bind(View rootView) {
        int missingId = R.id.btnChart;
        ImageView chartButton = (ImageView) rootView.findViewById(R.id.btnChart);
        if (chartButton != null) {
            missingId = R.id.btnVisible;
            ImageButton visibleButton = (ImageButton) rootView.findViewById(R.id.btnVisible);
            if (visibleButton != null) {
                missingId = R.id.container;
                ConstraintLayout container = (ConstraintLayout) rootView.findViewById(R.id.container);
                if (container != null) {
                    // Cast once here and passed twice to the constructor, as both root and frame.
                    FrameLayout frameLayout = (FrameLayout) rootView;
                    missingId = R.id.containerChartView;
                    FrameLayout chartContainer = (FrameLayout) rootView.findViewById(R.id.containerChartView);
                    if (chartContainer != null) {
                        missingId = R.id.linearChart;
                        PercentChart percentChart = (PercentChart) rootView.findViewById(R.id.linearChart);
                        if (percentChart != null) {
                            missingId = R.id.txtTitleAvailableCash;
                            InvestingTextView titleAvailableCash = (InvestingTextView) rootView.findViewById(R.id.txtTitleAvailableCash);
                            if (titleAvailableCash != null) {
                                missingId = R.id.txtTitleOpenPnL;
                                InvestingTextView titleOpenPnL = (InvestingTextView) rootView.findViewById(R.id.txtTitleOpenPnL);
                                if (titleOpenPnL != null) {
                                    missingId = R.id.txtTitlePendingCash;
                                    InvestingTextView titlePendingCash = (InvestingTextView) rootView.findViewById(R.id.txtTitlePendingCash);
                                    if (titlePendingCash != null) {
                                        missingId = R.id.txtValueAvailableCash;
                                        InvestingTextView valueAvailableCash = (InvestingTextView) rootView.findViewById(R.id.txtValueAvailableCash);
                                        if (valueAvailableCash != null) {
                                            missingId = R.id.txtValueChange;
                                            InvestingTextView valueChange = (InvestingTextView) rootView.findViewById(R.id.txtValueChange);
                                            if (valueChange != null) {
                                                missingId = R.id.txtValueOpenPnL;
                                                InvestingTextView valueOpenPnL = (InvestingTextView) rootView.findViewById(R.id.txtValueOpenPnL);
                                                if (valueOpenPnL != null) {
                                                    missingId = R.id.txtValuePendingCash;
                                                    InvestingTextView valuePendingCash = (InvestingTextView) rootView.findViewById(R.id.txtValuePendingCash);
                                                    if (valuePendingCash != null) {
                                                        return new ChartSummaryBinding(frameLayout, chartButton, visibleButton, container, frameLayout, chartContainer, percentChart, titleAvailableCash, titleOpenPnL, titlePendingCash, valueAvailableCash, valueChange, valueOpenPnL, valuePendingCash);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for any missing view; getResourceName converts the recorded ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
