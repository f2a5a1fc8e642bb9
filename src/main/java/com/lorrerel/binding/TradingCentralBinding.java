/*
 * Wraps layout element_trading_central, a ConstraintLayout root with a data text and a title text.
 * inflate builds the root detached from its parent, attaches it when z is true and calls bind.
 * bind finds txtData and then txtTitle and returns both with the root, stored once as rootView for
 * getRoot and once as rootLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class TradingCentralBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView data;

    @NonNull
    public final TextView title;

    private TradingCentralBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.data = textView;
        this.title = textView2;
    }

    @NonNull
    public static TradingCentralBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_trading_central, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static TradingCentralBinding bind(@NonNull View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i names the lookup in progress, so the exception reports txtData when that is missing
        // and txtTitle otherwise; the constructor takes data first and title second, in the same
        // order as these lookups.
        int i = R.id.txtData;
        TextView textView = (TextView) view.findViewById(R.id.txtData);
        if (textView != null) {
            i = R.id.txtTitle;
            TextView textView2 = (TextView) view.findViewById(R.id.txtTitle);
            if (textView2 != null) {
                return new TradingCentralBinding(constraintLayout, constraintLayout, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
