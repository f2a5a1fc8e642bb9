/*
 * Line style setting: a SettingType key, an optional number, a color, a LineWidth and a LineStyle
 * dash pattern, mapped to JSON keys through Gson's SerializedName. Each pen takes a random UUID at
 * construction for Identifiable. equals and hashCode ignore that id and compare the five
 * serialized fields. Color, width and dash style can be changed through setters. createPaint
 * builds a fresh Android stroke Paint from whatever those settings are at the moment it is called.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import android.graphics.Paint;
import android.graphics.PathEffect;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.UUID;

public final class IndicatorPen2 implements Identifiable {
    @SerializedName("indicatorStringRes")
    private SettingType indicatorStringRes;
    @SerializedName("number")
    private Integer number;
    @SerializedName("color")
    private int color;
    @SerializedName("lineWidth")
    private LineWidth lineWidth;
    @SerializedName("dashStyle")
    private LineStyle dashStyle;
    /**
     * Random per instance and excluded from equality, so equal pens can still be told apart by id.
     */
    private final UUID uuid;

    public IndicatorPen2(SettingType indicatorStringRes, Integer number, int color, LineWidth lineWidth, LineStyle dashStyle) {
        this.indicatorStringRes = indicatorStringRes;
        this.number = number;
        this.color = color;
        this.lineWidth = lineWidth;
        this.dashStyle = dashStyle;
        uuid = UUID.randomUUID();
    }

    // A set bit 2 in the mask makes the number default to null.
    public IndicatorPen2(SettingType indicatorStringRes, Integer number, int color, LineWidth lineWidth, LineStyle dashStyle, int mask, DefaultConstructorMarker marker) {
        // For example, with mask 2 and number 5 the pen gets a null number. With mask 0 the 5 is
        // kept.
        this(indicatorStringRes, (mask & 2) != 0 ? null : number, color, lineWidth, dashStyle);
    }

    @Override
    public UUID getId() {
        return uuid;
    }

    /**
     * Color, width and dash style are all part of equals and hashCode. Changing any of them
     * changes the pen's hash and also the equality of any IndicatorLine, IndicatorInterLine,
     * IndicatorRange or IndicatorMarker2 that holds this pen.
     */
    public final void setColor(int color) {
        this.color = color;
    }

    public final void setLineWidth(LineWidth lineWidth) {
        this.lineWidth = lineWidth;
    }

    public final void setDashStyle(LineStyle lineStyle) {
        this.dashStyle = lineStyle;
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

    public final LineWidth getLineWidth() {
        return this.lineWidth;
    }

    public final LineStyle getDashStyle() {
        return this.dashStyle;
    }

    /**
     * Each call returns a new Paint that copies the current settings. A later setColor,
     * setLineWidth or setDashStyle does not reach a Paint made earlier, so callers must call this
     * again after a change.
     */
    public final Paint createPaint() {
        Paint paint = new Paint();
        paint.setColor(this.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.lineWidth.getDpWidth());
        // The dash pattern is built from the same dp width as the stroke, so the dashes scale with
        // the line thickness. lineWidth and dashStyle must be non-null.
        paint.setPathEffect((PathEffect) this.dashStyle.getPattern(this.lineWidth.getDpWidth()));
        return paint;
    }

    @Override
    public String toString() {
        return "IndicatorPen(indicatorStringRes=" + this.indicatorStringRes + ", number=" + this.number + ", color=" + this.color + ", lineWidth=" + this.lineWidth + ", dashStyle=" + this.dashStyle + ")";
    }

    @Override
    public int hashCode() {
        int result = this.indicatorStringRes.hashCode();
        // A null number contributes 0, and the color int is its own hash.
        result = result * 31 + (this.number == null ? 0 : this.number);
        result = result * 31 + Integer.hashCode(this.color);
        result = result * 31 + this.lineWidth.hashCode();
        result = result * 31 + this.dashStyle.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IndicatorPen2)) {
            return false;
        } else {
            IndicatorPen2 otherPen = (IndicatorPen2) other;
            if (this.indicatorStringRes != otherPen.indicatorStringRes) {
                return false;
            } else if (!Intrinsics.areEqual(this.number, otherPen.number)) {
                return false;
            } else if (this.color != otherPen.color) {
                return false;
            } else if (this.lineWidth != otherPen.lineWidth) {
                return false;
            } else {
                return this.dashStyle == otherPen.dashStyle;
            }
        }
    }
}
