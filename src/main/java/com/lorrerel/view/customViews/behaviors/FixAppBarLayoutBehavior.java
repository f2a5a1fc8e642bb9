/*
 * Extends the Material app bar behavior to end non-touch (fling) nested scrolls early. After the
 * base class has moved the app bar in each pre-scroll and scroll callback, fixNestedScroll checks
 * whether the bar sits at its expanded or collapsed limit while the scroll keeps pushing past it.
 * If so, it stops the target's nested scroll of that type.
 */
package com.lorrerel.view.customViews.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.appbar.AppBarLayout;

public final class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    // For non-touch scrolling, acts on the target once the app bar is fully expanded or collapsed
    private final void fixNestedScroll(int dy, AppBarLayout appBarLayout, View view, int type) {
        int topOffset;
        // Type 1 is ViewCompat.TYPE_NON_TOUCH. Offset 0 means fully expanded and
        // -getTotalScrollRange() means fully collapsed. For example, with a range of 200, an
        // offset of -200 and dy 15 stops the fling.
        if (type == 1 && view != null && (((topOffset = getTopAndBottomOffset()) == 0 && dy < 0) || (topOffset == (-appBarLayout.getTotalScrollRange()) && dy > 0))) {
            ViewCompat.stopNestedScroll(view, 1);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(appBarLayout, "child");
        Intrinsics.checkNotNullParameter(view, "target");
        // The base call runs first, so the offset checked afterwards already includes this step's
        // movement.
        super.onNestedScroll(coordinatorLayout, appBarLayout, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Uses the unconsumed remainder, which is the scroll the target itself could not absorb.
        fixNestedScroll(dyUnconsumed, appBarLayout, view, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int dx, int dy, int[] consumed, int type) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(appBarLayout, "child");
        Intrinsics.checkNotNullParameter(view, "target");
        Intrinsics.checkNotNullParameter(consumed, "consumed");
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, view, dx, dy, consumed, type);
        // Here the full requested dy is checked, before the target consumes any of it.
        fixNestedScroll(dy, appBarLayout, view, type);
    }
}
