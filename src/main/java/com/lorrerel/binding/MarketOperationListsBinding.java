/*
 * Binds three RecyclerViews, found under the ids marketOperationListLeft,
 * marketOperationListCenter and marketOperationListRight, inside a FrameLayout root. bind looks
 * them up center first, then left, then right, and builds the instance only when all three exist;
 * otherwise the first missing one is named in a NullPointerException.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MarketOperationListsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView centerList;

    @NonNull
    public final RecyclerView leftList;

    @NonNull
    public final RecyclerView rightList;

    private MarketOperationListsBinding(@NonNull FrameLayout rootLayout,
                                        @NonNull RecyclerView centerList,
                                        @NonNull RecyclerView leftList,
                                        @NonNull RecyclerView rightList) {
        this.rootLayout = rootLayout;
        this.centerList = centerList;
        this.leftList = leftList;
        this.rightList = rightList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static MarketOperationListsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The center list is looked up first, so when several lists are missing, the center id
            // is the one reported.
            id = R.id.marketOperationListCenter;
            RecyclerView centerList = rootView.findViewById(id);
            if (centerList == null) break missingId;

            id = R.id.marketOperationListLeft;
            RecyclerView leftList = rootView.findViewById(id);
            if (leftList == null) break missingId;

            id = R.id.marketOperationListRight;
            RecyclerView rightList = rootView.findViewById(id);
            if (rightList == null) break missingId;

            // The FrameLayout cast runs only after all three lookups succeed.
            return new MarketOperationListsBinding((FrameLayout) rootView, centerList,
                    leftList, rightList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
