/*
 * Binds a table screen rooted in a LinearLayout, holding a toolbar and title, an
 * InvestingTableHeader, a RecyclerView, a Placeholder, a FrameLayout from exploreNow, and a
 * ConstraintLayout and a TextView from containerTotal and txtTotal. bind looks up all eight ids in
 * a fixed order and constructs the binding only when none is missing; otherwise the first missing
 * one is named in a NullPointerException. The private constructor stores each view once, so the
 * public fields never change after bind returns.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.view.customViews.Placeholder;

public final class TotalTableBinding implements ViewBinding {
    /**
     * getRoot returns this field, which is set from the cast root in bind.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout containerTotal;

    @NonNull
    public final FrameLayout exploreNow;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Placeholder placeholder;

    @NonNull
    public final InvestingTableHeader tableHeader;

    /**
     * Here the id is titleView, not txtTitle as in the other list layouts bound in this package.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final FrameLayout toolbar;

    /**
     * This field is found under txtTotal; the constructor takes it as totalView.
     */
    @NonNull
    public final TextView txtTotal;

    private TotalTableBinding(@NonNull LinearLayout rootLayout,
                              @NonNull ConstraintLayout containerTotal,
                              @NonNull FrameLayout exploreNow,
                              @NonNull RecyclerView list,
                              @NonNull Placeholder placeholder,
                              @NonNull InvestingTableHeader tableHeader,
                              @NonNull TextView titleView,
                              @NonNull FrameLayout toolbar,
                              @NonNull TextView totalView) {
        this.rootLayout = rootLayout;
        this.containerTotal = containerTotal;
        this.exploreNow = exploreNow;
        this.list = list;
        this.placeholder = placeholder;
        this.tableHeader = tableHeader;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.txtTotal = totalView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static TotalTableBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // containerTotal is tried first, so it is the id reported when several views are
            // missing.
            id = R.id.containerTotal;
            ConstraintLayout containerTotal = rootView.findViewById(id);
            if (containerTotal == null) break missingId;

            id = R.id.exploreNow;
            FrameLayout exploreNow = rootView.findViewById(id);
            if (exploreNow == null) break missingId;

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) break missingId;

            id = R.id.placeholder;
            Placeholder placeholder = rootView.findViewById(id);
            if (placeholder == null) break missingId;

            id = R.id.tableHeader;
            InvestingTableHeader tableHeader = rootView.findViewById(id);
            if (tableHeader == null) break missingId;

            id = R.id.titleView;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) break missingId;

            id = R.id.toolbar;
            FrameLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) break missingId;

            id = R.id.txtTotal;
            TextView totalView = rootView.findViewById(id);
            if (totalView == null) break missingId;

            // The LinearLayout cast follows all eight lookups, so a root of another type throws
            // ClassCastException only after every child is found.
            return new TotalTableBinding((LinearLayout) rootView, containerTotal, exploreNow, list,
                    placeholder, tableHeader, titleView, toolbar, totalView);
        }
        // id keeps the constant from the lookup that broke out, and getResourceName gives its name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
