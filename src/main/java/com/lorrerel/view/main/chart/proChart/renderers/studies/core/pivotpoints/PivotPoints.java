/*
 * Sets up a pivot-point study as seven named markers: three resistance levels, three support
 * levels and one pivot. Each marker is kept in its own Gson-serialized field and is also appended
 * to the base class's marker list. The constructor appends them in the order R1, R2, R3, S1, S2,
 * S3, Pivot, and each getter returns the same object it added to that list. The study reports
 * IndicatorKind.TRADING_CENTRAL as its type.
 */
package com.lorrerel.view.main.chart.proChart.renderers.studies.core.pivotpoints;

import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorMarker2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;

public final class PivotPoints extends IndicatorConfig {
    /**
     * The JSON keys follow the pattern indicatorMarker plus R1–R3, S1–S3 or P, and differ from the
     * field names.
     */
    @com.google.gson.annotations.SerializedName("indicatorMarkerR1") private IndicatorMarker2 resistance1;
    @com.google.gson.annotations.SerializedName("indicatorMarkerR2") private IndicatorMarker2 resistance2;
    @com.google.gson.annotations.SerializedName("indicatorMarkerR3") private IndicatorMarker2 resistance3;
    @com.google.gson.annotations.SerializedName("indicatorMarkerS1") private IndicatorMarker2 support1;
    @com.google.gson.annotations.SerializedName("indicatorMarkerS2") private IndicatorMarker2 support2;
    @com.google.gson.annotations.SerializedName("indicatorMarkerS3") private IndicatorMarker2 support3;
    @com.google.gson.annotations.SerializedName("indicatorMarkerP") private IndicatorMarker2 pivot;

    @Override public IndicatorKind getIndicatorType() {
        return IndicatorKind.TRADING_CENTRAL;
    }

    public final IndicatorMarker2 getResistance1() {
        return this.resistance1;
    }

    public final IndicatorMarker2 getResistance2() {
        return this.resistance2;
    }

    public final IndicatorMarker2 getResistance3() {
        return this.resistance3;
    }

    public final IndicatorMarker2 getSupport1() {
        return this.support1;
    }

    public final IndicatorMarker2 getSupport2() {
        return this.support2;
    }

    public final IndicatorMarker2 getSupport3() {
        return this.support3;
    }

    public final IndicatorMarker2 getPivot() {
        return this.pivot;
    }

    public PivotPoints() {
        super();
        // There is one pen per group: all three resistance markers receive resistancePen, all
        // three support markers receive supportPen, and the pivot receives pivotPen. Each pen is
        // built with a null index.
        IndicatorPen2 resistancePen = new IndicatorPen2(SettingType.LINE, (Integer)null, ChartColor.COLOR_17.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID, 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        IndicatorPen2 supportPen = new IndicatorPen2(SettingType.LINE, (Integer)null, ChartColor.COLOR_16.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID, 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        IndicatorPen2 pivotPen = new IndicatorPen2(SettingType.LINE, (Integer)null, ChartColor.COLOR_6.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID, 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        this.resistance1 = new IndicatorMarker2("Resistance 1", resistancePen);
        // A newly constructed object is never null, so this test always holds and the marker is
        // always added.
        if (this.resistance1 != null) {
            this.getIndicatorMarkers().add(this.resistance1);
        }

        IndicatorMarker2 indicatorMarker2;
        // The local variable and the field receive the same reference, so the test checks the
        // object that is added to the list.
        this.resistance2 = indicatorMarker2 = new IndicatorMarker2("Resistance 2", resistancePen);
        if (indicatorMarker2 != null) {
            this.getIndicatorMarkers().add(this.resistance2);
        }

        this.resistance3 = indicatorMarker2 = new IndicatorMarker2("Resistance 3", resistancePen);
        if (indicatorMarker2 != null) {
            this.getIndicatorMarkers().add(this.resistance3);
        }

        // The supports are added after all three resistances, so marker order follows the
        // resistance group first and then the support group.
        this.support1 = indicatorMarker2 = new IndicatorMarker2("Support 1", supportPen);
        if (indicatorMarker2 != null) {
            this.getIndicatorMarkers().add(this.support1);
        }

        this.support2 = indicatorMarker2 = new IndicatorMarker2("Support 2", supportPen);
        if (indicatorMarker2 != null) {
            this.getIndicatorMarkers().add(this.support2);
        }

        this.support3 = indicatorMarker2 = new IndicatorMarker2("Support 3", supportPen);
        if (indicatorMarker2 != null) {
            this.getIndicatorMarkers().add(this.support3);
        }

        // The pivot is appended last, after the six support and resistance markers.
        this.pivot = indicatorMarker2 = new IndicatorMarker2("Pivot", pivotPen);
        if (indicatorMarker2 != null) {
            this.getIndicatorMarkers().add(this.pivot);
        }
    }
}
