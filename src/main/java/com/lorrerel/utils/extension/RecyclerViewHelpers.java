/*
 * Static helpers for RecyclerView and ViewPager2: a scroll listener that asks for more items near
 * the end of a list, smooth and jump scrolls, a page transform with spacing, and adapter change
 * notifications for the visible range or the whole list. The notify helpers act only when a
 * LinearLayoutManager is attached, because they depend on its visible-position queries. The post
 * variants hand the adapter call to the view's message queue through the private notify methods.
 * No state is kept between calls: each helper reads the view's current layout manager and adapter.
 */
package com.lorrerel.utils.extension;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewHelpers {
    // Calls onLoadItems when the last item has the given view type and lies within 10 items of the last visible one.
    public static final void addLoadMoreListener(RecyclerView recyclerView, final int viewType, final Function0<Unit> onLoadItems) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        Intrinsics.checkNotNullParameter(onLoadItems, "onLoadItems");
        // Each call adds a new listener, so calling this twice on the same view makes onLoadItems
        // fire twice per qualifying scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
                super.onScrolled(recyclerView2, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                Integer num = null;
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager == null) {
                    return;
                }
                Number valueOf = Integer.valueOf(linearLayoutManager.getItemCount());
                // An empty list turns the count into null, so nothing happens until items exist.
                if (valueOf.intValue() <= 0) {
                    valueOf = null;
                }
                if (valueOf != null) {
                    int intValue = valueOf.intValue();
                    int q = linearLayoutManager.findLastVisibleItemPosition();
                    RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = recyclerView2.getAdapter();
                    if (adapter != null) {
                        // The view type at the last adapter position (count - 1) decides whether a
                        // load-more row sits at the end; with no adapter, num stays null and the
                        // method returns.
                        num = Integer.valueOf(adapter.getItemViewType(intValue - 1));
                    }
                    int expectedViewType = viewType;
                    // Example: with 50 items and last visible position 40, 50 > 50 is false, so
                    // onLoadItems runs; at position 39, 50 > 49 returns. It runs again on every
                    // further scroll while the condition still holds.
                    if (num == null || num.intValue() != expectedViewType || intValue > q + 10) {
                        return;
                    }
                    onLoadItems.invoke();
                }
            }
        });
    }

    // Smoothly scrolls to the given position, if one is given.
    public static final void addSpacing(final RecyclerView recyclerView, Integer num) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        // A null position leaves the view untouched, as does -1 (no row selected).
        if (num == null || num.intValue() < 0) {
            return;
        }
        final int intValue = num.intValue();
        Context context = recyclerView.getContext();
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                // 0 is LinearSmoothScroller.SNAP_TO_ANY, so the target row is scrolled only as far
                // as needed to bring it fully into view rather than aligned to the top or bottom.
                return 0;
            }
        };
        smoothScroller.setTargetPosition(Integer.valueOf(intValue));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager, the scroller is built but never started.
        if (layoutManager == null) {
            return;
        }
        layoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * The page transform uses pageMargin + spacing as its offset, while the decoration gets only spacing.
     */
    public static final void addSpacing(ViewPager2 viewPager2, int pageMargin, int spacing) {
        Intrinsics.checkNotNullParameter(viewPager2, "<this>");
        // Example: pageMargin 16 and spacing 8 give the transform an offset of 24, while the
        // decoration receives 8.
        final int offset = pageMargin + spacing;
        viewPager2.setPageTransformer((view, f) -> transformPage2(offset, view, f));
        viewPager2.addItemDecoration(new SpacingItemDecoration(spacing));
    }

    /**
     * Returns true as soon as any decoration is an ItemTouchHelper; false when there are none.
     */
    public static final boolean hasItemDecoration(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        boolean isTouchHelper = false;
        if (itemDecorationCount <= 0) {
            return false;
        }
        int index = 0;
        do {
            int nextIndex = index + 1;
            RecyclerView.ItemDecoration itemDecoration = recyclerView.getItemDecorationAt(index);
            Intrinsics.checkNotNullExpressionValue(itemDecoration, "getItemDecorationAt(i)");
            // ItemTouchHelper is itself an ItemDecoration, so attaching one to the view puts it in
            // this list.
            if (itemDecoration instanceof androidx.recyclerview.widget.ItemTouchHelper) {
                isTouchHelper = true;
            }
            if (isTouchHelper) {
                return true;
            }
            index = nextIndex;
        } while (index < itemDecorationCount);
        return false;
    }

    public static final void refreshVisibleItems(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager == null) {
            return;
        }
        // Example: first 3 and last 7 rebind 5 items (7 - 3 + 1), with no payload, so each visible
        // row binds in full.
        int o = linearLayoutManager.findFirstVisibleItemPosition();
        int q = linearLayoutManager.findLastVisibleItemPosition();
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyItemRangeChanged(o, (q - o) + 1);
        }
    }

    /**
     * The adapter call is posted, and the item count is read when the runnable runs, not now.
     */
    public static final void postAllRangeChanged(final RecyclerView recyclerView, final Object payload) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        final LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager == null) {
            return;
        }
        // The layout manager is captured now; if it is replaced before the runnable runs, the
        // captured one still supplies the count.
        recyclerView.post(() -> notifyAllRangeChanged(recyclerView, linearLayoutManager, payload));
    }

    public static final void postVisibleItemsChanged(final RecyclerView recyclerView, final Object payload) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        Intrinsics.checkNotNullParameter(payload, "peyload");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        // Nothing is posted when the item count is 0 or less.
        if (linearLayoutManager == null || linearLayoutManager.getItemCount() <= 0) {
            return;
        }
        // Unlike postAllRangeChanged, the range is fixed at post time, so items that scroll into
        // view before the runnable runs are not included.
        final int o = linearLayoutManager.findFirstVisibleItemPosition();
        final int q = linearLayoutManager.findLastVisibleItemPosition();
        recyclerView.post(() -> notifyVisibleItemsChanged(recyclerView, o, q, payload));
    }

    public static final void runLayoutAnimation(RecyclerView recyclerView, int animationRes) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        // The layout animation is set before notifyDataSetChanged and scheduling, so the next
        // layout uses it.
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), animationRes));
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // notifyDataSetChanged makes every row rebind and lay out again, which gives the
            // layout animation children to animate.
            adapter.notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }

    public static final void scrollToTopIfNeeded(RecyclerView recyclerView, boolean smoothScroll) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        // Acts only when canScrollVertically(-1) is false; smoothScroll picks a smooth scroll over a jump.
        if (recyclerView.canScrollVertically(-1)) {
            return;
        }
        if (smoothScroll) {
            // smoothScrollToPosition animates through the layout manager, while scrollToPosition
            // jumps during the next layout pass.
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    public static void scrollToTopIfNeeded$default(RecyclerView recyclerView, boolean smoothScroll, int mask, Object marker) {
        // Bit 0 of the mask means smoothScroll was omitted and defaults to false.
        if ((mask & 1) != 0) {
            smoothScroll = false;
        }
        scrollToTopIfNeeded(recyclerView, smoothScroll);
    }

    /**
     * Runs on the view's message queue from postVisibleItemsChanged; the adapter is looked up at
     * that moment, so an adapter set after posting is the one notified.
     */
    private static final void notifyVisibleItemsChanged(RecyclerView receiver, int firstPosition, int lastPosition, Object payload) {
        Intrinsics.checkNotNullParameter(receiver, "$this_updateVisibleItem");
        Intrinsics.checkNotNullParameter(payload, "$peyload");
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = receiver.getAdapter();
        if (adapter != null) {
            // Count is lastPosition - firstPosition + 1, covering both ends.
            adapter.notifyItemRangeChanged(firstPosition, (lastPosition - firstPosition) + 1, payload);
        }
    }

    /**
     * ViewPager2 passes the page's position relative to the current page: 0 is centred, negative
     * is to the left and positive to the right. At position -1 the page moves by +offset; at
     * position 2, scaleY drops to 0.7.
     */
    private static final void transformPage2(int offset, View page, float position) {
        Intrinsics.checkNotNullParameter(page, "page");
        // Example: offset 24 at position = 1 gives translationX -24 and scaleY 0.85; for |position| <= 1 the
        // scale stays between 0.85 and 1.
        page.setTranslationX((-offset) * position);
        page.setScaleY(1 - (Math.abs(position) * 0.15f));
    }

    private static final void notifyAllRangeChanged(RecyclerView receiver, LinearLayoutManager layoutManager, Object payload) {
        Intrinsics.checkNotNullParameter(receiver, "$this_updateAllRangeItem");
        Intrinsics.checkNotNullParameter(layoutManager, "$layoutManager");
        // Every item from 0 to count - 1 is rebound with the payload, including items that are off
        // screen.
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter = receiver.getAdapter();
        if (adapter != null) {
            // Range starts at 0, with the item count read at run time.
            adapter.notifyItemRangeChanged(0, layoutManager.getItemCount(), payload);
        }
    }

    /** Rebinds the visible items (the same as refreshVisibleItems). */
    public static final void notifyVisibleRangeChanged(RecyclerView recyclerView) {
        refreshVisibleItems(recyclerView);
    }

    /** Turns the item change animations on or off. */
    public static final void setItemAnimationsEnabled(RecyclerView recyclerView, boolean enabled) {
        // Only a SimpleItemAnimator, such as the default animator, has this switch; any other
        // animator, or none, leaves the view unchanged.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof androidx.recyclerview.widget.SimpleItemAnimator) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) animator).setSupportsChangeAnimations(enabled);
        }
    }

}
