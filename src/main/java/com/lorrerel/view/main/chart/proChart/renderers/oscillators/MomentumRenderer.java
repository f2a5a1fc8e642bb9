/*
 * Computes the Momentum oscillator into a single buffer. At each bar from index period onward, it
 * stores the price now minus the price period bars back, read from the bar cache with the close
 * source. It also supplies the label and a settings panel whose period handler writes back into
 * the Momentum config.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.Momentum;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class MomentumRenderer extends IndicatorRenderer {

    /**
     * Price source for both readings; the constructor sets it to close and nothing here changes
     * it.
     */
    private PriceSource source;
    public static final MomentumRenderer.Companion companion = new MomentumRenderer.Companion((DefaultConstructorMarker)null);

    @Override
    public String label() {
        // Appends the period in parentheses to the base label, for example (10).
        return super.label() + '(' + this.getCore().getPeriod() + ')';
    }

    /**
     * Bars before index period have no earlier bar to compare with, so they stay unwritten.
     * Example with period 10: at index 10, a close of 52.5 against 50.0 at index 0 gives 2.5.
     */
    @Override
    public void calculateAt(int index) {
        if (index < this.getCore().getPeriod()) return;
        double price = this.getCashItem().getPrice(index, this.source);
        double prePrice = this.getCashItem().getPrice(index - this.getCore().getPeriod(), this.source);
        ((ValueSeries)this.getBuffers().get(0)).setValue(index, price - prePrice);
    }

    /**
     * Panel items: title, a period picker from 2 to 1000, then for each indicator line its pen and
     * a time-shift picker from -1000 to 1000. The list is empty when castCore yields null.
     */
    @Override
    public List<Identifiable> createDrawings() {
        Momentum momentum = (Momentum)this.castCore();
        if (momentum == null) {
            return new ArrayList<>();
        } else {
            List<Identifiable> items = new ArrayList<>();
            items.add(new TitleItem(momentum.getIndicatorType().getNameResID()));
            items.add(new NumberMinMax2((Number)momentum.getPeriod(), (Number)2, (Number)1000, SettingType.INTERVAL, (Function1)(new MomentumPeriodChangeHandler(momentum, this))));
            items.add(new LineDrawing.PaddingLine(null, 1, null));

            for (IndicatorLine it : momentum.getIndicatorLines()) {
                items.add(it.getPen());
                items.add(new LineDrawing.CenterLine(null, 1, null));
                items.add(new NumberMinMax2((Number)it.getTimeShift(), (Number)(-1000), (Number)1000, SettingType.TIME_SHIFT, (Function1)(new MomentumTimeShiftChangeHandler(it))));
                items.add(new LineDrawing.PaddingLine(null, 1, null));
            }

            return items;
        }
    }

    public MomentumRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
        // source is set and the buffer added before recalculate runs, since calculateAt reads
        // both.
        this.source = PriceSource.close;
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
