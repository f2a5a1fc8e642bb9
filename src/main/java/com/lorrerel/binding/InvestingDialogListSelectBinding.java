/*
 * Wraps the list-selection dialog layout, a MaterialCardView root holding one RecyclerView, in a
 * binding that exposes both. The inflate overloads produce the root view, and bind looks up the
 * single child and throws a NullPointerException if it is absent.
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

public final class InvestingDialogListSelectBinding implements ViewBinding {
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Filled from the layout ID listDateItem, not from an ID matching the field name.
     */
    @NonNull
    public final RecyclerView dateList;

    private InvestingDialogListSelectBinding(@NonNull MaterialCardView rootView2, @NonNull RecyclerView dateList2) {
        this.rootView = rootView2;
        this.dateList = dateList2;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InvestingDialogListSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvestingDialogListSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens through addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.investing_dialog_list_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvestingDialogListSelectBinding bind(@NonNull View rootView2) {
        // With only one required child, no tracking variable is needed, and the exception below
        // names R.id.listDateItem directly.
        RecyclerView dateList2 = rootView2.findViewById(R.id.listDateItem);
        if (dateList2 != null) {
            // The root cast throws ClassCastException if the root is not a MaterialCardView, even
            // though the list was found.
            return new InvestingDialogListSelectBinding((MaterialCardView) rootView2, dateList2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.listDateItem)));
    }
}
