/*
 * Builds the row from R.layout.element_portfolio_growth_date, whose root is a FrameLayout, and
 * resolves a date text view and a balance text view. inflate delegates to bind, and the root
 * serves as both getRoot and container.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class PortfolioGrowthDateBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;
    public final TextView txtDate;
    public final TextView txtPortfolioBalance;

    private PortfolioGrowthDateBinding(FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView, TextView textView2) {
        this.rootView = frameLayout;
        this.container = frameLayout2;
        this.txtDate = textView;
        this.txtPortfolioBalance = textView2;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so viewGroup only supplies layout parameters; the view is added to
     * viewGroup only when z is true.
     */
    public static PortfolioGrowthDateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_portfolio_growth_date, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Casts the root to FrameLayout before any lookup, so a different root type throws
     * ClassCastException first. i2 then moves from txtDate to txtPortfolioBalance; if only the
     * balance view is missing, the message names R.id.txtPortfolioBalance.
     */
    public static PortfolioGrowthDateBinding bind(View view) {
        FrameLayout frameLayout2 = (FrameLayout) view;
        int i2 = R.id.txtDate;
        TextView textView2 = (TextView) view.findViewById(R.id.txtDate);
        if (textView2 != null) {
            i2 = R.id.txtPortfolioBalance;
            TextView textView3 = (TextView) view.findViewById(R.id.txtPortfolioBalance);
            if (textView3 != null) {
                return new PortfolioGrowthDateBinding(frameLayout2, frameLayout2, textView2, textView3);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
