/*
 * Binds a ConstraintLayout root to its RecyclerView list and a Placeholder view. bind casts the
 * root to serve as the container and finds the other two by id, throwing if either is missing.
 * getRoot and container refer to the same object.
 */
package com.lorrerel.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class ListPlaceholderBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Set from the cast root in bind, never from a lookup.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout container;

    @androidx.annotation.NonNull
    public final RecyclerView list;

    @androidx.annotation.NonNull
    public final Placeholder placeholder;

    private ListPlaceholderBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout container, @androidx.annotation.NonNull RecyclerView list, @androidx.annotation.NonNull Placeholder placeholder) {
        this.rootView = rootView;
        this.container = container;
        this.list = list;
        this.placeholder = placeholder;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ListPlaceholderBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout fails at
            // once with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.list;
            RecyclerView list = (RecyclerView) rootView.findViewById(id);
            if (list != null) {
                id = R.id.placeholder;
                Placeholder placeholder = (Placeholder) rootView.findViewById(id);
                if (placeholder != null) {
                    return new ListPlaceholderBinding((ConstraintLayout) rootView, container, list, placeholder);
                }
            }
        }
        // Only list or placeholder can be reported here; id names whichever of the two was null
        // first.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
