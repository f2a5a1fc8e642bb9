/*
 * Names the five readouts shown for the chart bar under the crosshair, each with its label string
 * resource; Companion.fromKey turns a stored constant name back into a value.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;

import kotlin.jvm.internal.Intrinsics;

public enum CrosshairInfoData {

    OPEN(R.string.chart_cursor_information_open),
    HIGH(R.string.chart_cursor_information_high),
    LOW(R.string.chart_cursor_information_low),
    CLOSE(R.string.chart_cursor_information_close),
    HIGH_MINUS_LOW(R.string.chart_cursor_information_high_minus_low);

    private final int strResId;

    public static final CrosshairInfoDataCompanion Companion = new CrosshairInfoDataCompanion();

    private CrosshairInfoData(int strResId) {
        this.strResId = strResId;
    }

    public final int getStrResId() {
        return this.strResId;
    }

    public static final class CrosshairInfoDataCompanion {
        private CrosshairInfoDataCompanion() {
        }

        /**
         * Unlike CommissionField.fromName, a null name returns null instead of throwing; unknown
         * or differently cased names also return null.
         */
        public final CrosshairInfoData fromKey(String name) {
            if (name == null) return null;
            for (CrosshairInfoData value : values()) {
                if (Intrinsics.areEqual(value.name(), name)) return value;
            }
            return null;
        }
    }
}
