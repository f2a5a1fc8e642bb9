/*
 * Binds the investing_element_market_info layout, a ConstraintLayout root with two required
 * InvestingTextViews found by the txtTitle and txtValue ids, and is reached through inflate or
 * bind.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class MarketInfoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final InvestingTextView titleText;
    @NonNull
    public final InvestingTextView valueText;

    private MarketInfoBinding(@NonNull ConstraintLayout rootView, @NonNull InvestingTextView titleText, @NonNull InvestingTextView valueText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @NonNull
    public static MarketInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Inflating without attaching returns the layout root for bind; attaching then happens
        // only if the caller asks, and needs a non-null parent.
        root = inflater.inflate(R.layout.investing_element_market_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketInfoBinding bind(@NonNull View rootView) {
        // id is updated before each lookup. If txtTitle is found but txtValue is not, id holds
        // R.id.txtValue and the exception names that view.
        int id = R.id.txtTitle;
        InvestingTextView titleText = rootView.findViewById(id);
        if (titleText != null) {
            id = R.id.txtValue;
            InvestingTextView valueText = rootView.findViewById(id);
            if (valueText != null) {
                // The root is cast only after both texts are found, so a wrong root type surfaces
                // as ClassCastException only when the children exist.
                return new MarketInfoBinding((ConstraintLayout) rootView, titleText, valueText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
