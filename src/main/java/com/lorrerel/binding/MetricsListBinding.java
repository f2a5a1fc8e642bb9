/*
 * Binds a metrics-list layout whose ConstraintLayout root holds an add button, a frame, the
 * metrics RecyclerView, a placeholder, a progress bar and a title text. bind checks six ids in a
 * fixed order and throws NullPointerException naming the first missing one. Otherwise it builds
 * the binding once, and getRoot returns the root it was given.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class MetricsListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Same object as contentLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Filled from id btnAddMetric.
     */
    public final ImageButton addMetricButton;
    public final ConstraintLayout contentLayout;
    public final FrameLayout frameLayout;
    public final RecyclerView metricsList;
    public final Placeholder placeholder;
    public final ProgressBar progressLoad;
    /**
     * Filled from id txtTitle.
     */
    public final TextView titleText;

    private MetricsListBinding(ConstraintLayout constraintLayout, ImageButton imageButton, ConstraintLayout constraintLayout2, FrameLayout frameLayout, RecyclerView recyclerView, Placeholder placeholder, ProgressBar progressBar, TextView textView) {
        this.rootView = constraintLayout;
        this.addMetricButton = imageButton;
        this.contentLayout = constraintLayout2;
        this.frameLayout = frameLayout;
        this.metricsList = recyclerView;
        this.placeholder = placeholder;
        this.progressLoad = progressBar;
        this.titleText = textView;
    }

    /**
     * Checks btnAddMetric, frameLayout, metricsList, placeholder, progressLoad and txtTitle in
     * that order, with i tracking the one being checked. When several views are missing, only the
     * earliest in this order is reported; for example, a layout missing both placeholder and
     * txtTitle gets a message naming placeholder.
     */
    public static MetricsListBinding bind(View view) {
        int i = R.id.btnAddMetric;
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.btnAddMetric);
        if (imageButton != null) {
            // The cast comes after the first lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException here.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frameLayout);
            if (frameLayout != null) {
                i = R.id.metricsList;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.metricsList);
                if (recyclerView != null) {
                    i = R.id.placeholder;
                    Placeholder placeholder = (Placeholder) view.findViewById(R.id.placeholder);
                    if (placeholder != null) {
                        i = R.id.progressLoad;
                        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressLoad);
                        if (progressBar != null) {
                            i = R.id.txtTitle;
                            TextView textView = (TextView) view.findViewById(R.id.txtTitle);
                            if (textView != null) {
                                return new MetricsListBinding(constraintLayout, imageButton, constraintLayout, frameLayout, recyclerView, placeholder, progressBar, textView);
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the last id stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
