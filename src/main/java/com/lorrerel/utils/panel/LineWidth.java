/*
 * Five line widths, each carrying a key equal to its declaration position and a pixel width from
 * getDpWidth. The Companion factory turns an index or a measured width back into a constant and
 * falls back to WIDTH_1 when nothing matches, so its lookups never return null.
 */
package com.lorrerel.utils.panel;

import kotlin.collections.ArraysKt;

import com.lorrerel.utils.extension.NumberFormatter;

public enum LineWidth {
    WIDTH_1(0), WIDTH_2(1), WIDTH_3(2), WIDTH_4(3), WIDTH_5(4);

    public static final LineWidthFactory Companion = new LineWidthFactory();
    private final int key;

    LineWidth(int key) {
        this.key = key;
    }

    /**
     * Maps WIDTH_n to n dp and returns NumberFormatter.dpToPx of that count, so WIDTH_3 yields
     * dpToPx(3).
     */
    public final float getDpWidth() {
        int dp = 0;
        switch (this) {
            case WIDTH_1:
                dp = 1;
                break;
            case WIDTH_2:
                dp = 2;
                break;
            case WIDTH_3:
                dp = 3;
                break;
            case WIDTH_4:
                dp = 4;
                break;
            case WIDTH_5:
                dp = 5;
                break;
        }

        return NumberFormatter.dpToPx(dp);
    }

    public final int getKey() {
        return key;
    }

    public static final class LineWidthFactory {
        private LineWidthFactory() {
        }

        /** The same as fromIndex. */
        public final LineWidth fromPosition(int position) {
            return fromIndex(position);
        }

        /**
         * Indexes by declaration order, which for every constant equals getKey; an out-of-range
         * index such as -1 or 5 gives WIDTH_1.
         */
        public final LineWidth fromIndex(int index) {
            if (index >= 0 && index < LineWidth.values().length) {
                return LineWidth.values()[index];
            }
            return LineWidth.WIDTH_1;
        }

        /**
         * Returns the first element of the ArraysKt.g sequence whose width is at most dpWidth, or WIDTH_1
         * if none.
         */
        public final LineWidth fromDpWidth(float dpWidth) {
            LineWidth first = null;
            // Walks from WIDTH_5 down to WIDTH_1, comparing against each getDpWidth, so the first
            // constant whose width does not exceed dpWidth wins; an input below every width, or
            // NaN, matches none and reaches the fallback.
            Iterable widths = (Iterable) ArraysKt.reversed(LineWidth.values());

            for (Object element : widths) {
                if (dpWidth >= ((LineWidth) element).getDpWidth()) {
                    first = (LineWidth) element;
                    break;
                }
            }

            LineWidth it = first;
            return it != null ? it : LineWidth.WIDTH_1;
        }
    }
}
