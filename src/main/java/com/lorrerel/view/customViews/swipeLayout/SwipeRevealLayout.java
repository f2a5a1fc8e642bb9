package com.lorrerel.view.customViews.swipeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * List row whose front view (the last child) slides to the left to show the view behind it (the
 * first child), for example a row's action buttons. A drag or fling that passes half of the rear
 * view's width settles the row open; anything else settles it closed. SwipeLayoutHelper keeps the
 * open or closed state per item key while rows are recycled.
 */
public class SwipeRevealLayout extends ViewGroup {

    /**
     * Told when the row has settled open or closed, and of every step of a drag.
     */
    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    /**
     * For SwipeLayoutHelper: told when the row has settled open (true) or closed (false).
     */
    interface StateListener {
        void onStateChanged(SwipeRevealLayout view, boolean opened);
    }

    // A release faster than this (pixels per second) decides the side by its direction.
    private static final float FLING_VELOCITY = 300.0f;

    private final ViewDragHelper dragHelper;
    private View mainView;
    private View secondaryView;
    private boolean lockDrag;
    private boolean opened;
    private int lastLeft;
    private SwipeListener swipeListener;
    private StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public final void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    final void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    /**
     * A locked row ignores drags; open and close still work.
     */
    public final void setLockDrag(boolean lock) {
        this.lockDrag = lock;
    }

    public final boolean isDragLocked() {
        return this.lockDrag;
    }

    public final boolean isOpened() {
        return this.opened;
    }

    public final boolean isClosed() {
        return !this.opened;
    }

    public final void open(boolean animation) {
        moveTo(true, animation);
    }

    public final void close(boolean animation) {
        moveTo(false, animation);
    }

    private int closedLeft() {
        return getPaddingLeft();
    }

    private int openedLeft() {
        return getPaddingLeft() - (this.secondaryView != null ? this.secondaryView.getWidth() : 0);
    }

    private void moveTo(boolean open, boolean animation) {
        if (this.mainView == null) {
            setOpenedState(open);
            return;
        }
        int left = open ? openedLeft() : closedLeft();
        if (animation && isLaidOut()) {
            if (this.dragHelper.smoothSlideViewTo(this.mainView, left, this.mainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            this.dragHelper.abort();
            this.mainView.offsetLeftAndRight(left - this.mainView.getLeft());
            this.lastLeft = left;
            setOpenedState(open);
        }
    }

    private void setOpenedState(boolean open) {
        boolean changed = this.opened != open;
        this.opened = open;
        if (!changed) {
            return;
        }
        if (this.stateListener != null) {
            this.stateListener.onStateChanged(this, open);
        }
        if (this.swipeListener != null) {
            if (open) {
                this.swipeListener.onOpened(this);
            } else {
                this.swipeListener.onClosed(this);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int count = getChildCount();
        this.mainView = getChildAt(count - 1);
        this.secondaryView = count > 1 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The rear view spans the full row height, so its buttons line up with the front view.
        if (this.secondaryView != null && this.secondaryView.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            int innerHeight = height - getPaddingTop() - getPaddingBottom();
            this.secondaryView.measure(MeasureSpec.makeMeasureSpec(this.secondaryView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        if (this.secondaryView != null) {
            // The rear view is pinned to the right edge, under the front view.
            this.secondaryView.layout(right - this.secondaryView.getMeasuredWidth(), top, right,
                    top + this.secondaryView.getMeasuredHeight());
        }
        if (this.mainView != null) {
            int left = this.opened ? openedLeft() : closedLeft();
            this.mainView.layout(left, top, left + this.mainView.getMeasuredWidth(), top + this.mainView.getMeasuredHeight());
            this.lastLeft = left;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.lockDrag || this.secondaryView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercept = this.dragHelper.shouldInterceptTouchEvent(ev);
        if (intercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.lockDrag || this.secondaryView == null) {
            return super.onTouchEvent(event);
        }
        this.dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !SwipeRevealLayout.this.lockDrag && child == SwipeRevealLayout.this.mainView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return SwipeRevealLayout.this.secondaryView != null ? SwipeRevealLayout.this.secondaryView.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(openedLeft(), Math.min(closedLeft(), left));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int range = closedLeft() - openedLeft();
            boolean open;
            if (xvel < -FLING_VELOCITY) {
                open = true;
            } else if (xvel > FLING_VELOCITY) {
                open = false;
            } else {
                open = closedLeft() - releasedChild.getLeft() > range / 2;
            }
            int left = open ? openedLeft() : closedLeft();
            if (SwipeRevealLayout.this.dragHelper.settleCapturedViewAt(left, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            SwipeRevealLayout.this.lastLeft = left;
            int range = closedLeft() - openedLeft();
            if (SwipeRevealLayout.this.swipeListener != null && range > 0 && dx != 0) {
                SwipeRevealLayout.this.swipeListener.onSlide(SwipeRevealLayout.this, (closedLeft() - left) / (float) range);
            }
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                setOpenedState(SwipeRevealLayout.this.lastLeft != closedLeft());
            }
        }
    }
}
