/*
 * Binds element_grid_field, a LinearLayout with a title TextView and a value TextView, keeps both
 * under their ID names and also exposes the root as container. bind casts the root first, then
 * requires txtTitle and txtValue in that order.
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

public final class GridFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtValue;

    private GridFieldBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView txtTitle, @NonNull TextView txtValue) {
        this.rootView = rootView;
        this.container = container;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached. When attachToParent is true, parent must be non-null
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.element_grid_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root that is not a LinearLayout throws a ClassCastException here, before either ID
            // is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.txtTitle;
            TextView txtTitle = (TextView) rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtValue;
            TextView txtValue = (TextView) rootView.findViewById(id);
            if (txtValue == null) {
                break missingId;
            }

            return new GridFieldBinding((LinearLayout) rootView, container, txtTitle, txtValue);
        }
        // id holds the first lookup that failed. If txtTitle is found but txtValue is not, the
        // message names txtValue; if txtTitle is missing, txtValue is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
