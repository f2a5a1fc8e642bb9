/*
 * Binds the investing_element_market_operation_fragment layout, whose FrameLayout root has no
 * required children and is exposed both through getRoot and as frameLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

import java.util.Objects;

public final class MarketOperationFragmentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    private final FrameLayout rootLayout;

    private MarketOperationFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static MarketOperationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Attach is false so the returned view is the root FrameLayout. A true flag with a null
        // parent throws NullPointerException at addView.
        root = inflater.inflate(R.layout.investing_element_market_operation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketOperationFragmentBinding bind(@NonNull View rootView) {
        // A null rootView throws NullPointerException with the message rootView. No child lookups
        // follow, so this and the cast are the only checks.
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout rootView2 = (FrameLayout) rootView;
        // One cast object fills both fields, so frameLayout and getRoot return the same view.
        return new MarketOperationFragmentBinding(rootView2, rootView2);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
