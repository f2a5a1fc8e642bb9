/*
 * Binds a CoordinatorLayout-rooted screen holding a floating action button, a RecyclerView, a
 * placeholder and a progress bar. bind finds the four children in a fixed order and builds the
 * binding, and getRoot returns the root that was passed in.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class FabListBinding implements ViewBinding {
    public final FloatingActionButton fab;

    public final RecyclerView list;

    public final Placeholder placeholder;

    /**
     * Bound from R.id.progressLoad.
     */
    public final ProgressBar progressLoad;

    private final CoordinatorLayout root;

    private FabListBinding(CoordinatorLayout rootView, FloatingActionButton fab, RecyclerView list, Placeholder placeholder, ProgressBar progressBar) {
        this.root = rootView;
        this.fab = fab;
        this.list = list;
        this.placeholder = placeholder;
        this.progressLoad = progressBar;
    }

    /**
     * missingId is set before each lookup, so the first null view names itself in the
     * NullPointerException. The root is cast to CoordinatorLayout only in the final return, after
     * all four are found. A root of the wrong type therefore surfaces as ClassCastException only
     * when no child is missing.
     */
    public static FabListBinding bind(View rootView) {
        int missingId = R.id.fab;
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        if (fab != null) {
            missingId = R.id.list;
            RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
            if (list != null) {
                missingId = R.id.placeholder;
                Placeholder placeholder = (Placeholder) rootView.findViewById(R.id.placeholder);
                if (placeholder != null) {
                    missingId = R.id.progressLoad;
                    ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressLoad);
                    if (progressBar != null) {
                        return new FabListBinding((CoordinatorLayout) rootView, fab, list, placeholder, progressBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
