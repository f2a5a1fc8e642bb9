/*
 * Gives typed access to thirteen child views of one inflated layout whose root must be a
 * ConstraintLayout. The static bind method looks up each child by resource ID in a fixed order and
 * only builds an instance once every lookup has returned a view. The private constructor copies
 * those references into public final fields, and getRoot hands back the root for the ViewBinding
 * interface. Callers bind once after inflation and then read the fields directly; no lookup is
 * repeated, so the stored references stay tied to the views that existed at bind time.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.Placeholder;

public final class BalanceBinding
implements androidx.viewbinding.ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; it is kept private, so callers reach it
     * only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final ImageButton btnVisible;
    public final MaterialCardView containerBalance;
    public final MaterialCardView containerList;
    /**
     * Typed as plain View, so any view class carrying this ID satisfies the lookup without a type
     * mismatch.
     */
    public final View frame;
    /**
     * A layout Guideline is still looked up and treated as required; if it is absent, bind fails
     * like it does for a visible child.
     */
    public final Guideline guidelineLowerVisible;
    public final RecyclerView list;
    public final Placeholder placeholder;
    public final ProgressBar progressLoad;
    /**
     * The field name matches the layout ID's lower-case spelling, while the constructor parameter
     * is spelled swipeRefresh; the assignment links the two.
     */
    public final SwipeRefreshLayout swiperefresh;
    public final InvestingTextView txtBalance;
    public final InvestingTextView txtOperationType;
    public final InvestingTextView txtTitleBalance;
    public final InvestingTextView txtValue;

    /**
     * Only bind calls this, and it stores each argument as given with no null check, relying on
     * bind having already proved every reference non-null.
     */
    private BalanceBinding(ConstraintLayout rootView, ImageButton btnVisible, MaterialCardView containerBalance, MaterialCardView containerList, View frame, Guideline guidelineLowerVisible, RecyclerView list, Placeholder placeholder, ProgressBar progressLoad, SwipeRefreshLayout swipeRefresh, InvestingTextView txtBalance, InvestingTextView txtOperationType, InvestingTextView txtTitleBalance, InvestingTextView txtValue) {
        this.rootView = rootView;
        this.btnVisible = btnVisible;
        this.containerBalance = containerBalance;
        this.containerList = containerList;
        this.frame = frame;
        this.guidelineLowerVisible = guidelineLowerVisible;
        this.list = list;
        this.placeholder = placeholder;
        this.progressLoad = progressLoad;
        this.swiperefresh = swipeRefresh;
        this.txtBalance = txtBalance;
        this.txtOperationType = txtOperationType;
        this.txtTitleBalance = txtTitleBalance;
        this.txtValue = txtValue;
    }

    /**
     * Walks a nested chain in which each level sets missingId, calls findViewById on the root, and
     * descends only on a non-null result. A single throw after the chain therefore covers every
     * failure, and views after the first absent one are never looked up.
     */
    public static BalanceBinding bind(View view) {
        // ID of the view being looked up; reported when it is missing
        int missingId = R.id.btnVisible;
        // findViewById infers its return type from the assignment, so a view of an incompatible
        // class under this ID throws ClassCastException here instead of being reported as missing.
        ImageButton imageButton = view.findViewById(R.id.btnVisible);
        if (imageButton != null) {
            missingId = R.id.containerBalance;
            MaterialCardView materialCardView = view.findViewById(R.id.containerBalance);
            if (materialCardView != null) {
                missingId = R.id.containerList;
                MaterialCardView materialCardView2 = view.findViewById(R.id.containerList);
                if (materialCardView2 != null) {
                    missingId = R.id.frame;
                    View view2 = view.findViewById(R.id.frame);
                    if (view2 != null) {
                        missingId = R.id.guidelineLowerVisible;
                        Guideline guideline = view.findViewById(R.id.guidelineLowerVisible);
                        if (guideline != null) {
                            missingId = R.id.list;
                            RecyclerView recyclerView = view.findViewById(R.id.list);
                            if (recyclerView != null) {
                                missingId = R.id.placeholder;
                                Placeholder placeholder = view.findViewById(R.id.placeholder);
                                if (placeholder != null) {
                                    missingId = R.id.progressLoad;
                                    ProgressBar progressBar = view.findViewById(R.id.progressLoad);
                                    if (progressBar != null) {
                                        // Field and ID names differ here: txtBalance below is found
                                        // by R.id.txt_balance. Renaming either ID in the layout must
                                        // be matched both in the lookup and in the missingId
                                        // value.
                                        missingId = R.id.swiperefresh;
                                        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
                                        if (swipeRefreshLayout != null) {
                                            missingId = R.id.txt_balance;
                                            InvestingTextView investingTextView = view.findViewById(R.id.txt_balance);
                                            if (investingTextView != null) {
                                                missingId = R.id.txtOperationType;
                                                InvestingTextView investingTextView2 = view.findViewById(R.id.txtOperationType);
                                                if (investingTextView2 != null) {
                                                    missingId = R.id.txtTitleBalance;
                                                    InvestingTextView investingTextView3 = view.findViewById(R.id.txtTitleBalance);
                                                    if (investingTextView3 != null) {
                                                        missingId = R.id.txtValue;
                                                        InvestingTextView investingTextView4 = view.findViewById(R.id.txtValue);
                                                        if (investingTextView4 != null) {
                                                            // The root is cast only after all thirteen lookups
                                                            // succeed, so a missing child is always reported as
                                                            // a missing view before a root of the wrong class
                                                            // could raise ClassCastException.
                                                            return new BalanceBinding((ConstraintLayout)view, imageButton, materialCardView, materialCardView2, view2, guideline, recyclerView, placeholder, progressBar, swipeRefreshLayout, investingTextView, investingTextView2, investingTextView3, investingTextView4);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null, with missingId holding the ID of that first
        // absent view. For example, if btnVisible and containerBalance are found but containerList
        // is not, missingId was set to R.id.containerList just before that lookup, and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the same object that was passed to bind, not a copy or a fresh lookup.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
