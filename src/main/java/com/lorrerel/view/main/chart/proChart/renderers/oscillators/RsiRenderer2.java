/*
 * Computes Relative Strength Index values for each chart bar and builds its settings panel. For
 * each bar, calculateAt splits the close-to-close change into a gain buffer and a loss buffer. Two
 * moving-average sub-renderers, built by initSubRenderers for the configured average type, read
 * those buffers as input. Their smoothed outputs give the RSI stored in a third buffer.
 * recalculate replaces all buffers, points the sub-renderers at the new ones and runs calculateAt
 * over every bar. refresh rebuilds the sub-renderers first. createDrawings returns setting items
 * whose handlers write back into the indicator config.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.Series;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.RelativeStrengthIndex;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ExponentialAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.LinearWeightedAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ModifiedAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.MovingAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RsiRenderer2 extends IndicatorRenderer {
    public static final Companion Companion = new Companion(null);
    /**
     * Buffer indexes in this renderer: 0 holds per-bar gains, 1 holds losses and 2 holds the RSI.
     * The sub-renderers' results are also read from index 0 of their own buffers.
     */
    private static final int downDataKey = 1;
    private static final int rsiKey = 2;
    private static final int upDataKey = 0;
    /**
     * Null until initSubRenderers succeeds, and null-checked wherever it is used.
     */
    private MovingAverageRenderer downRenderer;
    private MovingAverageRenderer upRenderer;

    public static final class Companion { private Companion() {} public Companion(DefaultConstructorMarker marker) {this();} }

    public RsiRenderer2(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
        Intrinsics.checkNotNullParameter(core, "core");
        Intrinsics.checkNotNullParameter(cashItem, "cashItem");
        // The three adds must stay in this order so the buffers land at indexes 0, 1 and 2 as the
        // key constants expect. Each buffer is sized to the current bar count.
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        // Sub-renderers need the gain and loss buffers to exist, and recalculate needs the
        // sub-renderers, so these calls follow the buffer setup.
        initSubRenderers();
        recalculate();
    }

    // Builds the moving averages that smooth the gains and the losses
    private final void initSubRenderers() {
        // If the config is not an RSI config, castCore yields null and the existing sub-renderers
        // are left as they are.
        RelativeStrengthIndex relativeStrengthIndex = (RelativeStrengthIndex) castCore();
        if (relativeStrengthIndex == null)
            return;

        MovingAverageRenderer downBase;
        // Each case builds a fresh config with the RSI period and a renderer of the matching kind,
        // then replaces its input with a buffer from this renderer. Only the EXPONENTIAL case uses
        // an exponential config, and the other three use a simple-average config.
        AverageType averageType = relativeStrengthIndex.getMovingAverageType();
        switch (averageType) {
            case SIMPLE:
                SimpleMovingAverage simpleMovingAverage = new SimpleMovingAverage();
                simpleMovingAverage.setPeriod(relativeStrengthIndex.getPeriod());
                IndicatorConfig core = simpleMovingAverage;
                ChartBarCache cashItem = getCashItem();
                com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.SimpleMovingAverage averageRenderer = new com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.SimpleMovingAverage(core, cashItem);
                Series series = (Series) getBuffers().get(upDataKey);
                Intrinsics.checkNotNullExpressionValue(series, "this@IndRSIView.dataSets[upDataKey]");
                // The averager takes the gain buffer as input instead of the bar cache passed to
                // its constructor.
                averageRenderer.setCashItem(series);
                upRenderer = averageRenderer;
                SimpleMovingAverage simpleMovingAverage2 = new SimpleMovingAverage();
                simpleMovingAverage2.setPeriod(relativeStrengthIndex.getPeriod());
                IndicatorConfig core2 = simpleMovingAverage2;
                ChartBarCache cashItem2 = getCashItem();
                com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.SimpleMovingAverage avr = new com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.SimpleMovingAverage(core2, cashItem2);
                // The down renderer is held in a local and stored after the switch.
                downBase = avr;
                Series series2 = (Series) getBuffers().get(downDataKey);
                Intrinsics.checkNotNullExpressionValue(series2, "this@IndRSIView.dataSets[downDataKey]");
                // The loss buffer (index 1) is the input of the down averager.
                avr.setCashItem(series2);
                break;
            case EXPONENTIAL:
                ExponentialMovingAverage simpleMovingAverage3 = new ExponentialMovingAverage();
                simpleMovingAverage3.setPeriod(relativeStrengthIndex.getPeriod());
                IndicatorConfig upRenCore = simpleMovingAverage3;
                ChartBarCache upRenCashItem = getCashItem();
                ExponentialAverageRenderer averageRenderer2 = new ExponentialAverageRenderer(upRenCore, upRenCashItem);
                Series upRenSeries = (Series) getBuffers().get(upDataKey);
                Intrinsics.checkNotNullExpressionValue(upRenSeries, "this@IndRSIView.dataSets[upDataKey]");
                averageRenderer2.setCashItem(upRenSeries);
                upRenderer = (MovingAverageRenderer)averageRenderer2;
                ExponentialMovingAverage simpleMovingAverage4 = new ExponentialMovingAverage();
                simpleMovingAverage4.setPeriod(relativeStrengthIndex.getPeriod());
                IndicatorConfig downRenCore = simpleMovingAverage4;
                ChartBarCache downRenCashItem = getCashItem();
                ExponentialAverageRenderer downRen = new ExponentialAverageRenderer(downRenCore, downRenCashItem);
                downBase = downRen;
                Series series3 = (Series) getBuffers().get(downDataKey);
                Intrinsics.checkNotNullExpressionValue(series3, "this@IndRSIView.dataSets[downDataKey]");
                downRen.setCashItem(series3);
                break;
            case MODIFIED:
                SimpleMovingAverage simpleMovingAverage5 = new SimpleMovingAverage();
                simpleMovingAverage5.setPeriod(relativeStrengthIndex.getPeriod());
                IndicatorConfig upRenCore1 = simpleMovingAverage5;
                ChartBarCache upRenCashItem1 = getCashItem();
                ModifiedAverageRenderer averageRenderer3 = new ModifiedAverageRenderer(upRenCore1, upRenCashItem1);
                Series upRenSeries1 = (Series) getBuffers().get(upDataKey);
                Intrinsics.checkNotNullExpressionValue(upRenSeries1, "this@IndRSIView.dataSets[upDataKey]");
                averageRenderer3.setCashItem(upRenSeries1);
                upRenderer = (MovingAverageRenderer)averageRenderer3;
                SimpleMovingAverage simpleMovingAverage6 = new SimpleMovingAverage();
                simpleMovingAverage6.setPeriod(relativeStrengthIndex.getPeriod());
                IndicatorConfig downRenCore1 = simpleMovingAverage6;
                ChartBarCache downRenCashItem1 = getCashItem();
                ModifiedAverageRenderer downRen2 = new ModifiedAverageRenderer(downRenCore1, downRenCashItem1);
                downBase = downRen2;
                Series series4 = (Series) getBuffers().get(downDataKey);
                Intrinsics.checkNotNullExpressionValue(series4, "this@IndRSIView.dataSets[downDataKey]");
                downRen2.setCashItem(series4);
                break;
            case LINEAR_WEIGHTED:
                SimpleMovingAverage simpleMovingAverage7 = new SimpleMovingAverage();
                simpleMovingAverage7.setPeriod(relativeStrengthIndex.getPeriod());
                IndicatorConfig upRenCore2 = simpleMovingAverage7;
                ChartBarCache upRenCashItem2 = getCashItem();
                LinearWeightedAverageRenderer averageRenderer4 = new LinearWeightedAverageRenderer(upRenCore2, upRenCashItem2);
                Series upRenSeries2 = (Series) getBuffers().get(upDataKey);
                Intrinsics.checkNotNullExpressionValue(upRenSeries2, "this@IndRSIView.dataSets[upDataKey]");
                averageRenderer4.setCashItem(upRenSeries2);
                upRenderer = (MovingAverageRenderer)averageRenderer4;
                SimpleMovingAverage simpleMovingAverage8 = new SimpleMovingAverage();
                simpleMovingAverage8.setPeriod(relativeStrengthIndex.getPeriod());
                IndicatorConfig downRenCore2 = simpleMovingAverage8;
                ChartBarCache downRenCashItem2 = getCashItem();
                LinearWeightedAverageRenderer downRen3 = new LinearWeightedAverageRenderer(downRenCore2, downRenCashItem2);
                downBase = downRen3;
                Series series5 = (Series) getBuffers().get(downDataKey);
                Intrinsics.checkNotNullExpressionValue(series5, "this@IndRSIView.dataSets[downDataKey]");
                downRen3.setCashItem(series5);
                break;
            // For any other type, both fields keep their old renderers.
            default:
                return;
        }
        // The up renderer is assigned inside each case. Only a case that breaks reaches here, so
        // the two fields are replaced together.
        this.downRenderer = downBase;
    }



    @Override
    public java.lang.String label() {
        // Appends the period, so a period of 14 adds "(14)" to the base label.
        return super.label() + "(" + getCore().getPeriod() + ")";
    }


    @Override
    public void calculateAt(int idx) {
        // Bar 0 has no previous close, so it records no gain and no loss.
        if (idx != 0) {
            double prevValue = getCashItem().getPrice(idx - 1, PriceSource.close);
            double value = getCashItem().getPrice(idx, PriceSource.close);
            // Example: previous close 10 and close 12 store gain 2 and loss 0. Closes of 12 then
            // 10 store gain 0 and loss 2. Equal closes store 0 for both.
            if (value > prevValue) {
                ((ValueSeries) getBuffers().get(upDataKey)).setValue(idx, value - prevValue);
                ((ValueSeries) getBuffers().get(downDataKey)).setValue(idx, 0.0d);
            } else if (value < prevValue) {
                ((ValueSeries) getBuffers().get(upDataKey)).setValue(idx, 0.0d);
                ((ValueSeries) getBuffers().get(downDataKey)).setValue(idx, prevValue - value);
            } else {
                ((ValueSeries) getBuffers().get(upDataKey)).setValue(idx, 0.0d);
                ((ValueSeries) getBuffers().get(downDataKey)).setValue(idx, 0.0d);
            }
        } else {
            ((ValueSeries) getBuffers().get(upDataKey)).setValue(idx, 0.0d);
            ((ValueSeries) getBuffers().get(downDataKey)).setValue(idx, 0.0d);
        }
        // No RSI is written before the first full period. With period 14, indexes 0 to 12 only
        // fill the gain and loss buffers, and the RSI starts at index 13.
        if (idx < getCore().getPeriod() - 1) {
            return;
        }
        // The up averager smooths the gain buffer at this index, and its result is read back from
        // its buffer 0.
        MovingAverageRenderer movingAverageRenderer = this.upRenderer;
        if (movingAverageRenderer != null)
            movingAverageRenderer.calculateAt(idx);
        MovingAverageRenderer movingAverageRenderer2 = this.upRenderer;
        if (movingAverageRenderer2 != null) {
            ArrayList<ValueSeries> it = movingAverageRenderer2.getBuffers();
            if (it != null) {
                ValueSeries valueSeries = it.get(upDataKey);
                if (valueSeries != null) {
                    double upValue = valueSeries.valueAt(idx);
                    // The down averager runs only after the up averager gave a result buffer. Its
                    // output is also read from its buffer 0.
                    MovingAverageRenderer movingAverageRenderer3 = this.downRenderer;
                    if (movingAverageRenderer3 != null)
                        movingAverageRenderer3.calculateAt(idx);
                    MovingAverageRenderer movingAverageRenderer4 = this.downRenderer;
                    if (movingAverageRenderer4 != null) {
                        ArrayList<ValueSeries> it2 = movingAverageRenderer4.getBuffers();
                        if (it2 != null) {
                            ValueSeries valueSeries2 = it2.get(upDataKey);
                            if (valueSeries2 != null) {
                                // Example: average gain 2 and average loss 1 give strength 2 and
                                // RSI 100 - 100/3 ≈ 66.67. A zero average loss is treated as
                                // strength 100, which gives about 99.01 rather than a division by
                                // zero.
                                double downValue = valueSeries2.valueAt(idx);
                                // RSI = 100 - 100 / (1 + average gain / average loss)
                                double relativeStrength = downValue == 0.0d ? 100.0d : upValue / downValue;
                                ((ValueSeries) getBuffers().get(rsiKey)).setValue(idx, (double) 100 - ((double) 100 / ((double) 1 + relativeStrength)));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public List<Identifiable> createDrawings() {
        // A config that is not an RSI config yields an empty settings list.
        RelativeStrengthIndex relativeStrengthIndex = (RelativeStrengthIndex) castCore();
        if (relativeStrengthIndex == null)
            return (List) new ArrayList<Identifiable>();
        else{
            List settings = (List) new ArrayList();
            settings.add(new TitleItem(relativeStrengthIndex.getIndicatorType().getNameResID()));
            // The period control accepts values from 2 to 1000 and reports changes through
            // PeriodHandler.
            settings.add(new NumberMinMax2(Integer.valueOf(relativeStrengthIndex.getPeriod()), 2, 1000, SettingType.INTERVAL, new PeriodHandler(relativeStrengthIndex, this)));
            settings.add(new LineDrawing.PaddingLine(null, 1, null));
            AverageType averageType = relativeStrengthIndex.getMovingAverageType();
            // The display names follow AverageType.values() order, so index i in this list matches
            // index i in the averages list below.
            List averageTypeNames = (List) new ArrayList(AverageType.values().length);
            for (AverageType averageType1 : AverageType.values()) {
                String name = averageType1.toString();
                averageTypeNames.add(name);
            }
            List values = (List) averageTypeNames;
            List averages = kotlin.collections.ArraysKt.toList(AverageType.values());
            settings.add(new EnumValue2(averageType, SettingType.TYPE_OF_MOV_AVG, values, averages, new MovingAverageTypeHandler(relativeStrengthIndex, this)));
            settings.add(new LineDrawing.PaddingLine(null, 1, null));

            // Each indicator line adds its pen and a time-shift control from -1000 to 1000.
            for (IndicatorLine indicatorLine : relativeStrengthIndex.getIndicatorLines()) {
                settings.add(indicatorLine.getPen());
                settings.add(new LineDrawing.CenterLine(null, 1, null));
                settings.add(new NumberMinMax2(Integer.valueOf(indicatorLine.getTimeShift()), -1000, 1000, SettingType.TIME_SHIFT, new TimeShiftHandler(indicatorLine)));
                settings.add(new LineDrawing.PaddingLine(null, 1, null));
            }
            // Each range adds an upper pen and upper value, then a lower pen and lower value, then
            // its background. The level values have no practical bounds.
            for (IndicatorRange indicatorRange : relativeStrengthIndex.getIndicatorRanges()) {
                settings.add(indicatorRange.getUpperPen());
                settings.add(new LineDrawing.CenterLine(null, 1, null));
                settings.add(new NumberMinMax2(indicatorRange.getUpperValue(), Double.valueOf(-Double.MAX_VALUE), Double.valueOf(Double.MAX_VALUE), SettingType.VALUE, new FirstLevelHandler(indicatorRange)));
                settings.add(new LineDrawing.CenterLine(null, 1, null));
                settings.add(indicatorRange.getLowerPen());
                settings.add(new LineDrawing.CenterLine(null, 1, null));
                settings.add(new NumberMinMax2((Number) indicatorRange.getLowerValue(), -Double.MAX_VALUE, Double.MAX_VALUE, SettingType.VALUE, new SecondLevelHandler(indicatorRange)));
                settings.add(new LineDrawing.CenterLine(null, 1, null));
                settings.add(indicatorRange.getBackground());
                settings.add(new LineDrawing.PaddingLine(null, 1, null));
            }
            return settings;
        }
    }

    @Override
    public IndicatorRenderer recalculate() {
        // Every buffer is replaced with an empty one sized to the current bar count, so a change
        // in bar count is taken up here.
        int i = 0;
        int k = getBuffers().size();
        while (true) {
            int i2 = i;
            if (i2 < k) {
                getBuffers().set(i2, new ValueSeries(getCashItem().getBars().size()));
                i = i2 + 1;
            } else {
                // The sub-renderers' result buffers are replaced with fresh ones of the same size.
                MovingAverageRenderer movingAverageRenderer = this.upRenderer;
                if (movingAverageRenderer != null) {
                    ArrayList<ValueSeries> it = movingAverageRenderer.getBuffers();
                    if (it != null) {
                        ValueSeries upBuffer = it.set(upDataKey, new ValueSeries(getCashItem().getBars().size()));
                    }
                }
                // This renderer's gain and loss buffers were replaced above, so both averagers
                // must be pointed at the new ones. Otherwise they would read the discarded
                // buffers.
                MovingAverageRenderer movingAverageRenderer2 = this.upRenderer;
                if (movingAverageRenderer2 != null) {
                    Series series = (Series) getBuffers().get(upDataKey);
                    Intrinsics.checkNotNullExpressionValue(series, "this.dataSets[upDataKey]");
                    movingAverageRenderer2.setCashItem(series);
                }
                MovingAverageRenderer movingAverageRenderer3 = this.downRenderer;
                if (movingAverageRenderer3 != null) {
                    ArrayList<ValueSeries> it2 = movingAverageRenderer3.getBuffers();
                    if (it2 != null) {
                        ValueSeries downBuffer = it2.set(upDataKey, new ValueSeries(getCashItem().getBars().size()));
                    }
                }
                MovingAverageRenderer movingAverageRenderer4 = this.downRenderer;
                if (movingAverageRenderer4 != null) {
                    Series series2 = (Series) getBuffers().get(downDataKey);
                    Intrinsics.checkNotNullExpressionValue(series2, "this.dataSets[downDataKey]");
                    movingAverageRenderer4.setCashItem(series2);
                }
                // Every bar is computed once, from index 0 upward. The renderer is marked ready
                // only after all bars are done.
                int i3 = 0;
                int i4 = getCashItem().getBars().size();
                while (true) {
                    int i5 = i3;
                    if (i5 < i4) {
                        calculateAt(i5);
                        i3 = i5 + 1;
                    } else {
                        setReady(true);
                        return this;
                    }
                }
            }
        }
    }

    @Override
    public void resetValues() {
        // Nothing happens until a full recalculate has marked the renderer ready.
        if (isReady()) {
            MovingAverageRenderer movingAverageRenderer = this.upRenderer;
            if (movingAverageRenderer != null) {
                ArrayList<ValueSeries> it = movingAverageRenderer.getBuffers();
                if (it != null) {
                        Iterator iterator = it.iterator();
                        while (iterator.hasNext()){
                            ((ValueSeries) iterator.next()).append(Double.NaN);
                        }
                    }
                }

            MovingAverageRenderer movingAverageRenderer2 = this.downRenderer;
            if (movingAverageRenderer2 != null) {
                ArrayList<ValueSeries> it2 = movingAverageRenderer2.getBuffers();
                if (it2 != null) {
                    Iterator iterator2 = it2.iterator();
                    while (iterator2.hasNext()){
                        ((ValueSeries) iterator2.next()).append(Double.NaN);
                    }
                }
            }
            super.resetValues();
        }

    }

    @Override
    public void refresh() {
        // Sub-renderers are rebuilt from the current config before the base refresh, so a changed
        // period or average type takes effect. Each call creates new renderer objects.
        initSubRenderers();
        super.refresh();
    }

    /**
     * PeriodHandler reads this getter to update the up averager's period. It returns null until
     * initSubRenderers has run.
     */
    public final MovingAverageRenderer getUpRenderer() {
        return this.upRenderer;
    }

    public final MovingAverageRenderer getDownRenderer() {
        return this.downRenderer;
    }
}
