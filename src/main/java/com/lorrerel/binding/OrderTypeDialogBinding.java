/*
 * Inflates or binds a dialog layout whose root is a MaterialCardView that holds a RecyclerView and
 * an InvestingTextView title. Both inflate overloads end in bind, which checks the two children
 * and throws a NullPointerException naming the first one missing.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class OrderTypeDialogBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final RecyclerView dateList;

    @NonNull
    public final InvestingTextView titleView;

    private OrderTypeDialogBinding(@NonNull MaterialCardView rootView,
                                   @NonNull RecyclerView dateList,
                                   @NonNull InvestingTextView titleView) {
        this.rootView = rootView;
        this.dateList = dateList;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OrderTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent, so the returned view is detached and the caller
        // must add it where it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // parent is passed to inflate so it can supply layout params, but the view is never
        // attached there. Attaching happens next, and only when asked, so a true attachToParent
        // needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.investing_market_operation_dialog_order_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderTypeDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The list is read from the id listDateItem and stored as dateList.
            id = R.id.listDateItem;
            RecyclerView dateList = rootView.findViewById(id);
            if (dateList == null) break missingId;

            id = R.id.txtTitle;
            InvestingTextView titleView = rootView.findViewById(id);
            if (titleView == null) break missingId;

            // The MaterialCardView cast comes last, after both children are found.
            return new OrderTypeDialogBinding((MaterialCardView) rootView, dateList, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
