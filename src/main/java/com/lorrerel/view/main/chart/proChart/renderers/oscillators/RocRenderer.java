/*
 * Computes the Rate of Change oscillator. For each bar from index period onward, buffer 0 gets the
 * percentage change of the close from period bars earlier. It also builds its label and a settings
 * panel whose handlers write the period and line time shifts back into the RateOfChange config.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.RateOfChange;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class RocRenderer extends IndicatorRenderer {

    public static final RocRenderer.Companion companion = new RocRenderer.Companion((DefaultConstructorMarker)null);

    @Override
    public String label() {
        // Appends the period in parentheses to the base label.
        return super.label() + '(' + this.getCore().getPeriod() + ')';
    }

    /**
     * Earlier bars stay unwritten. Example with period 10: a close of 110 now and 100 ten bars
     * back gives 100*(110-100)/100 = 10.0. The math is in double, so a zero earlier close yields
     * an infinite or NaN value rather than an exception.
     */
    @Override
    public void calculateAt(int index) {
        if (index < this.getCore().getPeriod()) return;
        double price = this.getCashItem().getPrice(index, PriceSource.close);
        double prePrice = this.getCashItem().getPrice(index - this.getCore().getPeriod(), PriceSource.close);
        ((ValueSeries)this.getBuffers().get(0)).setValue(index, 100 * (price - prePrice) / prePrice);
    }

    /**
     * Same layout as the Momentum panel: title, a period picker from 2 to 1000, then a pen and a
     * -1000 to 1000 time-shift picker for each indicator line. The list is empty when castCore
     * yields null.
     */
    @Override
    public List<Identifiable> createDrawings() {
        RateOfChange roc = (RateOfChange)this.castCore();
        if (roc == null) {
            return new ArrayList<>();
        } else {
            List<Identifiable> items = new ArrayList<>();
            items.add(new TitleItem(roc.getIndicatorType().getNameResID()));
            items.add(new NumberMinMax2((Number)roc.getPeriod(), (Number)2, (Number)1000, SettingType.INTERVAL, (Function1)(new RocPeriodChangeHandler(roc, this))));
            items.add(new LineDrawing.PaddingLine(null, 1, null));

            for (IndicatorLine it : roc.getIndicatorLines()) {
                items.add(it.getPen());
                items.add(new LineDrawing.CenterLine(null, 1, null));
                items.add(new NumberMinMax2((Number)it.getTimeShift(), (Number)(-1000), (Number)1000, SettingType.TIME_SHIFT, (Function1)(new RocTimeShiftChangeHandler(it))));
                items.add(new LineDrawing.PaddingLine(null, 1, null));
            }

            return items;
        }
    }

    public RocRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
        // The single buffer is sized to the current bar count and added before recalculate, since
        // calculateAt writes to buffer 0.
        this.getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        this.recalculate();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
