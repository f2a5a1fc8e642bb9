/*
 * Binds a pull-to-refresh list screen with a ConstraintLayout root, holding a SwipeRefreshLayout,
 * a RecyclerView, a Placeholder, a ProgressBar, a header frame and a header container, a
 * separator, a title TextView and two InvestingTextViews found under txtOperationType and
 * txtValue. bind walks ten required ids in a fixed order and constructs the binding only when
 * every one is found, so each public field is non-null. A null lookup leaves the walk and throws a
 * NullPointerException naming that id, and the root cast runs only after all lookups.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.Placeholder;

public final class SwipeListBinding implements ViewBinding {
    /**
     * getRoot returns this private root; containerHeader is a separate child, not the root.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout containerHeader;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Placeholder placeholder;

    @NonNull
    public final ProgressBar progressLoad;

    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    @NonNull
    public final View toolbarSeparator;

    /**
     * This field is read from txtOperationType as an InvestingTextView, so the view under that id
     * must be of that type or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final InvestingTextView operationTypeView;

    /**
     * Unlike the two InvestingTextView fields, titleView is typed as a plain TextView.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final InvestingTextView valueView;

    private SwipeListBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull ConstraintLayout containerHeader,
                             @NonNull FrameLayout header,
                             @NonNull RecyclerView list,
                             @NonNull Placeholder placeholder,
                             @NonNull ProgressBar progressBar,
                             @NonNull SwipeRefreshLayout swipeRefresh,
                             @NonNull View toolbarSeparator,
                             @NonNull InvestingTextView operationTypeView,
                             @NonNull TextView titleView,
                             @NonNull InvestingTextView valueView) {
        this.rootLayout = rootLayout;
        this.containerHeader = containerHeader;
        this.header = header;
        this.list = list;
        this.placeholder = placeholder;
        this.progressLoad = progressBar;
        this.swiperefresh = swipeRefresh;
        this.toolbarSeparator = toolbarSeparator;
        this.operationTypeView = operationTypeView;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static SwipeListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The header container is tried first, so its id is the one named when it and later
            // views are missing.
            id = R.id.containerHeader;
            ConstraintLayout containerHeader = rootView.findViewById(id);
            if (containerHeader == null) break missingId;

            id = R.id.header;
            FrameLayout header = rootView.findViewById(id);
            if (header == null) break missingId;

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) break missingId;

            id = R.id.placeholder;
            Placeholder placeholder = rootView.findViewById(id);
            if (placeholder == null) break missingId;

            // The swiperefresh id below is all lowercase, like its field.
            id = R.id.progressLoad;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;

            // This lookup comes after progressLoad, so a layout missing both reports progressLoad.
            id = R.id.swiperefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) break missingId;

            id = R.id.toolbarSeparator;
            View toolbarSeparator = rootView.findViewById(id);
            if (toolbarSeparator == null) break missingId;

            id = R.id.txtOperationType;
            InvestingTextView operationTypeView = rootView.findViewById(id);
            if (operationTypeView == null) break missingId;

            id = R.id.txtTitle;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) break missingId;

            id = R.id.txtValue;
            InvestingTextView valueView = rootView.findViewById(id);
            if (valueView == null) break missingId;

            // The ConstraintLayout cast runs only here, after all ten lookups succeed, and a root
            // of another type then throws ClassCastException.
            return new SwipeListBinding((ConstraintLayout) rootView, containerHeader, header, list,
                    placeholder, progressBar, swipeRefresh, toolbarSeparator, operationTypeView,
                    titleView, valueView);
        }
        // This is reached only through a break, where id is the first missing constant, which is
        // turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
