/*
 * Works out, for each axis, how far the zoom pan must move to keep scaled content in its allowed
 * range, and fills ScrollOffsets with per-axis start, size, end and overflow values. computeOffset
 * reads pan, container size and scaled content size from the matrix controller on every call. It
 * derives bounds from the free space and the gravity, widens them by the over-pan from the
 * alignment provider, and returns the clamped pan minus the current pan. applyAlignment and
 * computeRange build on computeOffset, and the setters change state that the next call reads.
 */
package com.lorrerel.view.customViews.zoom.alignment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import com.otaliastudios.zoom.Alignment;
import com.otaliastudios.zoom.OverPanRangeProvider;
import com.otaliastudios.zoom.ScaledPoint;
import com.otaliastudios.zoom.ZoomEngine;
import com.otaliastudios.zoom.internal.matrix.MatrixController;

public final class AlignmentController extends ControllerAccessor {
    private final ZoomEngine engine;
    /**
     * The scrollable flags decide whether computeOffset widens the bounds by the over-pan; the
     * overscroll flags are read only by their getters and canOverscroll.
     */
    private boolean horizontalScrollable;
    private boolean verticalScrollable;
    private boolean horizontalOverscroll;
    private boolean verticalOverscroll;
    /**
     * Packed flags; both computeOffset and applyAlignment split them per axis through Alignment
     * before use.
     */
    private int gravity;
    private OverPanRangeProvider alignment;
    /**
     * The single point reused by every computeRange call.
     */
    private final ScaledPoint range;

    public AlignmentController(ZoomEngine engine, Function0<MatrixController> provider) {
        super(provider);
        Intrinsics.checkNotNullParameter(engine, "engine");
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.engine = engine;
        this.horizontalScrollable = true;
        this.verticalScrollable = true;
        this.horizontalOverscroll = true;
        this.verticalOverscroll = true;
        // Alignment.CENTER
        this.gravity = 51;
        this.alignment = OverPanRangeProvider.DEFAULT;
        this.range = new ScaledPoint(0.0f, 0.0f);
    }

    /**
     * Returns the share of result picked by the masked axis value: all of it for 80 or 5, half for
     * 16 or 1, and 0 for 48, 3 or anything else. With horizontal true only 1, 3 and 5 can match;
     * with false only 16, 48 and 80 can. For example, axis value 5 with a result of 300 gives 300.
     */
    public final float applyGravity(int gravity, float result, boolean horizontal) {
        // keep only the horizontal or the vertical gravity bits
        int axisGravity = horizontal ? gravity & 7 : gravity & 0x70;
        switch (axisGravity) {
            default: {
                return 0;
            }
            case 80: {
                return result;
            }
            case 48: {
                return 0;
            }
            case 16: 
            case 1: {
                return result * 0.5f;
            }
            case 5: {
                return result;
            }
            case 3: 
        }
        return 0;
    }

    /**
     * Returns the signed distance from the current pan to the nearest allowed pan, so 0 means it
     * is already in range. With no over-pan, 1500 of content in a container of 1000 gives bounds
     * -500 to 0, and a pan of 100 is clamped to 0, returning -100.
     */
    public final float computeOffset(boolean horizontal, boolean withOverscroll) {
        float min = horizontal ? getController().getScaledPanX$library_release() : getController().getScaledPanY$library_release();
        float max = horizontal ? getController().getContainerWidth$library_release() : getController().getContainerHeight$library_release();
        float contentSize = horizontal ? getController().getContentScaledWidth$library_release() : getController().getContentScaledHeight$library_release();
        boolean allow = horizontal ? this.horizontalScrollable : this.verticalScrollable;
        // The over-pan counts only when the axis is scrollable and withOverscroll is true; it is
        // never negative, so coerceIn always gets a lower limit no greater than its upper limit.
        float minOffset = !(allow && withOverscroll) ? 0.0f : horizontal ? getHorizontalMinOffset() : getVerticalMinOffset();
        int flags = this.gravity;
        int gravity = horizontal ? Alignment.INSTANCE.toHorizontalGravity$library_release(flags, 0) : Alignment.INSTANCE.toVerticalGravity$library_release(flags, 0);
        // When content fits, freeSpace is zero or positive. When content overflows,
        // it is negative.
        float freeSpace = max - contentSize;
        float lowerBound = 0.0f;
        float upperBound = freeSpace;
        // With gravity, both bounds collapse to one point, for example 200 for 600 of content
        // centred in 1000. Without gravity, the content may sit anywhere from 0 to freeSpace.
        if (contentSize <= max) {
            if (gravity != 0) {
                lowerBound = this.applyGravity(gravity, freeSpace, horizontal);
                upperBound = lowerBound;
            }
        } else {
            // When content overflows, the pan must stay between minus the overflow and 0, so the
            // content keeps covering the container.
            lowerBound = freeSpace;
            upperBound = 0.0f;
        }
        return RangesKt.coerceIn(min, lowerBound - minOffset, upperBound + minOffset) - min;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setAlignment(OverPanRangeProvider alignment) {
        Intrinsics.checkNotNullParameter(alignment, "<set-?>");
        this.alignment = alignment;
    }

    public final void setHorizontalScrollable(boolean scrollable) {
        this.horizontalScrollable = scrollable;
    }

    /**
     * Uses the offset without over-pan. Overflowing content gives start -(content - container) and
     * size 0; content that fits with no gravity gives start 0 and size equal to the free space;
     * otherwise start and size are both pan plus offset, so a pan of 50 with offset 50 gives 100.
     * End is always the pan, and overflow is set when the offset is non-zero.
     */
    public final void applyAlignment(boolean horizontal, ScrollOffsets scrollOffsets) {
        Intrinsics.checkNotNullParameter(scrollOffsets, "output");
        // These casts truncate toward zero, so a pan of 12.7 becomes 12.
        int scrolled = (int)(horizontal ? this.getController().getScaledPanX$library_release() : this.getController().getScaledPanY$library_release());
        int bounds = (int)(horizontal ? this.getController().getContainerWidth$library_release() : this.getController().getContainerHeight$library_release());
        int scale = (int)(horizontal ? this.getController().getContentScaledWidth$library_release() : this.getController().getContentScaledHeight$library_release());
        int overflow = (int)this.computeOffset(horizontal, false);
        int gravity = horizontal ? Alignment.INSTANCE.getHorizontal$library_release(this.gravity) : Alignment.INSTANCE.getVertical$library_release(this.gravity);
        if (scale > bounds) {
            scrollOffsets.setStart(- (scale - bounds));
            scrollOffsets.setSize(0);
        } else if (Alignment.INSTANCE.isNone$library_release(gravity)) {
            scrollOffsets.setStart(0);
            scrollOffsets.setSize(bounds - scale);
        } else {
            int start = scrolled + overflow;
            scrollOffsets.setStart(start);
            scrollOffsets.setSize(start);
        }
        scrollOffsets.setEnd(scrolled);
        boolean bl = false;
        if (overflow != 0) {
            bl = true;
        }
        scrollOffsets.setOverflow(bl);
    }

    public final void setVerticalScrollable(boolean scrollable) {
        this.verticalScrollable = scrollable;
    }

    public final boolean isHorizontalScrollable() {
        return this.horizontalScrollable;
    }

    public final void setHorizontalOverscroll(boolean overscrollable) {
        this.horizontalOverscroll = overscrollable;
    }

    public final boolean isVerticalScrollable() {
        return this.verticalScrollable;
    }

    public final void setVerticalOverscroll(boolean overscrollable) {
        this.verticalOverscroll = overscrollable;
    }

    public final boolean isHorizontalOverscroll() {
        return this.horizontalOverscroll;
    }

    public final boolean isVerticalOverscroll() {
        return this.verticalOverscroll;
    }

    public final int getGravity() {
        return this.gravity;
    }

    public boolean canScroll() {
        return this.horizontalScrollable || this.verticalScrollable;
    }

    public boolean canOverscroll() {
        return this.horizontalOverscroll || this.verticalOverscroll;
    }

    /**
     * Returns the shared range field, so a caller that keeps the point sees it change on the next
     * call.
     */
    public final ScaledPoint computeRange() {
        this.range.set(Float.valueOf(this.computeOffset(true, false)), Float.valueOf(this.computeOffset(false, false)));
        return this.range;
    }

    public final float getHorizontalMinOffset() {
        float overPan = this.alignment.getOverPan(this.engine, true);
        // Values that are zero or positive pass through unchanged. Only negative values go through
        // RangesKt.coerceAtLeast with 0.
        return overPan < 0.0f ? RangesKt.coerceAtLeast(overPan, 0.0f) : overPan;
    }

    public final float getVerticalMinOffset() {
        float overPan = this.alignment.getOverPan(this.engine, false);
        return overPan < 0.0f ? RangesKt.coerceAtLeast(overPan, 0.0f) : overPan;
    }

    /**
     * Mutable output of applyAlignment; a new instance holds zeros and false until it is filled.
     */
    public static final class ScrollOffsets {
        private int start;
        private int end;
        private int size;
        private boolean overflow;

        public final int getStart() {
            return this.start;
        }

        public final void setStart(int start) {
            this.start = start;
        }

        public final void setOverflow(boolean overflow) {
            this.overflow = overflow;
        }

        public final int getEnd() {
            return this.end;
        }

        public final void setEnd(int end) {
            this.end = end;
        }

        public final int getSize() {
            return this.size;
        }

        public final void setSize(int size) {
            this.size = size;
        }

        public final boolean isOverflow() {
            return this.overflow;
        }
    }
}
