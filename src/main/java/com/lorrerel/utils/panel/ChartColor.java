/*
 * Lists a fixed palette of seventeen chart colors, each mapped to its own theme attribute, so the
 * actual color comes from the current theme. getColor resolves a constant's attribute through the
 * application context held by MainApp. The companion converts an index into a constant and builds
 * the full ordered palette, and all() and at() forward to those companion methods.
 */
package com.lorrerel.utils.panel;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.MainApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;

import java.util.List;

public enum ChartColor {
    COLOR_1,
    COLOR_2,
    COLOR_3,
    COLOR_4,
    COLOR_5,
    COLOR_6,
    COLOR_7,
    COLOR_8,
    COLOR_9,
    COLOR_10,
    COLOR_11,
    COLOR_12,
    COLOR_13,
    COLOR_14,
    COLOR_15,
    COLOR_16,
    COLOR_17;

    public static final Companion Companion = new Companion(null);

    /**
     * Resolves against MainApp.appAccess's context on every call, so the result follows that
     * context's theme. The switch maps each constant to the numbered attribute that matches its
     * own number.
     */
    public final int getColor() {
        int attrResId;
        Context context = MainApp.appAccess.getContext();
        switch (this) {
            case COLOR_1:
                attrResId = R.attr.color_picker_1;
                break;
            case COLOR_2:
                attrResId = R.attr.color_picker_2;
                break;
            case COLOR_3:
                attrResId = R.attr.color_picker_3;
                break;
            case COLOR_4:
                attrResId = R.attr.color_picker_4;
                break;
            case COLOR_5:
                attrResId = R.attr.color_picker_5;
                break;
            case COLOR_6:
                attrResId = R.attr.color_picker_6;
                break;
            case COLOR_7:
                attrResId = R.attr.color_picker_7;
                break;
            case COLOR_8:
                attrResId = R.attr.color_picker_8;
                break;
            case COLOR_9:
                attrResId = R.attr.color_picker_9;
                break;
            case COLOR_10:
                attrResId = R.attr.color_picker_10;
                break;
            case COLOR_11:
                attrResId = R.attr.color_picker_11;
                break;
            case COLOR_12:
                attrResId = R.attr.color_picker_12;
                break;
            case COLOR_13:
                attrResId = R.attr.color_picker_13;
                break;
            case COLOR_14:
                attrResId = R.attr.color_picker_14;
                break;
            case COLOR_15:
                attrResId = R.attr.color_picker_15;
                break;
            case COLOR_16:
                attrResId = R.attr.color_picker_16;
                break;
            case COLOR_17:
                attrResId = R.attr.color_picker_17;
                break;
            default:
                // Every constant has a case, so this branch is reached only by a constant added
                // without one.
                throw new NoWhenBranchMatchedException();
        }
        // Resolves the theme attribute to its color value
        return ContextKt.resolveAttributeData$default(context, attrResId, null, false, 6, null);
    }

    /**
     * The palette as Kotlin callers reach it (they cannot call the Companion instance's members).
     */
    public static List<ChartColor> all() {
        return Companion.getAll();
    }

    /**
     * Gives the constant at that position; an out-of-range index falls back to COLOR_1, as
     * Companion.fromIndex does.
     */
    public static ChartColor at(int index) {
        return Companion.fromIndex(index);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The index equals the constant's ordinal. Anything outside 0 to 16 gives COLOR_1, so
         * fromIndex(17) and fromIndex(-1) both return COLOR_1.
         */
        public final ChartColor fromIndex(int index) {
            if (index >= 0 && index < values().length) {
                return values()[index];
            }
            return ChartColor.COLOR_1;
        }

        /**
         * Builds a new mutable list in declaration order on each call, so a caller may reorder or
         * trim its copy without affecting other callers; its contents match values().
         */
        public final List<ChartColor> getAll() {
            return CollectionsKt.mutableListOf(ChartColor.COLOR_1, ChartColor.COLOR_2, ChartColor.COLOR_3, ChartColor.COLOR_4, ChartColor.COLOR_5, ChartColor.COLOR_6, ChartColor.COLOR_7, ChartColor.COLOR_8, ChartColor.COLOR_9, ChartColor.COLOR_10, ChartColor.COLOR_11, ChartColor.COLOR_12, ChartColor.COLOR_13, ChartColor.COLOR_14, ChartColor.COLOR_15, ChartColor.COLOR_16, ChartColor.COLOR_17);
        }
    }
}
