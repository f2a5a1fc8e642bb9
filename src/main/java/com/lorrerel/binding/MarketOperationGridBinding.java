/*
 * Binds the investing_element_market_operation_grid layout, a LinearLayout root that must contain
 * a RecyclerView with the list id; inflate creates the tree and bind performs the single lookup.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MarketOperationGridBinding implements ViewBinding {

    /**
     * Bound from the list id.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout rootLayout;

    private MarketOperationGridBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static MarketOperationGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Inflating without attaching returns the LinearLayout root for bind. A true flag with a
        // null parent throws NullPointerException at addView.
        root = inflater.inflate(R.layout.investing_element_market_operation_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketOperationGridBinding bind(@NonNull View rootView) {
        // When list is absent, the exception message ends with the full resource name of
        // R.id.list.
        int id = R.id.list;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView != null) {
            // The root is cast only after the RecyclerView is found, so a non-LinearLayout root
            // throws ClassCastException here.
            return new MarketOperationGridBinding((LinearLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
