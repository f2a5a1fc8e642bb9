/*
 * Binds a list screen laid out in a CoordinatorLayout, with a floating action button, a header
 * frame, a RecyclerView, a Placeholder, a ProgressBar, a separator view and a title TextView. bind
 * checks each child for null in a fixed order before calling the private constructor, so every
 * field of a returned instance is set. The first missing child becomes a NullPointerException
 * naming its id. The root is cast only when the instance is built, after all lookups succeed.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class CoordinatorListBinding implements ViewBinding {
    /**
     * This field shares its name with the bind parameter but is private; getRoot is how callers
     * reach the CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Placeholder placeholder;

    /**
     * This field is filled from the id progressLoad; the constructor takes it as progressBar.
     */
    @NonNull
    public final ProgressBar progressLoad;

    @NonNull
    public final View toolbarSeparator;

    /**
     * This field is looked up by the id txtTitle, not titleView.
     */
    @NonNull
    public final TextView titleView;

    private CoordinatorListBinding(@NonNull CoordinatorLayout rootView,
                                   @NonNull FloatingActionButton fab,
                                   @NonNull FrameLayout header,
                                   @NonNull RecyclerView list,
                                   @NonNull Placeholder placeholder,
                                   @NonNull ProgressBar progressBar,
                                   @NonNull View toolbarSeparator,
                                   @NonNull TextView titleView) {
        this.rootView = rootView;
        this.fab = fab;
        this.header = header;
        this.list = list;
        this.placeholder = placeholder;
        this.progressLoad = progressBar;
        this.toolbarSeparator = toolbarSeparator;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CoordinatorListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The fab is tried first, so a layout missing it and later views reports the fab id.
            id = R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) break missingId;

            id = R.id.header;
            FrameLayout header = rootView.findViewById(id);
            if (header == null) break missingId;

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) break missingId;

            id = R.id.placeholder;
            Placeholder placeholder = rootView.findViewById(id);
            if (placeholder == null) break missingId;

            id = R.id.progressLoad;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;

            id = R.id.toolbarSeparator;
            View toolbarSeparator = rootView.findViewById(id);
            if (toolbarSeparator == null) break missingId;

            id = R.id.txtTitle;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) break missingId;

            // The cast happens only after every lookup succeeds, so a root of another type throws
            // ClassCastException only when all seven children are present.
            return new CoordinatorListBinding((CoordinatorLayout) rootView, fab, header, list,
                    placeholder, progressBar, toolbarSeparator, titleView);
        }
        // This is reached only through a break, with id set to the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
