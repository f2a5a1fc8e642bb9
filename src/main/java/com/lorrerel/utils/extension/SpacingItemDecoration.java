/*
 * Item decoration that gives every RecyclerView item the same horizontal gap on both sides and
 * leaves top and bottom as they are.
 */
package com.lorrerel.utils.extension;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Each side gets the full spacing, so neighbouring items end up 2 × spacing apart, while
        // the first and last items have one spacing against the edges.
        outRect.right = this.spacing;
        outRect.left = this.spacing;
    }
}
