/*
 * Keeps a LinearLayout's bottom padding equal to how far a RelativeLayout overlaps its bottom
 * edge, so the child's content stays above the overlapping view. CoordinatorLayout calls
 * onDependentViewChanged, which forwards to alignToDependency. The adjustment runs only when the
 * landscape boolean resource is false, and the child is only padded, never moved.
 */
package com.lorrerel.view.customViews.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ViewExtensionsKt;

public final class CustomChartContainerBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    public CustomChartContainerBehavior() {
    }

    public CustomChartContainerBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    public boolean alignToDependency(CoordinatorLayout coordinatorLayout, LinearLayout linearLayout, View view) {
        RelativeLayout relativeLayout;
        Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
        Intrinsics.checkNotNullParameter(linearLayout, "child");
        Intrinsics.checkNotNullParameter(view, "dependency");
        // Landscape layouts skip the adjustment entirely and keep whatever padding was last set.
        if (!coordinatorLayout.getContext().getResources().getBoolean(R.bool.landscape)) {
            if (view instanceof RelativeLayout) {
                relativeLayout = (RelativeLayout) view;
            } else {
                relativeLayout = null;
            }
            // Dependencies of any other type are ignored.
            if (relativeLayout == null) {
                return false;
            }
            // Example: child bottom 1000 and dependency top 700 give padding 300. If the
            // dependency then moves to top 1100 and bottom 1400, the first clause holds and the
            // padding becomes max(0, -100) = 0.
            if ((relativeLayout.getBottom() > linearLayout.getBottom() && linearLayout.getPaddingBottom() > 0) || (relativeLayout.getTop() < linearLayout.getBottom() && linearLayout.getPaddingBottom() != relativeLayout.getHeight())) {
                ViewExtensionsKt.setPaddingBottom(linearLayout, Math.max(0, linearLayout.getBottom() - relativeLayout.getTop()));
            }
        }
        // Always false, since only the padding changed, not the child's size or position.
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, LinearLayout linearLayout, View view) {
        return alignToDependency(coordinatorLayout, linearLayout, view);
    }
}
