/*
 * Computes the commodity channel index for each bar and builds its settings panel. A separate
 * moving-average renderer is held in calculator and chosen from the config's average type and
 * period. calculateAt first has it compute the average at a bar. It then divides the price's
 * distance from that average by coefficient times the mean absolute deviation over the same
 * window, and stores the result in this renderer's single buffer. The calculator is rebuilt on
 * recalculate, refresh and replaceCashItem, so changes to period, average type or cache reach it.
 * Period and type callbacks write to the config and call refresh, while line and range callbacks
 * only change those objects.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.PriceSeries;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ModifiedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.WeightedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.CommodityChannelIndex;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ExponentialAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.LinearWeightedAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ModifiedAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.MovingAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CciRenderer extends IndicatorRenderer {

    public static final Companion companion = new Companion(null);
    /**
     * Scale in the divisor, set to 0.015 by the constructor; with it, a price one mean deviation
     * above its average gives 1 / 0.015 ≈ 66.7.
     */
    private double coefficient;
    /**
     * Renderer that supplies the moving average at each bar; it stays null until createCalculator
     * runs with a config that casts successfully.
     */
    private MovingAverageRenderer calculator;

    public CciRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
        // The output buffer is sized to the bar count and must exist before recalculate, because
        // calculateAt writes into buffer 0.
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        createCalculator();
        // Assigned before recalculate; until this line the field holds the default 0.0, which
        // would zero the divisor.
        coefficient = 0.015;
        recalculate();
    }

    /**
     * Builds a new moving-average config of the selected type with the indicator's period and
     * wraps it in the matching average renderer. That renderer's input is set to a PriceSeries
     * reading the configured price type from the current cache. Any type outside the four cases
     * throws NoWhenBranchMatchedException. If the config cannot be cast, the method returns and
     * calculator keeps its previous value.
     */
    private final void createCalculator() {
        final CommodityChannelIndex cci = (CommodityChannelIndex) castCore();
        if (cci == null) {
            return;
        }
        PriceSeries priceSeries = new PriceSeries(getCashItem(), cci.getPriceType());
        switch (cci.getMovingAverageType()) {
            case SIMPLE: {
                SimpleMovingAverage e = new SimpleMovingAverage();
                e.setPeriod(cci.getPeriod());
                SimpleMovingAverage core = e;
                com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.SimpleMovingAverage a = new com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.SimpleMovingAverage(core, getCashItem());
                a.setCashItem(priceSeries);
                this.calculator = a;
            }
            break;
            case LINEAR_WEIGHTED: {
                WeightedMovingAverage e = new WeightedMovingAverage();
                e.setPeriod(cci.getPeriod());
                WeightedMovingAverage core = e;
                LinearWeightedAverageRenderer a = new LinearWeightedAverageRenderer(core, getCashItem());
                a.setCashItem(priceSeries);
                this.calculator = a;
            }
            break;
            case EXPONENTIAL: {
                ExponentialMovingAverage e = new ExponentialMovingAverage();
                e.setPeriod(cci.getPeriod());
                ExponentialMovingAverage core = e;
                ExponentialAverageRenderer a = new ExponentialAverageRenderer(core, getCashItem());
                a.setCashItem(priceSeries);
                this.calculator = a;
            }
            break;
            case MODIFIED: {
                ModifiedMovingAverage e = new ModifiedMovingAverage();
                e.setPeriod(cci.getPeriod());
                ModifiedMovingAverage core = e;
                ModifiedAverageRenderer a = new ModifiedAverageRenderer(core, getCashItem());
                a.setCashItem(priceSeries);
                this.calculator = a;
            }
            break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public String label() {
        // Appends the period in parentheses, so a period of 20 yields the base label followed by
        // "(20)".
        return super.label() + "(" + getCore().getPeriod() + ")";
    }

    @Override
    public void calculateAt(int index) {
        CommodityChannelIndex cci = (CommodityChannelIndex) castCore();
        if (cci == null) {
            return;
        }
        // A full window of period bars ending at index is needed; with period 20 the first
        // computed bar is 19, and earlier slots are left as the buffer holds them.
        if (index < cci.getPeriod() - 1) {
            return;
        }
        MovingAverageRenderer calculator = this.calculator;
        // The average at index must be computed before the calculator's first buffer is read
        // below.
        if (calculator != null) {
            calculator.calculateAt(index);
        }
        MovingAverageRenderer calculator1 = this.calculator;
        if (calculator1 != null) {
            ArrayList<ValueSeries> buffers = calculator1.getBuffers();
            if (buffers != null) {
                ValueSeries maSeries = buffers.get(0);
                // Without an average series there is nothing to measure against, so no value is
                // written for this bar.
                if (maSeries == null) {
                    return;
                }
                double avg = maSeries.valueAt(index);
                // mean absolute deviation of the price from its moving average
                double sum = 0.0;
                int period = cci.getPeriod();
                // The window covers bars index - period + 1 through index, which the guard above
                // keeps at zero or higher.
                for (int i = 0; i < period; i++) {
                    sum += Math.abs(getCashItem().getPrice(index - i, cci.getPriceType()) - avg);
                }
                double dev = sum / cci.getPeriod();
                // Example with a simple average, period 3 and prices 10, 12, 14: avg is 12,
                // deviations 2, 0, 2 give dev 4/3, and (14 - 12) / (0.015 * 4/3) = 100. dev is 0
                // only when every price in the window, cur included, equals avg, so the result is
                // then 0/0, which is NaN.
                double cur = getCashItem().getPrice(index, cci.getPriceType());
                ((ValueSeries) getBuffers().get(0)).setValue(index, (cur - avg) / (coefficient * dev));
            }

        }

    }

    /**
     * Builds the settings panel as an ordered list. It holds the title, a period spinner from 1 to
     * 1000 and a moving-average type picker. Each indicator line adds its pen and a time-shift
     * spinner, and each range adds its upper and lower pens with value fields plus its background.
     * Padding and centre spacer lines separate the entries. Returns an empty list when the config
     * cannot be cast.
     */
    @Override
    public List<Identifiable> createDrawings() {
        final CommodityChannelIndex cci = (CommodityChannelIndex) castCore();
        if (cci == null) {
            return (List) new ArrayList();
        }
        List list = (List) new ArrayList();
        list.add(new TitleItem(((CommodityChannelIndex) cci).getIndicatorType().getNameResID()));
        list.add(new NumberMinMax2((Number) Integer.valueOf(cci.getPeriod()), (Number) Integer.valueOf(1), (Number) Integer.valueOf(1000), SettingType.INTERVAL, (Function1) (new Function1() {
            public final void onChanged(Number it) {
                cci.setPeriod(it.intValue());
                // refresh rebuilds the calculator, so the new period reaches both the average and
                // the deviation window.
                CciRenderer.this.refresh();
            }

            public Object invoke(Object value) {
                this.onChanged((Number) value);
                return Unit.INSTANCE;
            }
        })));
        list.add(new LineDrawing.PaddingLine(null, 1, null));
        final AverageType cur = cci.getMovingAverageType();
        // Names and values are both taken from AverageType.values() in the same order, so a name's
        // position in the picker matches its enum value.
        AverageType[] types = AverageType.values();
        int count = types.length;
        Collection collection = (Collection) (new ArrayList(count));
        int index = 0;
        int size = count;
        while (index < size) {
            AverageType item = types[index];
            String name = item.toString();
            collection.add(name);
            ++index;
        }
        List names = (List) collection;
        List all = kotlin.collections.ArraysKt.toList(AverageType.values());

        SettingType settingType = SettingType.TYPE_OF_MOV_AVG;
        list.add(new EnumValue2(cur, settingType, (List) names, (List) all, new Function1() {
            // Changing the type needs refresh, because createCalculator picks the average renderer
            // class from this value.
            public final void onChanged(AverageType it) {
                cci.setMovingAverageType(it);
                CciRenderer.this.refresh();
            }

            public Object invoke(Object value) {
                this.onChanged((AverageType) value);
                return Unit.INSTANCE;
            }
        }));
        list.add(new LineDrawing.PaddingLine(null, 1, null));
        Iterator iterator = cci.getIndicatorLines().iterator();

        while (iterator.hasNext()) {
            IndicatorLine line = (IndicatorLine) iterator.next();
            list.add(line.getPen());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            // Time-shift edits only update the line and do not call refresh, so nothing is
            // recomputed here.
            list.add(new NumberMinMax2((Number) Integer.valueOf(line.getTimeShift()), (Number) Integer.valueOf(-1000), (Number) Integer.valueOf(1000), SettingType.TIME_SHIFT, (Function1) (new Function1() {
                public final void onChanged(Number newValue) {
                    line.setTimeShift(newValue.intValue());
                }

                public Object invoke(Object value) {
                    this.onChanged((Number) value);
                    return Unit.INSTANCE;
                }
            })));
            list.add(new LineDrawing.PaddingLine(null, 1, null));
        }
        iterator = cci.getIndicatorRanges().iterator();

        while (iterator.hasNext()) {
            IndicatorRange range = (IndicatorRange) iterator.next();
            list.add(range.getUpperPen());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            // Range values may be any finite double, from negative to positive Double.MAX_VALUE.
            list.add(new NumberMinMax2((Number) Double.valueOf(range.getUpperValue()), (Number) Double.valueOf(-1.7976931348623157E308), (Number) Double.valueOf(Double.MAX_VALUE), SettingType.VALUE, (Function1) (new Function1() {
                public final void onChanged(Number newValue) {
                    range.setUpperValue(newValue.doubleValue());
                }

                public Object invoke(Object value) {
                    this.onChanged((Number) value);
                    return Unit.INSTANCE;
                }
            })));
            list.add(new LineDrawing.CenterLine(null, 1, null));
            list.add(range.getLowerPen());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            list.add(new NumberMinMax2((Number) Double.valueOf(range.getLowerValue()), (Number) Double.valueOf(-1.7976931348623157E308), (Number) Double.valueOf(Double.MAX_VALUE), SettingType.VALUE, (Function1) (new Function1() {
                public final void onChanged(Number newValue) {
                    range.setLowerValue(newValue.doubleValue());
                }

                public Object invoke(Object value) {
                    this.onChanged((Number) value);
                    return Unit.INSTANCE;
                }
            })));
            list.add(new LineDrawing.CenterLine(null, 1, null));
            list.add(range.getBackground());
            list.add(new LineDrawing.PaddingLine(null, 1, null));
        }

        return (List) list;
    }

    /**
     * createCalculator runs after the super call, so the calculator's PriceSeries is built from
     * whatever getCashItem() returns once the cache has been replaced.
     */
    @Override
    public void replaceCashItem(ChartBarCache cashItem) {
        super.replaceCashItem(cashItem);
        createCalculator();
    }

    /**
     * Rebuilds the calculator, points it at getCashItem() and recomputes its series before the
     * base recalculation runs; returns this for chaining.
     */
    @Override
    public IndicatorRenderer recalculate() {
        createCalculator();
        MovingAverageRenderer calculator = this.calculator;
        if (calculator != null) {
            calculator.setCashItem(getCashItem());
        }

        MovingAverageRenderer calculator1 = this.calculator;
        if (calculator1 != null) {
            calculator1.recalculate();
        }
        super.recalculate();
        return this;
    }

    /**
     * Unless isReady() is true, this does nothing, not even the base reset. When ready, it appends
     * one NaN to each of the calculator's buffers and then runs the base reset.
     */
    @Override
    public void resetValues() {
        if (isReady()) {
            MovingAverageRenderer calculator = this.calculator;
            if (calculator != null) {
                ArrayList<ValueSeries> buffers = calculator.getBuffers();
                if (buffers != null) {
                    Iterator it = buffers.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ((ValueSeries) it.next()).append(Double.NaN);
                    }
                }
            }
            super.resetValues();
        }
    }

    /**
     * Rebuilds the calculator first, so period or average-type changes made through the settings
     * callbacks take effect before the base refresh.
     */
    @Override
    public void refresh() {
        createCalculator();
        super.refresh();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
