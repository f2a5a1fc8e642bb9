/*
 * Binds the investing_element_market_operation_list_items layout, whose root is itself a
 * RecyclerView with no required children, exposed both as recyclerView and through getRoot.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

import java.util.Objects;

public final class MarketOperationListItemsBinding implements ViewBinding {

    /**
     * Same instance as rootList; bind passes the cast root for both.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final RecyclerView rootList;

    private MarketOperationListItemsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootList = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static MarketOperationListItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // The inflated root is the RecyclerView itself, returned because attach is false. A true
        // flag with a null parent throws NullPointerException at addView.
        root = inflater.inflate(R.layout.investing_element_market_operation_list_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketOperationListItemsBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView. A non-null root
        // that is not a RecyclerView fails at the cast instead.
        Objects.requireNonNull(rootView, "rootView");
        RecyclerView rootView2 = (RecyclerView) rootView;
        return new MarketOperationListItemsBinding(rootView2, rootView2);
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootList;
    }
}
