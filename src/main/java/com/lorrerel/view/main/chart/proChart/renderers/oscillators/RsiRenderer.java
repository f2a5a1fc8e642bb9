/*
 * Computes a momentum oscillator bounded to -100..100 from the summed price rises and falls over a
 * period. It writes one value per bar into this renderer's single buffer, and it also builds the
 * indicator's settings panel. The config is cast to ChandeMomentumOscillator on each call. When
 * that cast gives null, calculateAt writes nothing and createDrawings returns an empty list.
 * Period and price-source callbacks update the config and call refresh, while line and range edits
 * only change those objects.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.ChandeMomentumOscillator;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RsiRenderer extends IndicatorRenderer {

    public static final Companion companion = new Companion(null);

    public RsiRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
        // The output buffer must exist before recalculate, because calculateAt writes into buffer
        // 0.
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        recalculate();
    }

    @Override
    public String label() {
        // Appends the period in parentheses, for example "(14)" after the base label.
        return super.label() + "(" + getCore().getPeriod() + ")";
    }

    @Override
    public void calculateAt(int index) {
        final ChandeMomentumOscillator rsi = (ChandeMomentumOscillator) castCore();
        if (rsi == null) {
            return;
        }
        // Each change needs the price one bar earlier, so the first computable bar is index equal
        // to period; with period 14 the window reaches back to index 0.
        if (index < rsi.getPeriod()) {
            return;
        }
        // sum of price rises and sum of price falls over the period
        double posChange = 0.0;
        double negChange = 0.0;
        int period = rsi.getPeriod();
        // Walks back period steps from index; a change of exactly zero falls into the else branch
        // and adds nothing to either sum.
        for (int i = 0; i < period; i++) {
            double newValue = getCashItem().getPrice(index - i, rsi.getPriceType());
            double oldValue = getCashItem().getPrice(index - i - 1, rsi.getPriceType());
            double change = newValue - oldValue;
            if (change > 0.0D) {
                posChange += change;
            } else {
                negChange += -change;
            }
        }
        // Example with period 3 and prices 10, 11, 13, 12: changes +1, +2, -1 give rises 3 and
        // falls 1, so (3 - 1) / (3 + 1) * 100 = 50. Only rises give 100 and only falls give -100.
        // A flat window gives 0/0, which is NaN.
        double rsiValue = (posChange - negChange) / (posChange + negChange) * 100;
        ((ValueSeries) getBuffers().get(0)).setValue(index, rsiValue);
    }

    /**
     * Builds the panel in this order: title, a period spinner from 1 to 1000, and a price-source
     * picker. Then come each line's pen and time-shift spinner, an extra padding line, and each
     * range's upper and lower pens with value fields plus its background.
     */
    @Override
    public List<Identifiable> createDrawings() {
        final ChandeMomentumOscillator rsi = (ChandeMomentumOscillator) castCore();
        if (rsi == null) {
            return (List) new ArrayList();
        }
        List list = (List) new ArrayList();
        list.add(new TitleItem(rsi.getIndicatorType().getNameResID()));
        list.add(new NumberMinMax2((Number) Integer.valueOf(rsi.getPeriod()), (Number) Integer.valueOf(1), (Number) Integer.valueOf(1000), SettingType.INTERVAL, (Function1) (new Function1() {
            public final void onChanged(Number it) {
                rsi.setPeriod(it.intValue());
                RsiRenderer.this.refresh();
            }

            public Object invoke(Object value) {
                this.onChanged((Number) value);
                return Unit.INSTANCE;
            }
        })));
        list.add(new LineDrawing.PaddingLine(null, 1, null));
        PriceSource res = rsi.getPriceType();
        // Display names and values both come from PriceSource.values() in the same order, so the
        // picker's positions line up.
        PriceSource[] arr = PriceSource.values();
        int count = arr.length;
        Collection collection = (Collection) (new ArrayList(count));
        int index = 0;
        int size = count;
        while (index < size) {
            collection.add(arr[index++].toString());
        }
        list.add(new EnumValue2(res, SettingType.DATA_TYPE,
                (List) ((List) collection), kotlin.collections.ArraysKt.toList(PriceSource.values()), (Function1) (new Function1() {
            // A new price type changes every input to calculateAt, so refresh follows.
            public final void onChanged(PriceSource it) {
                rsi.setPriceType(it);
                RsiRenderer.this.refresh();
            }

            public Object invoke(Object value) {
                this.onChanged((PriceSource) value);
                return Unit.INSTANCE;
            }
        })));
        list.add(new LineDrawing.PaddingLine(null, 1, null));
        Iterator iterator = rsi.getIndicatorLines().iterator();
        while (iterator.hasNext()) {
            final IndicatorLine linex = (IndicatorLine) iterator.next();
            list.add(linex.getPen());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            // The time shift is limited to -1000..1000 and is stored on the line without a
            // refresh.
            list.add(new NumberMinMax2((Number) Integer.valueOf(linex.getTimeShift()), (Number) Integer.valueOf(-1000), (Number) Integer.valueOf(1000), SettingType.TIME_SHIFT, (Function1) (new Function1() {
                public final void onChanged(Number newValue) {
                    linex.setTimeShift(newValue.intValue());
                }

                public Object invoke(Object value) {
                    this.onChanged((Number) value);
                    return Unit.INSTANCE;
                }
            })));
            list.add(new LineDrawing.PaddingLine(null, 1, null));
        }

        list.add(new LineDrawing.PaddingLine(null, 1, null));
        iterator = rsi.getIndicatorRanges().iterator();

        while (iterator.hasNext()) {
            final IndicatorRange rangex = (IndicatorRange) iterator.next();
            list.add(rangex.getUpperPen());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            // Range bounds span the whole finite double range, so any upper or lower value is
            // accepted.
            list.add(new NumberMinMax2((Number) Double.valueOf(rangex.getUpperValue()), (Number) Double.valueOf(-1.7976931348623157E308), (Number) Double.valueOf(Double.MAX_VALUE), SettingType.VALUE, (Function1) (new Function1() {
                public final void onChanged(Number newValue) {
                    rangex.setUpperValue(newValue.doubleValue());
                }

                public Object invoke(Object value) {
                    this.onChanged((Number) value);
                    return Unit.INSTANCE;
                }
            })));
            list.add(new LineDrawing.CenterLine(null, 1, null));
            list.add(rangex.getLowerPen());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            list.add(new NumberMinMax2((Number) Double.valueOf(rangex.getLowerValue()), (Number) Double.valueOf(-1.7976931348623157E308), (Number) Double.valueOf(Double.MAX_VALUE), SettingType.VALUE, (Function1) (new Function1() {
                public final void onChanged(Number newValue) {
                    rangex.setLowerValue(newValue.doubleValue());
                }

                public Object invoke(Object value) {
                    this.onChanged((Number) value);
                    return Unit.INSTANCE;
                }
            })));
            list.add(new LineDrawing.CenterLine(null, 1, null));
            list.add(rangex.getBackground());
            list.add(new LineDrawing.PaddingLine(null, 1, null));
        }

        return (List) list;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
