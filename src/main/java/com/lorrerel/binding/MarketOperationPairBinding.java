/*
 * Binds a FrameLayout root that holds two RecyclerViews, one found under the left list id and one
 * under the right. bind looks up the left list first, then the right, and throws as soon as either
 * is missing. A root that is not a FrameLayout fails with ClassCastException only after both
 * lookups succeed.
 */
package com.lorrerel.binding;

import com.lorrerel.cfitradex.R;

public final class MarketOperationPairBinding implements androidx.viewbinding.ViewBinding {
    private final android.widget.FrameLayout root;

    public final androidx.recyclerview.widget.RecyclerView leftList;

    public final androidx.recyclerview.widget.RecyclerView rightList;

    private MarketOperationPairBinding(android.widget.FrameLayout root, androidx.recyclerview.widget.RecyclerView leftList, androidx.recyclerview.widget.RecyclerView rightList) {
        this.root = root;
        this.leftList = leftList;
        this.rightList = rightList;
    }

    @androidx.annotation.NonNull
    @Override
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static MarketOperationPairBinding bind(@androidx.annotation.NonNull android.view.View rootView) {

        int id;
        // A break skips the return and lands on the throw, with id still set to the list that was
        // not found.
        missingId: {
            id = R.id.marketOperationListLeft;
           androidx.recyclerview.widget.RecyclerView leftList = rootView.findViewById(id);
            if (leftList == null) {
                break missingId;
            }

            id = R.id.marketOperationListRight;
           androidx.recyclerview.widget.RecyclerView rightList = rootView.findViewById(id);
            if (rightList == null) {
                break missingId;
            }

            return new MarketOperationPairBinding((android.widget.FrameLayout) rootView, leftList, rightList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
