/*
 * Gives typed access to the views of the exchange-filter dialog, whose root is a MaterialCardView.
 * Inflating through either overload ends in bind, the same as binding an existing view. bind
 * resolves each child by ID in a fixed order and then either builds a complete, immutable binding
 * or throws with the name of the first view it could not find.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class InvestingDialogFilterExchangesBinding implements ViewBinding {
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageButton btnClose;

    /**
     * Typed as InvestingTextView, not as a button class, so callers work with it through TextView
     * and View APIs.
     */
    @NonNull
    public final InvestingTextView btnReset;

    /**
     * Filled from the layout ID exchangetList. The field name differs from that ID, so searching
     * the layout for exchangeList finds nothing.
     */
    @NonNull
    public final RecyclerView exchangeList;

    @NonNull
    public final ConstraintLayout filterActionBar;

    @NonNull
    public final InvestingTextView filterTitleView;

    /**
     * The list parameter keeps the ID's spelling, exchangetList2, while the field it fills is
     * exchangeList.
     */
    private InvestingDialogFilterExchangesBinding(@NonNull MaterialCardView rootView2, @NonNull ImageButton btnClose2, @NonNull InvestingTextView btnReset2, @NonNull RecyclerView exchangetList2, @NonNull ConstraintLayout filterActionBar2, @NonNull InvestingTextView filterTitleView2) {
        this.rootView = rootView2;
        this.btnClose = btnClose2;
        this.btnReset = btnReset2;
        this.exchangeList = exchangetList2;
        this.filterActionBar = filterActionBar2;
        this.filterTitleView = filterTitleView2;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InvestingDialogFilterExchangesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvestingDialogFilterExchangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching happens through
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.investing_dialog_filter_exchanges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvestingDialogFilterExchangesBinding bind(@NonNull View rootView2) {
        // i tracks the ID being looked up. Example: if btnClose and btnReset are found but the
        // list is not, i is R.id.exchangetList when the checks fall through, and the message names
        // that ID.
        int i = R.id.btnClose;
        ImageButton btnClose2 = rootView2.findViewById(R.id.btnClose);
        if (btnClose2 != null) {
            i = R.id.btnReset;
            InvestingTextView btnReset2 = rootView2.findViewById(R.id.btnReset);
            if (btnReset2 != null) {
                i = R.id.exchangetList;
                RecyclerView exchangetList2 = rootView2.findViewById(R.id.exchangetList);
                if (exchangetList2 != null) {
                    i = R.id.filterActionBar;
                    ConstraintLayout filterActionBar2 = rootView2.findViewById(R.id.filterActionBar);
                    if (filterActionBar2 != null) {
                        i = R.id.filterTitleView;
                        InvestingTextView filterTitleView2 = rootView2.findViewById(R.id.filterTitleView);
                        if (filterTitleView2 != null) {
                            // The root cast comes last, so a wrong root type shows up as
                            // ClassCastException only once all five children exist.
                            return new InvestingDialogFilterExchangesBinding((MaterialCardView) rootView2, btnClose2, btnReset2, exchangetList2, filterActionBar2, filterTitleView2);
                        }
                    }
                }
            }
        }
        // Only reached on a null lookup; the message carries the resource name of the ID left in
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
