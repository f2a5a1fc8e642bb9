/*
 * Wraps a layout whose root is a ConstraintLayout holding one ExpandableListView, found by ID once
 * so callers can reuse it. bind is the only way to build an instance, and it throws before
 * construction if the list is missing.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorrerel.cfitradex.R;

public final class IndicatorListBinding implements androidx.viewbinding.ViewBinding {
    public final ExpandableListView indicatorsList;
    private final ConstraintLayout rootLayout;

    private IndicatorListBinding(ConstraintLayout rootLayout, ExpandableListView indicatorsList) {
        this.rootLayout = rootLayout;
        this.indicatorsList = indicatorsList;
    }

    public static IndicatorListBinding bind(View rootView) {
        ExpandableListView indicatorsList = (ExpandableListView) rootView.findViewById(R.id.containerExpantableListIndicators);
        if (indicatorsList == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.containerExpantableListIndicators);
            // getResourceName turns the integer ID into its readable resource name, so the message
            // says which view was absent.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new IndicatorListBinding((ConstraintLayout) rootView, indicatorsList);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
