/*
 * Holds only the LinearLayout root of element_empty and no child references, giving a typed
 * getRoot for that layout.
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

import java.util.Objects;

public final class EmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private EmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyBinding bind(@NonNull View rootView) {
        // With no children to look up, there are two checks. This one throws a
        // NullPointerException with the message rootView. The cast below rejects any root that is
        // not a LinearLayout.
        Objects.requireNonNull(rootView, "rootView");

        return new EmptyBinding((LinearLayout) rootView);
    }
}
