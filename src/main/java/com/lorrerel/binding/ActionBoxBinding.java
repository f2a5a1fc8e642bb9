/*
 * Wraps a layout whose root is a ConstraintLayout holding a FrameLayout, an alert button and a
 * RecyclerView, and exposes typed references to them. bind looks up each child by ID under the
 * given root and passes them all to the private constructor, so bind is the only way to get an
 * instance; fields are final and never change afterwards.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;

public final class ActionBoxBinding implements ViewBinding {
    public final FrameLayout actionBox;

    public final InvestingAlertButton actionButton;

    public final RecyclerView list;

    /**
     * Holds the same object as rootLayout; getRoot returns this one.
     */
    private final ConstraintLayout root;

    public final ConstraintLayout rootLayout;

    private ActionBoxBinding(ConstraintLayout rootView, FrameLayout actionBox, InvestingAlertButton actionButton, ConstraintLayout rootLayout, RecyclerView list) {
        this.root = rootView;
        this.actionBox = actionBox;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.list = list;
    }

    /**
     * Looks up actionBox, btnAction and list in that order and records each ID before its lookup,
     * so the first null names that view in the thrown NullPointerException. The root is cast to
     * ConstraintLayout only after the first two views are found.
     */
    public static ActionBoxBinding bind(View rootView) {
        int missingId = R.id.actionBox;
        FrameLayout actionBox = (FrameLayout) rootView.findViewById(R.id.actionBox);
        if (actionBox != null) {
            missingId = R.id.btnAction;
            InvestingAlertButton actionButton = (InvestingAlertButton) rootView.findViewById(R.id.btnAction);
            if (actionButton != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                missingId = R.id.list;
                RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
                if (list != null) {
                    return new ActionBoxBinding(constraintLayout, actionBox, actionButton, constraintLayout, list);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
