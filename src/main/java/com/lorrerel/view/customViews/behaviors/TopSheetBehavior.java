package com.lorrerel.view.customViews.behaviors;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom-sheet style behavior for a panel at the top of a CoordinatorLayout: collapsed, only its
 * lower peekHeight pixels show; dragged down, it expands until its top meets the parent's top.
 * The states use the BottomSheetBehavior numbers (3 expanded, 4 collapsed), and the peek height is
 * read from app:behavior_peekHeight.
 */
public class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private int peekHeight;
    private int state = STATE_COLLAPSED;
    // Top of the child when collapsed (negative) and when expanded (0).
    private int minOffset;
    private int maxOffset;
    private ViewDragHelper dragHelper;
    private TopSheetCallback callback;
    private View sheet;

    public TopSheetBehavior() {
    }

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray a = context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.BottomSheetBehavior_Layout);
        this.peekHeight = a.getDimensionPixelSize(com.google.android.material.R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, 0);
        a.recycle();
    }

    /**
     * The behavior of a direct CoordinatorLayout child whose layout_behavior is this class.
     */
    public static <V extends View> TopSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof TopSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with TopSheetBehavior");
        }
        return (TopSheetBehavior<V>) behavior;
    }

    public final void setTopSheetCallback(TopSheetCallback callback) {
        this.callback = callback;
    }

    public final int getState() {
        return this.state;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        this.sheet = child;
        this.maxOffset = 0;
        this.minOffset = Math.min(0, this.peekHeight - child.getHeight());
        if (this.dragHelper == null) {
            this.dragHelper = ViewDragHelper.create(parent, new DragCallback());
        }
        // Keeps the resting position across layout passes; a drag in progress keeps its offset.
        if (this.state == STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, this.maxOffset - child.getTop());
        } else if (this.state == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, this.minOffset - child.getTop());
        } else {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (this.dragHelper == null || !child.isShown()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && !parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
            return false;
        }
        // a drag that starts on the sheet moves the sheet, not a scrolling view the layout sits in
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent.getParent() != null) {
            parent.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return this.dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (this.dragHelper == null || !child.isShown()) {
            return false;
        }
        this.dragHelper.processTouchEvent(event);
        return this.dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING;
    }

    private void setStateInternal(int newState) {
        if (this.state == newState) {
            return;
        }
        this.state = newState;
        if (this.callback != null && this.sheet != null) {
            this.callback.onStateChanged(this.sheet, newState);
        }
    }

    private void dispatchSlide(int top, boolean settled) {
        if (this.callback == null || this.sheet == null) {
            return;
        }
        int range = this.maxOffset - this.minOffset;
        // 0 when collapsed, 1 when fully expanded.
        float offset = range == 0 ? 0.0f : (float) (top - this.minOffset) / range;
        this.callback.onSlide(this.sheet, offset, Boolean.valueOf(settled));
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == sheet;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(minOffset, Math.min(top, maxOffset));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return maxOffset - minOffset;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchSlide(top, false);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A downward fling or a release past the middle expands; anything else collapses.
            boolean expand = yvel > 0 || (yvel == 0 && releasedChild.getTop() > (minOffset + maxOffset) / 2);
            int target = expand ? maxOffset : minOffset;
            int targetState = expand ? STATE_EXPANDED : STATE_COLLAPSED;
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), target)) {
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, targetState));
            } else {
                setStateInternal(targetState);
                dispatchSlide(releasedChild.getTop(), true);
            }
        }
    }

    private final class SettleRunnable implements Runnable {
        private final View view;
        private final int targetState;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(this.view, this);
            } else {
                setStateInternal(this.targetState);
                dispatchSlide(this.view.getTop(), true);
            }
        }
    }

    /**
     * Receives the sheet's state changes and its slide offset (0 collapsed .. 1 expanded);
     * isSettled is true once the sheet has come to rest.
     */
    public abstract static class TopSheetCallback {
        public abstract void onStateChanged(View topSheet, int newState);

        public abstract void onSlide(View topSheet, float slideOffset, Boolean isSettled);
    }
}
