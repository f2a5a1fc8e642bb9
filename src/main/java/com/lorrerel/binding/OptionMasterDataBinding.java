/*
 * Builds the title-and-value row from R.layout.element_option_master_data and exposes its two text
 * views. The root ConstraintLayout serves as both getRoot and container. inflate creates the tree
 * and passes it to bind, which requires both text views.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class OptionMasterDataBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final TextView txtTitle;
    public final TextView txtValue;

    private OptionMasterDataBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.txtTitle = textView;
        this.txtValue = textView2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so viewGroup only supplies layout parameters, and adds the view to
     * viewGroup only when z is true.
     */
    public static OptionMasterDataBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_option_master_data, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Casts the root first, so a non-ConstraintLayout root fails before any lookup. It then checks
     * txtTitle and txtValue in order; with txtTitle present and txtValue missing, i is
     * R.id.txtValue and the message names it.
     */
    public static OptionMasterDataBinding bind(View view) {
        ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
        int i = R.id.txtTitle;
        TextView textView2 = (TextView) view.findViewById(R.id.txtTitle);
        if (textView2 != null) {
            i = R.id.txtValue;
            TextView textView3 = (TextView) view.findViewById(R.id.txtValue);
            if (textView3 != null) {
                return new OptionMasterDataBinding(constraintLayout2, constraintLayout2, textView2, textView3);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
