/*
 * Builds the chart info row from R.layout.element_option_chart_info: a title text, a value text
 * and a divider view inside a root ConstraintLayout, which is also exposed as container. inflate
 * creates the tree and hands it to bind, which requires all three children.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class OptionChartInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final View divider;
    public final TextView txtTitle;
    public final TextView txtValue;

    private OptionChartInfoBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, View view, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.divider = view;
        this.txtTitle = textView;
        this.txtValue = textView2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so viewGroup only supplies layout parameters, then attaches through
     * addView when z is true.
     */
    public static OptionChartInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_option_chart_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root is cast first, so a wrong root type fails before any child lookup. i2 then follows
     * divider, txtTitle, txtValue; if divider exists but txtTitle does not, the exception names
     * txtTitle.
     */
    public static OptionChartInfoBinding bind(View view) {
        ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
        int i2 = R.id.divider;
        View findViewById = view.findViewById(R.id.divider);
        if (findViewById != null) {
            i2 = R.id.txtTitle;
            TextView textView3 = (TextView) view.findViewById(R.id.txtTitle);
            if (textView3 != null) {
                i2 = R.id.txtValue;
                TextView textView4 = (TextView) view.findViewById(R.id.txtValue);
                if (textView4 != null) {
                    return new OptionChartInfoBinding(constraintLayout2, constraintLayout2, findViewById, textView3, textView4);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
