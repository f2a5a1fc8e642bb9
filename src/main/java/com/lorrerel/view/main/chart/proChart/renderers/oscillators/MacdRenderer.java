/*
 * Computes the MACD oscillator for a chart from two private EMA renderers and builds its settings
 * panel. createEmas makes slow and fast ExponentialAverageRenderer instances from the MACD config.
 * recalculate rebuilds and recalculates them before the base pass. calculateAt first advances both
 * EMAs at a bar and then derives three series held in this renderer's buffers: the MACD line (fast
 * minus slow), the signal line, and the histogram (MACD minus signal). createDrawings builds
 * settings items whose handlers write back into the config and call refresh.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.MovingAverageConvergenceDivergence;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ExponentialAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class MacdRenderer extends IndicatorRenderer {

    /**
     * Slow and fast EMA renderers. They stay null until createEmas sees a MACD config and are
     * replaced with new instances on every recalculate.
     */
    private ExponentialAverageRenderer slowEma;
    private ExponentialAverageRenderer fastEma;
    public static final MacdRenderer.Companion companion = new MacdRenderer.Companion((DefaultConstructorMarker)null);

    /**
     * Writes the signal value at one bar into buffer 2. calculateAt only calls it once index
     * reaches offset + signalPeriod - 1, where offset is the larger EMA period. With fast 12, slow
     * 26 and signal 9, that first index is 34.
     */
    private final void updateSignal(int index) {
        MovingAverageConvergenceDivergence macd = (MovingAverageConvergenceDivergence)this.castCore();
        if (macd != null) {
            int offset = Math.max(macd.getSlowPeriod(), macd.getFastPeriod());
            // The first signal value is a simple average of the MACD line, later ones are exponentially smoothed.
            if (index == offset + macd.getSignalPeriod() - 1) {
                double sum = 0.0;
                int signalPeriod = macd.getSignalPeriod();

                // Sums the MACD line over the signalPeriod bars ending at index; in the example
                // above these are indices 34 down to 26.
                for (int s = 0; s < signalPeriod; ++s) {
                    sum += ((ValueSeries)this.getBuffers().get(1)).valueAt(index - s);
                }

                ((ValueSeries)this.getBuffers().get(2)).setValue(index, sum / (double)macd.getSignalPeriod());
            } else {
                // EMA step prev + k*(value - prev) with k = 2/(signalPeriod+1), which is 0.2 for
                // signal 9. prev is the signal at index-1, so bars after the seed depend on the
                // previous bar having been calculated first.
                double macdPeak = ((ValueSeries)this.getBuffers().get(1)).valueAt(index);
                double multiplier = 2.0 / (double)(macd.getSignalPeriod() + 1);
                double prev = ((ValueSeries)this.getBuffers().get(2)).valueAt(index - 1);
                ((ValueSeries)this.getBuffers().get(2)).setValue(index, prev + multiplier * (macdPeak - prev));
            }
        }
    }

    /**
     * Builds two fresh EMA configs from the current slow period, fast period and price source, and
     * wraps each in an ExponentialAverageRenderer over the same bar cache. When castCore yields
     * null it does nothing and the old renderers stay.
     */
    private final void createEmas() {
        MovingAverageConvergenceDivergence macd = (MovingAverageConvergenceDivergence)this.castCore();
        if (macd != null) {
            ExponentialMovingAverage slowMa = new ExponentialMovingAverage();
            slowMa.setPeriod(macd.getSlowPeriod());
            slowMa.setPriceType(macd.getPriceType());
            ExponentialMovingAverage fastMa = new ExponentialMovingAverage();
            fastMa.setPeriod(macd.getFastPeriod());
            fastMa.setPriceType(macd.getPriceType());
            this.slowEma = new ExponentialAverageRenderer((IndicatorConfig)slowMa, this.getCashItem());
            this.fastEma = new ExponentialAverageRenderer((IndicatorConfig)fastMa, this.getCashItem());
        }
    }

    @Override
    public String label() {
        MovingAverageConvergenceDivergence macd = (MovingAverageConvergenceDivergence)this.castCore();
        // Appends the periods in fast, slow, signal order, for example (12,26,9); each shows 0
        // when castCore yields null.
        return super.label() + '(' + (macd != null ? macd.getFastPeriod() : 0) + ',' + (macd != null ? macd.getSlowPeriod() : 0) + ',' + (macd != null ? macd.getSignalPeriod() : 0) + ')';
    }

    @Override
    public void calculateAt(int index) {
        MovingAverageConvergenceDivergence macd = (MovingAverageConvergenceDivergence)this.castCore();
        if (macd != null) {
            // The slow and fast EMAs are advanced at this bar before they are read, because the
            // MACD line needs both values at the same index.
            ExponentialAverageRenderer slowRenderer = this.slowEma;
            if (slowRenderer != null) {
                slowRenderer.calculateAt(index);
            }

            ExponentialAverageRenderer fastRenderer = this.fastEma;
            if (fastRenderer != null) {
                fastRenderer.calculateAt(index);
            }

            fastRenderer = this.fastEma;
            if (fastRenderer != null) {
                ArrayList<ValueSeries> fastBuffers = fastRenderer.getBuffers();
                if (fastBuffers != null) {
                    ExponentialAverageRenderer fastOwner = this.fastEma;
                    ValueSeries fastSeries = fastBuffers.get(fastOwner != null ? fastOwner.getSeriesIndex() : 0);
                    if (fastSeries != null) {
                        double fastValue = fastSeries.valueAt(index);
                        slowRenderer = this.slowEma;
                        if (slowRenderer != null) {
                            ArrayList<ValueSeries> slowBuffers = slowRenderer.getBuffers();
                            if (slowBuffers != null) {
                                ExponentialAverageRenderer slowOwner = this.slowEma;
                                ValueSeries slowSeries = slowBuffers.get(slowOwner != null ? slowOwner.getSeriesIndex() : 0);
                                if (slowSeries != null) {
                                    double slowValue = slowSeries.valueAt(index);
                                    // The MACD line is written only when both EMAs have values.
                                    // Otherwise macdPeak stays NaN, buffer 1 keeps what it held,
                                    // and the histogram below is skipped. Example: fast 105.2 and
                                    // slow 104.0 give 1.2.
                                    double macdPeak = Double.NaN;
                                    if (!Double.isNaN(fastValue) && !Double.isNaN(slowValue)) {
                                        macdPeak = fastValue - slowValue;
                                        ((ValueSeries)this.getBuffers().get(1)).setValue(index, macdPeak);
                                    }

                                    // The signal needs signalPeriod MACD values after the longer
                                    // EMA starts, so earlier bars leave buffer 2 untouched.
                                    int offset = Math.max(macd.getSlowPeriod(), macd.getFastPeriod());
                                    if (index >= offset + macd.getSignalPeriod() - 1) {
                                        this.updateSignal(index);
                                    }

                                    // Histogram is the MACD line minus the signal, for example 1.2
                                    // - 0.9 = 0.3. It is written only when both exist at this bar.
                                    double signalValue = ((ValueSeries)this.getBuffers().get(2)).valueAt(index);
                                    if (!Double.isNaN(macdPeak) && !Double.isNaN(signalValue)) {
                                        ((ValueSeries)this.getBuffers().get(0)).setValue(index, macdPeak - signalValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds panel items in display order: title, price-source picker, then fast, slow and signal
     * period pickers (each 1 to 1000) separated by center lines. For each indicator line it adds a
     * pen and a time-shift picker from -1000 to 1000. An empty list comes back when castCore
     * yields null.
     */
    @Override
    public List<Identifiable> createDrawings() {
        MovingAverageConvergenceDivergence macd = (MovingAverageConvergenceDivergence)this.castCore();
        if (macd == null) {
            return new ArrayList<>();
        } else {
            List<Identifiable> items = new ArrayList<>();
            items.add(new TitleItem(macd.getIndicatorType().getNameResID()));
            PriceSource priceType = macd.getPriceType();
            PriceSource[] sources = PriceSource.values();
            // Picker labels are each PriceSource's toString in declaration order, matching the
            // value list passed alongside them.
            List<String> nameList = new ArrayList<>(sources.length);

            for (PriceSource it : sources) {
                nameList.add(it.toString());
            }

            items.add(new EnumValue2(priceType, SettingType.DATA_TYPE, nameList, (List)kotlin.collections.ArraysKt.toList(PriceSource.values()), (Function1)(new MacdPriceTypeChangeHandler(macd, this))));
            items.add(new LineDrawing.CenterLine(null, 1, null));
            items.add(new NumberMinMax2((Number)macd.getFastPeriod(), (Number)1, (Number)1000, SettingType.EMA_FAST_INTERVAL, (Function1)(new MacdFastPeriodChangeHandler(macd, this))));
            items.add(new LineDrawing.CenterLine(null, 1, null));
            items.add(new NumberMinMax2((Number)macd.getSlowPeriod(), (Number)1, (Number)1000, SettingType.EMA_SLOW_INTERVAL, (Function1)(new MacdSlowPeriodChangeHandler(macd, this))));
            items.add(new LineDrawing.CenterLine(null, 1, null));
            items.add(new NumberMinMax2((Number)macd.getSignalPeriod(), (Number)1, (Number)1000, SettingType.EMA_SIGNAL_INTERVAL, (Function1)(new MacdSignalPeriodChangeHandler(macd, this))));
            items.add(new LineDrawing.PaddingLine(null, 1, null));

            for (IndicatorLine it : macd.getIndicatorLines()) {
                items.add(it.getPen());
                items.add(new LineDrawing.CenterLine(null, 1, null));
                items.add(new NumberMinMax2((Number)it.getTimeShift(), (Number)(-1000), (Number)1000, SettingType.TIME_SHIFT, (Function1)(new MacdTimeShiftChangeHandler(it))));
                items.add(new LineDrawing.PaddingLine(null, 1, null));
            }

            return items;
        }
    }

    /**
     * Rebuilds the EMA renderers from the current settings, so a period or price-source change
     * takes effect, and recalculates both before the base recalculation runs.
     */
    @Override
    public IndicatorRenderer recalculate() {
        this.createEmas();
        ExponentialAverageRenderer renderer = this.slowEma;
        if (renderer != null) {
            renderer.recalculate();
        }

        renderer = this.fastEma;
        if (renderer != null) {
            renderer.recalculate();
        }

        return super.recalculate();
    }

    @Override
    public void resetValues() {
        // Acts only when isReady. Each series of the fast and slow EMA renderers then grows by one
        // NaN slot before the base reset. When not ready, neither the EMA series nor the base
        // reset is touched.
        if (this.isReady()) {
            ExponentialAverageRenderer renderer = this.fastEma;
            if (renderer != null) {
                ArrayList<ValueSeries> buffers = renderer.getBuffers();
                if (buffers != null) {
                    for (ValueSeries it : buffers) {
                        it.append(Double.NaN);
                    }
                }
            }

            renderer = this.slowEma;
            if (renderer != null) {
                ArrayList<ValueSeries> buffers = renderer.getBuffers();
                if (buffers != null) {
                    for (ValueSeries it : buffers) {
                        it.append(Double.NaN);
                    }
                }
            }

            super.resetValues();
        }

    }

    /**
     * createEmas needs the config set by super, and all three buffers must exist before
     * recalculate runs. recalculate calls createEmas again, so the EMAs are built twice during
     * construction.
     */
    public MacdRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
        this.createEmas();
        // Buffer 0 is the histogram, buffer 1 the MACD line and buffer 2 the signal; calculateAt
        // and updateSignal index by these positions, each sized to the current bar count.
        this.getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        this.getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        this.getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        this.recalculate();
    }

    /**
     * Empty companion holder with no state or methods; the static field holds its single shared
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
