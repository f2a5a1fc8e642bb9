/*
 * Makes smooth scrolls of a linear list end with the target item centered. smoothScrollToPosition
 * builds a fresh CenterSmoothScroller for each request, and its calculateDtToFit returns the
 * distance between the item's center and the visible box's center. Instant jumps through
 * scrollToPosition keep the ordinary LinearLayoutManager placement.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * A LinearLayoutManager whose smooth scrolls center the target item in the list.
 */
public final class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(state, "state");
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
        // A new scroller per call; startSmoothScroll stops one that is still running before
        // starting this one. The state argument is not used.
        CenterSmoothScroller scroller = new CenterSmoothScroller(context);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void scrollToPosition(int position) {
        // Only delegates, so a jump without animation does not center the item.
        super.scrollToPosition(position);
    }

    private static final class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
        }

        @Override
        public int calculateDtToFit(
                int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: an item from 100 to 200 (center 150) in a box from 0 to 400 (center 200)
            // gives 50, the shift that moves its center onto the box's. snapPreference is ignored,
            // and integer halving drops an odd pixel.
            int viewWidth = viewEnd - viewStart;
            int boxWidth = boxEnd - boxStart;
            int viewCenter = viewStart + viewWidth / 2;
            int boxCenter = boxStart + boxWidth / 2;
            return boxCenter - viewCenter;
        }
    }
}
