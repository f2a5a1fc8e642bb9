/*
 * Fill setting keyed by a SettingType, with an optional number and an int color; the three fields
 * are mapped to JSON keys through Gson's SerializedName. Like the other Identifiable settings, it
 * takes a random UUID at construction, and equals and hashCode ignore that id and compare only the
 * three serialized fields. Only color can change after construction.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.UUID;

public final class IndicatorBackground implements Identifiable {

    /**
     * Single empty holder, created in the static block below; it carries no state and no methods.
     */
    public static final Companion Companion;

    @SerializedName("indicatorStringRes")
    private SettingType indicatorStringRes;
    @SerializedName("number")
    private Integer number;
    @SerializedName("color")
    private int color;
    private final UUID uuid;

    public IndicatorBackground(SettingType indicatorStringRes, Integer number, int color) {

        this.indicatorStringRes = indicatorStringRes;
        this.number = number;
        this.color = color;
        uuid = UUID.randomUUID();
    }

    @Override
    public UUID getId() {
        return uuid;
    }

    /**
     * Changing color changes both equals and hashCode. An instance used as a key in a hash-based
     * set or map must be removed before this call and put back after it.
     */
    public final void setColor(int color) {
        this.color = color;
    }

    public final SettingType getIndicatorStringRes() {
        return this.indicatorStringRes;
    }

    public final Integer getNumber() {
        return this.number;
    }

    public final int getColor() {
        return this.color;
    }

    public String toString() {
        return "IndicatorBackground(indicatorStringRes=" + this.indicatorStringRes + ", number=" + this.number + ", color=" + this.color + ")";
    }


    public int hashCode() {
        int result = this.indicatorStringRes.hashCode();
        // Unboxing the Integer gives its hash, which is the int itself. For example, number 3 and
        // color 7 give ((h * 31) + 3) * 31 + 7, where h is the hash of indicatorStringRes.
        result = result * 31 + (this.number == null ? 0 : this.number);
        result = result * 31 + Integer.hashCode(this.color);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndicatorBackground)) {
            return false;
        } else {
            IndicatorBackground otherBackground = (IndicatorBackground) other;
            // SettingType is compared by reference, not with equals.
            if (this.indicatorStringRes != otherBackground.indicatorStringRes) {
                return false;
            } else if (!Intrinsics.areEqual(this.number, otherBackground.number)) {
                return false;
            } else {
                return this.color == otherBackground.color;
            }
        }
    }

    static {
        Companion = new Companion(null);
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
