/*
 * Gives typed access to the views of the element_algorithm_3 layout, whose root is a
 * SwipeRevealLayout. inflate builds that layout and hands the root to bind. bind looks up fifteen
 * child views by id in a fixed order and throws, naming the resource, at the first one that is
 * absent. Unlike the card bindings, the root is cast partway through the lookups rather than
 * first, so which error a wrong root produces depends on whether an earlier view is missing. The
 * final fields are set only once every lookup has succeeded.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class AlgorithmElementBinding implements ViewBinding {

    /**
     * The SwipeRevealLayout root, also stored in swipeLayout.
     */
    @NonNull
    private final SwipeRevealLayout rootView;

    /**
     * Filled from the view with id barrier4.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final CustomAlertButton btnActionWatchlist;

    @NonNull
    public final CustomAlertButton btnChart;

    @NonNull
    public final CustomAlertButton btnOrderEntry;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Filled from id delete_layout, while the field name uses camel case.
     */
    @NonNull
    public final LinearLayout deleteLayout;

    @NonNull
    public final Guideline guideline20;

    @NonNull
    public final Guideline guideline21;

    @NonNull
    public final ImageView imgLogo;

    /**
     * Same instance as rootView, because bind passes the cast root into both constructor slots.
     */
    @NonNull
    public final SwipeRevealLayout swipeLayout;

    @NonNull
    public final InvestingTextView txtItem0;

    @NonNull
    public final InvestingTextView txtItem1;

    @NonNull
    public final InvestingTextView txtItem2;

    @NonNull
    public final InvestingTextView txtSymbolDescription;

    @NonNull
    public final FrameLayout watchlistAction;

    @NonNull
    public final TextView watchlistTitle;

    /**
     * The parameter named swipeReveal is stored in the field swipeLayout. Arguments are
     * positional, so two CustomAlertButton, Guideline or InvestingTextView parameters could be
     * swapped without a compile error.
     */
    private AlgorithmElementBinding(@NonNull SwipeRevealLayout rootView, @NonNull Barrier barrier,
            @NonNull CustomAlertButton btnActionWatchlist, @NonNull CustomAlertButton btnChart,
            @NonNull CustomAlertButton btnOrderEntry, @NonNull ConstraintLayout container,
            @NonNull LinearLayout deleteLayout, @NonNull Guideline guideline20,
            @NonNull Guideline guideline21, @NonNull ImageView imgLogo,
            @NonNull SwipeRevealLayout swipeReveal, @NonNull InvestingTextView txtItem0,
            @NonNull InvestingTextView txtItem1, @NonNull InvestingTextView txtItem2,
            @NonNull InvestingTextView txtSymbolDescription, @NonNull FrameLayout watchlistAction,
            @NonNull TextView watchlistTitle) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnActionWatchlist = btnActionWatchlist;
        this.btnChart = btnChart;
        this.btnOrderEntry = btnOrderEntry;
        this.container = container;
        this.deleteLayout = deleteLayout;
        this.guideline20 = guideline20;
        this.guideline21 = guideline21;
        this.imgLogo = imgLogo;
        this.swipeLayout = swipeReveal;
        this.txtItem0 = txtItem0;
        this.txtItem1 = txtItem1;
        this.txtItem2 = txtItem2;
        this.txtSymbolDescription = txtSymbolDescription;
        this.watchlistAction = watchlistAction;
        this.watchlistTitle = watchlistTitle;
    }

    @Override
    @NonNull
    public SwipeRevealLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlgorithmElementBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the SwipeRevealLayout itself rather than parent,
        // while parent still provides the layout params.
        View root = inflater.inflate(R.layout.element_algorithm_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is called after any addView, so a missing id throws with the view already attached
        // to parent.
        return bind(root);
    }

    @NonNull
    public static AlgorithmElementBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // No root cast happens before this lookup, so a wrong root type is not caught yet.
            id = R.id.barrier4;
            Barrier barrier = rootView.findViewById(id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btnActionWatchlist;
            CustomAlertButton btnActionWatchlist = rootView.findViewById(id);
            if (btnActionWatchlist == null) {
                break missingId;
            }

            id = R.id.btnChart;
            CustomAlertButton btnChart = rootView.findViewById(id);
            if (btnChart == null) {
                break missingId;
            }

            id = R.id.btnOrderEntry;
            CustomAlertButton btnOrderEntry = rootView.findViewById(id);
            if (btnOrderEntry == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.delete_layout;
            LinearLayout deleteLayout = rootView.findViewById(id);
            if (deleteLayout == null) {
                break missingId;
            }

            id = R.id.guideline20;
            Guideline guideline20 = rootView.findViewById(id);
            if (guideline20 == null) {
                break missingId;
            }

            id = R.id.guideline21;
            Guideline guideline21 = rootView.findViewById(id);
            if (guideline21 == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            // The cast comes after nine lookups. A root that is not a SwipeRevealLayout throws
            // ClassCastException here only if barrier4 through imgLogo were all found. Otherwise
            // the missing-view exception is thrown first.
            SwipeRevealLayout swipeReveal = (SwipeRevealLayout) rootView;

            // txtItem0 through txtItem2 are looked up in index order, so if two are missing the
            // message names the lower index.
            id = R.id.txtItem0;
            InvestingTextView txtItem0 = rootView.findViewById(id);
            if (txtItem0 == null) {
                break missingId;
            }

            id = R.id.txtItem1;
            InvestingTextView txtItem1 = rootView.findViewById(id);
            if (txtItem1 == null) {
                break missingId;
            }

            id = R.id.txtItem2;
            InvestingTextView txtItem2 = rootView.findViewById(id);
            if (txtItem2 == null) {
                break missingId;
            }

            id = R.id.txtSymbolDescription;
            InvestingTextView txtSymbolDescription = rootView.findViewById(id);
            if (txtSymbolDescription == null) {
                break missingId;
            }

            id = R.id.watchlistAction;
            FrameLayout watchlistAction = rootView.findViewById(id);
            if (watchlistAction == null) {
                break missingId;
            }

            id = R.id.watchlistTitle;
            TextView watchlistTitle = rootView.findViewById(id);
            if (watchlistTitle == null) {
                break missingId;
            }

            // The root is cast once more for the rootView argument, and swipeReveal holds the same
            // reference.
            return new AlgorithmElementBinding((SwipeRevealLayout) rootView, barrier,
                    btnActionWatchlist, btnChart, btnOrderEntry, container, deleteLayout,
                    guideline20, guideline21, imgLogo, swipeReveal, txtItem0, txtItem1, txtItem2,
                    txtSymbolDescription, watchlistAction, watchlistTitle);
        }
        // For example, if btnChart is absent, id still equals R.id.btnChart and the message ends
        // with :id/btnChart. btnOrderEntry and the later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
