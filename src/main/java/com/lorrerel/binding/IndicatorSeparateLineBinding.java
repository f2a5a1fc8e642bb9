/*
 * Binds element_indicator_separate_line, a LinearLayout holding one separator view, to typed
 * references. inflate builds the views and passes the root to bind, which casts the root, finds
 * separateLine, and returns the binding or throws a NullPointerException naming separateLine. The
 * root appears both as the private rootView behind getRoot and as the public layout field; both
 * refer to the same object.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class IndicatorSeparateLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    /**
     * Typed as plain View, so the separator may be any view class in the layout.
     */
    @NonNull
    public final View separateLine;

    private IndicatorSeparateLineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull View separateLine) {
        this.rootView = rootView;
        this.layout = layout;
        this.separateLine = separateLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorSeparateLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_indicator_separate_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorSeparateLineBinding bind(@NonNull View rootView) {
        // Cast before the lookup, so a root of another type fails with ClassCastException before
        // the child is searched.
        LinearLayout layout = (LinearLayout) rootView;

        int id;
        missingId: {
            id = R.id.separateLine;
            View separateLine = rootView.findViewById(id);
            if (separateLine == null) {
                break missingId;
            }

            return new IndicatorSeparateLineBinding((LinearLayout) rootView, layout, separateLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
