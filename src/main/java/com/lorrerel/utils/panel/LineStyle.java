package com.lorrerel.utils.panel;

import android.graphics.DashPathEffect;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LineStyle {
    SOLID(0),
    DOT(1),
    SHAPED(2),
    ISO_DOT(3),
    DOT_LINE(4),
    SHAPED_DOUBLE_DOT(5),
    SHAPED_DOT(6);

    public static final Companion Companion = new Companion(null);
    private final int key;

    LineStyle(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * This indexes values() by key, which works only while each key equals its ordinal, so
         * keys must stay 0 to 6 in declaration order. Out-of-range keys give SOLID.
         */
        /** The style at a list position (the same as fromKey, since keys are positions). */
        public final LineStyle fromIndex(int index) {
            return fromKey(index);
        }

        /** The style at a list position (the same as fromKey, since keys are positions). */
        public final LineStyle fromPosition(int position) {
            return fromKey(position);
        }

        public final LineStyle fromKey(int key) {
            if (key >= 0 && key < values().length) {
                return values()[key];
            }
            return LineStyle.SOLID;
        }
    }

    /**
     * Dash and gap lengths are scaled by lineWidth: SHAPED with lineWidth = 2 draws 8-unit dashes and 10-unit
     * gaps. Every array has an even count, as DashPathEffect requires, and each call builds a new
     * effect.
     */
    public final DashPathEffect getPattern(float lineWidth) {
        DashPathEffect dashPathEffect;
        switch (this) {
            case SOLID:
                // Fixed 30/0 intervals that ignore lineWidth; the zero gap keeps the line continuous.
                dashPathEffect = new DashPathEffect(new float[]{30.0f, 0.0f}, 0.0f);
                break;
            case DOT:
                dashPathEffect = new DashPathEffect(new float[]{1.0f * lineWidth, lineWidth * 1.0f}, 0.0f);
                break;
            case SHAPED:
                dashPathEffect = new DashPathEffect(new float[]{4.0f * lineWidth, 5.0f * lineWidth}, 0.0f);
                break;
            case ISO_DOT:
                dashPathEffect = new DashPathEffect(new float[]{2.0f * lineWidth, 4.0f * lineWidth}, 0.0f);
                break;
            case DOT_LINE:
                dashPathEffect = new DashPathEffect(new float[]{2.0f * lineWidth, 2.0f * lineWidth, 10.0f * lineWidth, lineWidth * 2.0f}, 0.0f);
                break;
            case SHAPED_DOUBLE_DOT:
                dashPathEffect = new DashPathEffect(new float[]{2.0f * lineWidth, 4.0f * lineWidth, 2.0f * lineWidth, 3.0f * lineWidth, lineWidth * 7.0f, 4.0f * lineWidth}, 0.0f);
                break;
            case SHAPED_DOT:
                dashPathEffect = new DashPathEffect(new float[]{2.0f * lineWidth, 4.0f * lineWidth, 7.0f * lineWidth, 4.0f * lineWidth}, 0.0f);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return dashPathEffect;
    }
}
