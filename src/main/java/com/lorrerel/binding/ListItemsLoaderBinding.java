/*
 * Binds element_list_items_loader, a ConstraintLayout with one ProgressBar, to typed references.
 * inflate creates the tree from the layout and passes the root to bind, which casts it, finds
 * progressLoad and returns the binding. When progressLoad is missing, bind throws a
 * NullPointerException naming it. The root is exposed twice: privately as rootView through getRoot
 * and publicly as layout, the same object.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ListItemsLoaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    /**
     * Must be a ProgressBar or subclass in the layout; the binding leaves its visibility and
     * progress as the layout defines them.
     */
    @NonNull
    public final ProgressBar progressLoad;

    private ListItemsLoaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull ProgressBar progressLoad) {
        this.rootView = rootView;
        this.layout = layout;
        this.progressLoad = progressLoad;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemsLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_list_items_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemsLoaderBinding bind(@NonNull View rootView) {
        // Cast first, so a root of another type fails with ClassCastException before progressLoad
        // is looked up.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.progressLoad;
            ProgressBar progressLoad = rootView.findViewById(id);
            if (progressLoad == null) {
                break missingId;
            }

            return new ListItemsLoaderBinding((ConstraintLayout) rootView, layout, progressLoad);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
