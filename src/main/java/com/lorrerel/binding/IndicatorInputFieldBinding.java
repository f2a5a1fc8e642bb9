/*
 * Binds element_indicator_input_field, a row with a title and a NumberInput value field, to typed
 * references. inflate creates the views from the layout and always routes through bind, which
 * looks up both children and either builds the binding or throws naming the first one missing. The
 * LinearLayout root is reachable only through getRoot; no public field exposes it.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.NumberInput;

public final class IndicatorInputFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with this id in the layout must be a NumberInput or a subclass, else the assignment
     * in bind fails with ClassCastException.
     */
    @NonNull
    public final NumberInput edValue;

    @NonNull
    public final TextView txtTitle;

    private IndicatorInputFieldBinding(@NonNull LinearLayout rootView, @NonNull NumberInput edValue,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.edValue = edValue;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorInputFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_indicator_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorInputFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edValue;
            NumberInput edValue = rootView.findViewById(id);
            if (edValue == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast only here, after both children were found, so a root of the wrong
            // type surfaces as ClassCastException only when no child is missing.
            return new IndicatorInputFieldBinding((LinearLayout) rootView, edValue, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
