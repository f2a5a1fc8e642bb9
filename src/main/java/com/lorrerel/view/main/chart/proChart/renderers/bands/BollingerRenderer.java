/*
 * Computes Bollinger bands over the bars in a ChartBarCache and builds the settings controls for
 * them. An inner moving-average renderer supplies the middle line. refresh rebuilds it from the
 * config's average type, period and price source. calculateAt copies its value into buffer 1, then
 * writes the upper and lower bands into buffers 0 and 2 from the standard deviation of the last
 * period prices. The settings callbacks write to the shared BollingerBandsConfig and mostly call
 * refresh so the inner average follows the new values, and recalculate keeps the inner average on
 * the same bar cache as this renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.bands;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.BollingerBandsConfig;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ModifiedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.MovingAverageBase;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.WeightedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class BollingerRenderer extends IndicatorRenderer {

    public BollingerRenderer(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
        // refresh runs before the buffers are added so the inner average already exists when
        // recalculate runs; without it the inner renderer is null and calculateAt writes nothing.
        refresh();
        // Buffer 0 holds the upper band, 1 the moving average and 2 the lower band, matching the
        // indexes calculateAt writes; each is sized to the current bar count, or 0 when the cache
        // has no bar list.
        getBuffers().add(new ValueSeries((getCashItem().getBars() != null) ? getCashItem().getBars().size() : 0));
        getBuffers().add(new ValueSeries((getCashItem().getBars() != null) ? getCashItem().getBars().size() : 0));
        getBuffers().add(new ValueSeries((getCashItem().getBars() != null) ? getCashItem().getBars().size() : 0));
        recalculate();
    }

    /**
     * Inner moving-average renderer whose buffer 0 gives the middle line; it stays null until
     * createIndicator2 runs with a config present.
     */
    private IndicatorRenderer indicator;

    /**
     * Builds a fresh moving average of the configured type, sets its period and price source, and
     * lets its indicator type create a renderer over this renderer's bar cache; with no config the
     * previous inner renderer is kept.
     */
    private void createIndicator2() {
        BollingerBandsConfig config = (BollingerBandsConfig) castCore();
        if (config == null) return;
        MovingAverageBase movd;
        AverageType type = config.getMovingAverageType();
        switch (type) {
            case SIMPLE:
                movd = new SimpleMovingAverage();
                break;
            case EXPONENTIAL:
                movd = new ExponentialMovingAverage();
                break;
            case MODIFIED:
                movd = new ModifiedMovingAverage();
                break;
            case LINEAR_WEIGHTED:
                movd = new WeightedMovingAverage();
                break;
            // Any average type outside the four handled ones throws, so indicator is not
            // reassigned.
            default:
                throw new NoWhenBranchMatchedException();
        }
        MovingAverageBase _movd = movd;
        _movd.setPeriod(config.getPeriod());
        _movd.setPriceType(config.getPriceType());
        indicator = _movd.getIndicatorType().createIndicator(_movd, getCashItem());
    }


    @Override
    public String label() {
        // Appends period and deviation to the base label, so period 20 and deviation 2 give the
        // base label plus "(20, 2)"; with no config the label is empty.
        BollingerBandsConfig config = (BollingerBandsConfig) castCore();
        if (config == null) return "";
        int p = config.getPeriod();
        int d = config.getDeviation();
        return super.label() + "(" + (p) + ", " + (d) + ")";
    }

    @Override
    public void calculateAt(int i) {
        BollingerBandsConfig config = (BollingerBandsConfig) castCore();
        if(config ==null)return;
        // Indexes before period - 1 lack a full window of prices and stay unset; this also keeps i
        // - priceIndex in the loop below from going negative.
        if (i < config.getPeriod() - 1) return;

        // The inner average is computed at i first so its buffer 0 holds the value read just
        // below.
        if(indicator!=null)indicator.calculateAt(i);
        if(indicator==null)return;
        ArrayList<ValueSeries> calculatedBuf = indicator.getBuffers();
        if (calculatedBuf == null)return;
        ValueSeries calculatedBufItem = calculatedBuf.get(0);
        if (calculatedBufItem == null)return;
        double ma = calculatedBufItem.valueAt(i);
        getBuffers().get(1).setValue(i, ma);

        // Population standard deviation over indexes i - period + 1 to i: with period 3, prices 2,
        // 4, 6 and an average of 4, the squares are 4, 0, 4, the sum is 8, 8 / 3 ≈ 2.667 and its
        // root ≈ 1.633, so a deviation of 2 puts the bands at about 7.27 and 0.73.
        double sum = 0.0;
        for (int priceIndex = 0; priceIndex < config.getPeriod(); priceIndex++) {
            // Prices come from the configured source, the same one the inner average was given.
            double price = getCashItem().getPrice(i - priceIndex, config.getPriceType());
            sum += Math.pow(price - ma, 2.0);
        }
        // bands lie the configured number of standard deviations around the moving average
        double deviation = Math.sqrt(sum/config.getPeriod());
        getBuffers().get(0).setValue(i, ma + (config.getDeviation() * deviation));
        getBuffers().get(2).setValue(i, ma - (config.getDeviation() * deviation));
    }

    @Override
    public List<Identifiable> createDrawings(){
        // Returns the settings rows in display order: title, period (1 to 1000), deviation (1 to
        // 100), average type, price source, then a pen and time shift (-1000 to 1000) per
        // indicator line and pens, background and time shift per inter-line, with separator rows
        // between.
        BollingerBandsConfig config = (BollingerBandsConfig) castCore();
        if (config == null) return new ArrayList<>();
        List<Identifiable> drawItems= new ArrayList<>();
        drawItems.add(new TitleItem(config.getIndicatorType().getNameResID()));
        drawItems.add(new NumberMinMax2(
                config.getPeriod(),
                1,
                1000,
                SettingType.INTERVAL,
                it -> {
                    // The new value is written to the shared config and refresh rebuilds the inner
                    // average with it.
                    config.setPeriod(((Number) it).intValue());
                    refresh();
                    return Unit.INSTANCE;
                }));
        drawItems.add(new LineDrawing.CenterLine(null, 1, null));
        drawItems.add(new NumberMinMax2(
                config.getDeviation(),
                1,
                100,
                SettingType.DEVIATION,
                it -> {
                    config.setDeviation(((Number) it).intValue());
                    refresh();
                    return Unit.INSTANCE;
                }));
        drawItems.add(new LineDrawing.CenterLine(null, 1, null));
        AverageType[] averageTypes = AverageType.values();
        List<String> averageTypeNames = new ArrayList<>(averageTypes.length);
        // The enum's toString values serve as display names, in the same order as the values list
        // passed alongside them.
        for (AverageType averageType : averageTypes) {
            averageTypeNames.add(averageType.toString());
        }
        drawItems.add(new EnumValue2(config.getMovingAverageType(),
                SettingType.TYPE_OF_MOV_AVG,
                averageTypeNames,
                ArraysKt.toList(AverageType.values()),
                it -> {
                    config.setMovingAverageType((AverageType) it);
                    refresh();
                    return Unit.INSTANCE;
                }));
        drawItems.add(new LineDrawing.CenterLine(null, 1, null));
        PriceSource[] priceSources = PriceSource.values();
        List<String> priceSourceNames = new ArrayList<>(priceSources.length);
        for (PriceSource priceSource : priceSources) {
            priceSourceNames.add(priceSource.toString());
        }
        drawItems.add(new EnumValue2(config.getPriceType(),
                SettingType.DATA_TYPE,
                priceSourceNames,
                ArraysKt.toList(PriceSource.values()),
                it -> {
                    config.setPriceType((PriceSource) it);
                    refresh();
                    return Unit.INSTANCE;
                }));
        drawItems.add(new LineDrawing.PaddingLine(null, 1, null));
        for (IndicatorLine il : config.getIndicatorLines()){
            drawItems.add(il.getPen());
            drawItems.add(new LineDrawing.CenterLine(null, 1, null));
            drawItems.add(new NumberMinMax2(
                    il.getTimeShift(),
                    -1000,
                    1000,
                    SettingType.TIME_SHIFT,
                    it -> {
                        il.setTimeShift(((Number) it).intValue());
                        refresh();
                        return Unit.INSTANCE;
                    }));
        }
        drawItems.add(new LineDrawing.PaddingLine(null, 1, null));
        for(IndicatorInterLine il : config.getIndicatorInterLines()){
            drawItems.add(il.getUpperPen());
            drawItems.add(new LineDrawing.CenterLine(null, 1, null));
            drawItems.add(il.getLowerPen());
            drawItems.add(new LineDrawing.CenterLine(null, 1, null));
            drawItems.add(il.getBackground1());
            drawItems.add(new LineDrawing.CenterLine(null, 1, null));
            drawItems.add(new NumberMinMax2(
                    il.getTimeShift(),
                    -1000,
                    1000,
                    SettingType.TIME_SHIFT,
                    it -> {
                        il.setTimeShift(((Number) it).intValue());
                        return Unit.INSTANCE;
                    }));
        }
        return drawItems;
    }

    @Override
    public void replaceCashItem(ChartBarCache cashItem) {
        super.replaceCashItem(cashItem);
        // refresh rebuilds the inner average against the new cache before everything is
        // recalculated.
        refresh();
        recalculate();
    }

    @Override
    public IndicatorRenderer recalculate() {
        // The inner average is pointed at the current cache and recalculated before the base
        // recalculation runs.
        if (indicator!=null)indicator.setCashItem(getCashItem());
        if (indicator!=null)indicator.recalculate();
        return super.recalculate();
    }

    @Override
    public void resetValues() {
        // When not ready nothing happens; when ready, one NaN is appended to each inner buffer
        // before the base reset runs.
        if (isReady()) {
            if (indicator !=null) {
                ArrayList<ValueSeries> indicatorBuffers = indicator.getBuffers();
                if (indicatorBuffers != null) {
                    for (ValueSeries valueSeries:indicatorBuffers) {
                        valueSeries.append(Double.NaN);
                    }
                }
            }
            super.resetValues();
        }
    }

    @Override
    public void refresh() {
        // Base refresh runs first, then the inner average is rebuilt from the current config.
        super.refresh();
        createIndicator2();
    }

    /**
     * Holds no members and is only created here as a static instance.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
