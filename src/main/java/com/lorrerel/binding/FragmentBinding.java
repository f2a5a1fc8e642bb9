/*
 * Wraps the FrameLayout root of element_fragment and exposes that same view as container. No child
 * views are looked up.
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

public final class FragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private FragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind needs the detached root itself, which is why inflate never lets the inflater attach
        // it.
        return bind(root);
    }

    @NonNull
    public static FragmentBinding bind(@NonNull View rootView) {
        // Besides this null check, the only guard is the cast below, which throws a
        // ClassCastException when the root is not a FrameLayout.
        Objects.requireNonNull(rootView, "rootView");

        FrameLayout container = (FrameLayout) rootView;

        return new FragmentBinding((FrameLayout) rootView, container);
    }
}
