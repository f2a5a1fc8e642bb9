/*
 * Holds a pen's style (color, line width and dash style) together with a UUID, a name and three
 * callbacks that accept a new color, width or style. The style fields are final and no setter
 * exists, so this class never records a change itself; the caller supplies the handlers at
 * construction and they are handed out through the getters. equals and hashCode cover all eight
 * fields, including the callbacks.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;

import java.util.UUID;

public final class DrawingPen implements Identifiable {

    private final UUID uuid;

    private final String name;

    private final int color;

    private final LineWidth lineWidth;

    private final LineStyle dashStyle;

    /**
     * The callback fields accept handlers declared for any supertype. The getters cast them to the
     * exact parameter type, which is an unchecked cast, and calls that pass the exact type still
     * work.
     */
    private Function1<? super Integer, Unit> onChangeColor;

    private Function1<? super LineWidth, Unit> onChangeLineWidth;

    private Function1<? super LineStyle, Unit> onChangeDashStyle;

    public DrawingPen(UUID uuid, String name, int color, LineWidth lineWidth, LineStyle dashStyle,
                      Function1<? super Integer, Unit> onChangeColor,
                      Function1<? super LineWidth, Unit> onChangeLineWidth,
                      Function1<? super LineStyle, Unit> onChangeDashStyle) {
        // Every reference argument must be non-null, and checkNotNullParameter throws with the
        // parameter's name if one is null. color is a primitive int, so it needs no check.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lineWidth, "lineWidth");
        Intrinsics.checkNotNullParameter(dashStyle, "dashStyle");
        Intrinsics.checkNotNullParameter(onChangeColor, "onChangeColor");
        Intrinsics.checkNotNullParameter(onChangeLineWidth, "onChangeLineWidth");
        Intrinsics.checkNotNullParameter(onChangeDashStyle, "onChangeDashStyle");
        this.uuid = uuid;
        this.name = name;
        this.color = color;
        this.lineWidth = lineWidth;
        this.dashStyle = dashStyle;
        this.onChangeColor = onChangeColor;
        this.onChangeLineWidth = onChangeLineWidth;
        this.onChangeDashStyle = onChangeDashStyle;
    }

    /** Default-arguments constructor: bit 1 of {@code mask} means a random uuid. */
    public DrawingPen(UUID uuid, String name, int color, LineWidth lineWidth, LineStyle dashStyle,
                      Function1 onChangeColor, Function1 onChangeLineWidth, Function1 onChangeDashStyle, int mask,
                      DefaultConstructorMarker marker) {
        // Only bit 1 of mask is read. With mask 1 the passed uuid is dropped and a fresh random
        // one is used, while mask 0 keeps the given uuid. Other bits change nothing, so every
        // other argument must already be a real value, and marker is never read.
        this((mask & 1) != 0 ? UUID.randomUUID() : uuid, name, color, lineWidth, dashStyle, onChangeColor,
                onChangeLineWidth, onChangeDashStyle);
    }

    @Override
    public UUID getId() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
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

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawingPen)) {
            return false;
        }
        DrawingPen drawingPen = (DrawingPen) other;
        // A matching uuid alone is not enough: two pens with the same id but any other field
        // different are unequal.
        if (!Intrinsics.areEqual(getId(), drawingPen.getId())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) drawingPen.name)) {
            return false;
        }
        if (this.color != drawingPen.color) {
            return false;
        }
        // lineWidth and dashStyle are compared by reference with != rather than equals.
        if (this.lineWidth != drawingPen.lineWidth) {
            return false;
        }
        if (this.dashStyle != drawingPen.dashStyle) {
            return false;
        }
        // The callbacks take part in equality through their own equals, so two pens built with
        // distinct handler objects differ unless those handlers define equals.
        if (!Intrinsics.areEqual(this.onChangeColor, drawingPen.onChangeColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onChangeLineWidth, drawingPen.onChangeLineWidth)) {
            return false;
        }
        return Intrinsics.areEqual(this.onChangeDashStyle, drawingPen.onChangeDashStyle);
    }

    public final Function1<Integer, Unit> getOnChangeColor() {
        return (Function1<Integer, Unit>) this.onChangeColor;
    }

    public final Function1<LineWidth, Unit> getOnChangeLineWidth() {
        return (Function1<LineWidth, Unit>) this.onChangeLineWidth;
    }

    public final Function1<LineStyle, Unit> getOnChangeDashStyle() {
        return (Function1<LineStyle, Unit>) this.onChangeDashStyle;
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields that equals compares, in the same order, using multiplier
        // 31, which keeps hashCode consistent with equals. Integer.hashCode(color) is color
        // itself. For two fields with hashes 2 and 5 the fold gives 2*31+5 = 67, and int overflow
        // wraps silently.
        return ((((((getId().hashCode() * 31 + this.name.hashCode()) * 31 + Integer.hashCode(this.color)) * 31
                + this.lineWidth.hashCode()) * 31 + this.dashStyle.hashCode()) * 31 + this.onChangeColor.hashCode())
                * 31 + this.onChangeLineWidth.hashCode()) * 31 + this.onChangeDashStyle.hashCode();
    }

    @Override
    public String toString() {
        return "DrawingPen(uuid=" + getId() + ", name=" + this.name + ", color=" + this.color + ", lineWidth=" +
                this.lineWidth + ", dashStyle=" + this.dashStyle + ", onChangeColor=" + this.onChangeColor +
                ", onChangeLineWidth=" + this.onChangeLineWidth + ", onChangeDashStyle=" + this.onChangeDashStyle + ')';
    }
}
