/*
 * Configures an Ichimoku study whose three periods (9, 26 and 52 by default) are kept in Gson
 * fields and exposed through getters and setters. The constructor registers three lines at slots
 * 0, 1 and 4 and shifts the last of them. It then adds a cloud between slots 2 and 3, with up and
 * down pens and fills, and shifts that cloud. Both shifts find their target with
 * CollectionsKt.last, so each one depends on the add just before it being the newest entry in its
 * list.
 */
package com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend;

import kotlin.collections.CollectionsKt;

import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.panel.ChartColor;
import com.lorrerel.utils.panel.LineStyle;
import com.lorrerel.utils.panel.LineWidth;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorBackground;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorPen2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.RenderStyle;

public final class Ichimoku extends IndicatorConfig {
    @com.google.gson.annotations.SerializedName("tenkanPeriod") private int tenkanPeriod;
    @com.google.gson.annotations.SerializedName("kijunPeriod") private int kijunPeriod;
    @com.google.gson.annotations.SerializedName("senkouSpanBPeriod") private int senkouSpanBPeriod;

    public final int getTenkanPeriod() {
        return this.tenkanPeriod;
    }

    public final int getKijunPeriod() {
        return this.kijunPeriod;
    }

    public final int getSenkouSpanBPeriod() {
        return this.senkouSpanBPeriod;
    }

    @Override public IndicatorKind getIndicatorType() {
        return IndicatorKind.ICH;
    }

    /**
     * Each setter writes only its own field. The shifts of 26 below are literals, so changing
     * kijunPeriod leaves them as they are.
     */
    public final void setTenkanPeriod(int value) {
        this.tenkanPeriod = value;
    }

    public final void setKijunPeriod(int value) {
        this.kijunPeriod = value;
    }

    public final void setSenkouSpanBPeriod(int value) {
        this.senkouSpanBPeriod = value;
    }

    public Ichimoku() {
        super();
        this.tenkanPeriod = 9;
        this.kijunPeriod = 26;
        this.senkouSpanBPeriod = 52;
        IndicatorPen2 tenkanLine = new IndicatorPen2(SettingType.ICH_CONVERSION_LINE, (Integer)null, ChartColor.COLOR_5.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID, 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        IndicatorPen2 kijunLine = new IndicatorPen2(SettingType.ICH_BASE_LINE, (Integer)null, ChartColor.COLOR_6.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID, 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        IndicatorPen2 senkouLine = new IndicatorPen2(SettingType.ICH_SENKOU_SPAN_LINE, (Integer)null, ChartColor.COLOR_7.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID, 2, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        IndicatorConfig.setIndicatorLine$default((IndicatorConfig)this, 0, (Integer)null, tenkanLine, 0, 2, (Object)null);
        IndicatorConfig.setIndicatorLine$default((IndicatorConfig)this, 1, (Integer)null, kijunLine, 0, 2, (Object)null);
        // The slot-4 line must be the last line registered, because the next statement picks it
        // with last().
        IndicatorConfig.setIndicatorLine$default((IndicatorConfig)this, 4, (Integer)null, senkouLine, 0, 2, (Object)null);
        // Shift the last added line by -26
        CollectionsKt.last(this.getIndicatorLines()).setTimeShift(-26);
        IndicatorPen2 upTrend = new IndicatorPen2(SettingType.ICH_CLOUD, 1, ChartColor.COLOR_1.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
        IndicatorPen2 downTrend = new IndicatorPen2(SettingType.ICH_CLOUD, 2, ChartColor.COLOR_2.getColor(), LineWidth.WIDTH_1, LineStyle.SOLID);
        // Both fills are made 30 percent opaque by withAlphaPercent, while the cloud pens keep
        // their full color.
        IndicatorBackground upTrendFill = new IndicatorBackground(SettingType.FILL, 1, NumberFormatter.withAlphaPercent(ChartColor.COLOR_12.getColor(), 30));
        IndicatorBackground downTrendFill = new IndicatorBackground(SettingType.FILL, 2, NumberFormatter.withAlphaPercent(ChartColor.COLOR_1.getColor(), 30));
        // The up pen, down pen, up fill and down fill are passed in that order for the cloud
        // between line slots 2 and 3, with 0 as the final argument.
        this.addIndicatorInterLine(RenderStyle.CLOUD, 2, 3, upTrend, downTrend, upTrendFill, downTrendFill, 0);
        // Shift the cloud by +26
        CollectionsKt.last(this.getIndicatorInterLines()).setTimeShift(26);
    }
}
