/*
 * Lets a bottom sheet's touch handling be switched off at runtime. Both touch callbacks return
 * false without reaching the Material behavior unless setTouchEnabled(true) has been called, so
 * the sheet ignores gestures and they stay with the rest of the layout. The flag starts false, so
 * a sheet using this behavior takes no touch input until it is enabled.
 */
package com.lorrerel.view.customViews.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CustomBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Defaults to false, so touch stays off from construction until setTouchEnabled(true) is
     * called.
     */
    private boolean touchEnabled;

    public CustomBottomSheetBehavior() {
    }

    public CustomBottomSheetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    // Touch events are only handled while touch is enabled
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (!this.touchEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(coordinatorLayout, child, motionEvent);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Returning false reports the event as not consumed, so the parent layout handles it
        // instead of the sheet.
        if (!this.touchEnabled) {
            return false;
        }
        return super.onTouchEvent(coordinatorLayout, child, motionEvent);
    }

    /**
     * Takes effect on the next event, so a gesture already in progress stops being passed on
     * partway through.
     */
    public final void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
