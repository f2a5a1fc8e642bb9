/*
 * Wraps the views of the active_trading_element_lookup_text layout in one object, so callers reach
 * each child through a field instead of repeated lookups. inflate builds the view tree from that
 * layout and hands it to bind. bind looks up each required child by id, casts the root to
 * FrameLayout and passes everything to the private constructor. If any child is missing, bind
 * throws before a binding exists, so a constructed instance holds every child it names. getRoot
 * returns the same object that the public root field exposes.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class ActiveTradingElementLookupTextBinding implements ViewBinding {
    /**
     * Backs getRoot; bind passes it the same object as root.
     */
    private final FrameLayout rootContainer;

    public final FrameLayout root;
    @NonNull
    public final View divider;
    public final ImageView imgArrow;
    public final ConstraintLayout lookupContainer;
    public final ProgressBar progressLoad;
    public final TextView txtDescription;
    public final InvestingTextView txtTitle;

    /**
     * Private, so bind is the only way to build an instance, and bind only gets here after every
     * lookup has succeeded.
     */
    private ActiveTradingElementLookupTextBinding(
        @NonNull FrameLayout rootContainer,
        @NonNull FrameLayout root,
         View divider,
         ImageView imgArrow,
         ConstraintLayout lookupContainer,
         ProgressBar progressLoad,
         TextView txtDescription,
         InvestingTextView txtTitle
    ){
        this.rootContainer = rootContainer;
        this.root = root;
        this.divider = divider;
        this.imgArrow = imgArrow;
        this.lookupContainer = lookupContainer;
        this.progressLoad = progressLoad;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;

    }

    @NonNull
    public static ActiveTradingElementLookupTextBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below still lets parent supply layout params to
        // the root, and the view is added at most once.
        View root = inflater.inflate(R.layout.active_trading_element_lookup_text, parent, false);
        // With attachToParent true, parent must be non-null for addView to work; with false, a
        // null parent is accepted by this method.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveTradingElementLookupTextBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out to the throw below with id still holding
        // the view that was not found. For example, if divider is found but imgArrow is not, id is
        // R.id.imgArrow when the break happens, and the message names that view.
        missingId: {
            // The cast runs before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException rather than with the missing-view message.
            FrameLayout root2 = (FrameLayout)rootView;
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.imgArrow;
            ImageView imgArrow = rootView.findViewById(id);
            if (imgArrow == null) {
                break missingId;
            }
            id = R.id.lookupContainer;
            ConstraintLayout lookupContainer = rootView.findViewById(id);
            if (lookupContainer == null) {
                break missingId;
            }
            id = R.id.progressLoad;
            ProgressBar progressLoad = rootView.findViewById(id);
            if (progressLoad == null) {
                break missingId;
            }
            id = R.id.txtDescription;
            TextView txtDescription = rootView.findViewById(id);
            if (txtDescription == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            InvestingTextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }
            // rootView and root2 are one object, so getRoot() and the root field return the same
            // view.
            return new ActiveTradingElementLookupTextBinding(
                (FrameLayout) rootView,
                root2,
                divider,
                imgArrow,
                lookupContainer,
                progressLoad,
                txtDescription,
                txtTitle);
        }
        // getResourceName gives the full package:type/entry name of the id, so the message names
        // exactly which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootContainer;
    }
}
