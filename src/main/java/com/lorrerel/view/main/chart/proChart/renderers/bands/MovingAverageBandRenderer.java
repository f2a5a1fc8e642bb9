/*
 * Computes a Bollinger-style band indicator from two child indicators, both built from one
 * BollingerBandsFillConfig and reading the same bar cache. One child is a moving average of the
 * configured type and the other a standard-deviation indicator. For each bar it writes three
 * values into its own buffers, derived from the children's first buffers and the close price.
 * Settings controls from createDrawings carry listener callbacks that edit the config and call
 * refresh, which rebuilds the children and then recalculates. The children must exist and be
 * recalculated before this renderer's own pass, because calculateAt reads their values at each
 * index.
 */
package com.lorrerel.view.main.chart.proChart.renderers.bands;

import kotlin.collections.ArraysKt;

import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorInterLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.BollingerBandsFillConfig;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ModifiedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.MovingAverageBase;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.WeightedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.volatility.BollingerBands;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility.StdDevIndicator;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MovingAverageBandRenderer extends IndicatorRenderer {
    /**
     * Holds no members; the DefaultConstructorMarker overload only forwards to the private
     * constructor.
     */
    public static final Companion Companion = new Companion(null);


    /**
     * The base constructor registers this renderer with the cache, the children are built next,
     * then three own buffers are set up and a full pass runs. recalculate replaces each buffer
     * with a fresh series sized to the bar count, so the sizes given here only fix the buffer
     * count at three.
     */
    public MovingAverageBandRenderer(IndicatorConfig core, ChartBarCache chartBarCache) {
        super(core,chartBarCache);
        createIndicators();
        getBuffers().clear();
        getBuffers().add(new ValueSeries(chartBarCache.getBars().size()));
        getBuffers().add(new ValueSeries(chartBarCache.getBars().size()));
        getBuffers().add(new ValueSeries(chartBarCache.getBars().size()));
        recalculate();
    }
    /**
     * Moving-average child whose buffer 0 supplies the average read in calculateAt. It is null
     * until createIndicators runs with a non-null config.
     */
    private IndicatorRenderer primaryIndicator;
    /**
     * Standard-deviation child whose buffer 0 supplies the deviation; it is set alongside the
     * primary child.
     */
    private IndicatorRenderer secondaryIndicator;

    /**
     * Builds both children afresh from the current config, so edits to period, price source or
     * average type reach them. The previous children first leave the cache they registered with;
     * each new child registers with the cache in its own constructor.
     * With a null core, no children are created.
     */
    private final void createIndicators() {
        BollingerBandsFillConfig config = castCore();
        if (config == null) {
            return;
        }
        if (this.primaryIndicator != null) {
            this.primaryIndicator.getCashItem().removeIndicator(this.primaryIndicator);
        }
        if (this.secondaryIndicator != null) {
            this.secondaryIndicator.getCashItem().removeIndicator(this.secondaryIndicator);
        }
        // The deviation child gets the same period, price source and average type as the average
        // child.
        BollingerBands stdDevConfig = new BollingerBands();
        stdDevConfig.setPeriod(config.getPeriod());
        stdDevConfig.setPriceType(config.getPriceType());
        stdDevConfig.setMovingAverageType(config.getMovingAverageType());
        this.secondaryIndicator = new StdDevIndicator(stdDevConfig, getCashItem());

        AverageType averageType = config.getMovingAverageType();
        MovingAverageBase movingAverage;
        // A null type throws NullPointerException here, and a constant outside the four cases
        // reaches default and throws.
        switch (averageType) {
            case SIMPLE:
                movingAverage = new SimpleMovingAverage();
                break;
            case EXPONENTIAL:
                movingAverage = new ExponentialMovingAverage();
                break;
            case MODIFIED:
                movingAverage = new ModifiedMovingAverage();
                break;
            case LINEAR_WEIGHTED:
                movingAverage = new WeightedMovingAverage();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        movingAverage.setPeriod(config.getPeriod());
        movingAverage.setPriceType(config.getPriceType());
        // The moving average's own indicator type turns this config into the renderer stored as
        // the primary child.
        this.primaryIndicator = movingAverage.getIndicatorType().createIndicator(movingAverage, getCashItem());

    }

    @Override
    public String label() {
        BollingerBandsFillConfig config = castCore();
        if (config == null) {
            return "";
        }
        return super.label() + '(' + config.getPeriod() + ", " + config.getDeviation() + ')';
    }



    @Override
    public void calculateAt(int i) {
        BollingerBandsFillConfig config = castCore();
        if (config == null) {
            return;
        }
        if (i < config.getPeriod() - 1) {
            return;
        }
        IndicatorRenderer indicatorRenderer = this.primaryIndicator;
        if (indicatorRenderer != null) {
            indicatorRenderer.calculateAt(i);
        }
        IndicatorRenderer indicatorRenderer2 = this.secondaryIndicator;
        if (indicatorRenderer2 != null) {
            indicatorRenderer2.calculateAt(i);
        }
        IndicatorRenderer deviationIndicator = this.secondaryIndicator;
        ArrayList<ValueSeries> deviationBuffers = deviationIndicator!=null?deviationIndicator.getBuffers():null;
        ValueSeries deviationSeries = null;
        if (deviationBuffers!=null && (deviationSeries=deviationBuffers.get(0))!=null) {
            double std = deviationSeries.valueAt(i);

            IndicatorRenderer averageIndicator = this.primaryIndicator;
            ArrayList<ValueSeries> averageBuffers = averageIndicator!=null?averageIndicator.getBuffers():null;
            ValueSeries averageSeries = null;
            if (averageBuffers!=null && (averageSeries=averageBuffers.get(0))!=null) {
                double sma = averageSeries.valueAt(i);
                // With deviation 2, std 1.5, average 102 and close 105, the three buffers get 3.0,
                // -3.0 and 3.0.
                double close = getCashItem().getPrice(i, PriceSource.close);
                // Buffers: upper band offset, lower band offset, close distance from the average.
                ((ValueSeries) this.getBuffers().get(0)).setValue(i, config.getDeviation() * std);
                ((ValueSeries) this.getBuffers().get(1)).setValue(i, -(config.getDeviation() * std));
                ((ValueSeries)this.getBuffers().get(2)).setValue(i, close - sma);

            }
        }


    }
    @Override
    public List< Identifiable> createDrawings() {
        BollingerBandsFillConfig config = castCore();
        if (config == null) {
            return new ArrayList<Identifiable>();
        }
        List<Identifiable> list = new ArrayList<Identifiable>();
        list.add(new TitleItem(config.getIndicatorType().getNameResID()));
        list.add(new NumberMinMax2(config.getPeriod(), 1, 1000, SettingType.INTERVAL, new WindowSizeListener(config, this)));
        list.add(new LineDrawing.CenterLine(null, 1, null));
        list.add(new NumberMinMax2(config.getDeviation(), 1, 100, SettingType.DEVIATION, new DeviationListener(config, this)));
        list.add(new LineDrawing.CenterLine(null, 1, null));
        AverageType movingAverageType = config.getMovingAverageType();
        // Names and values come from the same values() order, so the label at index n matches the
        // constant at index n; the label text is whatever toString returns.
        AverageType[] averageTypes = AverageType.values();
        List<String> averageTypeNames = new ArrayList<>(averageTypes.length);
        for (AverageType averageType : averageTypes) {
            averageTypeNames.add(averageType.toString());
        }
        list.add(new EnumValue2(movingAverageType, SettingType.TYPE_OF_MOV_AVG, averageTypeNames, ArraysKt.toList(AverageType.values()), new MovingAverageTypeListener(config, this)));
        list.add(new LineDrawing.CenterLine(null, 1, null));
        PriceSource priceType = config.getPriceType();
        PriceSource[] priceSources = PriceSource.values();
        List<String> priceSourceNames = new ArrayList<>(priceSources.length);
        for (PriceSource priceSource : priceSources) {
            priceSourceNames.add(priceSource.toString());
        }
        list.add(new EnumValue2(priceType, SettingType.DATA_TYPE, priceSourceNames, ArraysKt.toList(PriceSource.values()), new PriceTypeListener(config, this)));
        list.add(new LineDrawing.PaddingLine(null, 1, null));
        for (IndicatorLine line : config.getIndicatorLines()) {
            list.add(line.getPen());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            list.add(new NumberMinMax2(line.getTimeShift(), -1000, 1000, SettingType.TIME_SHIFT, new FilterShiftListener(line)));
        }
        list.add(new LineDrawing.PaddingLine(null, 1, null));
        for (IndicatorInterLine interLine : config.getIndicatorInterLines()) {
            list.add(interLine.getUpperPen());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            list.add(interLine.getLowerPen());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            list.add(interLine.getBackground1());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            list.add(new NumberMinMax2(interLine.getTimeShift(), -1000, 1000, SettingType.TIME_SHIFT, new MarkerShiftListener(interLine)));
        }
        return list;
    }

    @Override
    public void replaceCashItem(ChartBarCache chartBarCache) {
        super.replaceCashItem(chartBarCache);
        createIndicators();
        recalculate();
    }

    @Override
    public IndicatorRenderer recalculate() {
        IndicatorRenderer indicatorRenderer = this.primaryIndicator;
        if (indicatorRenderer != null) {
            indicatorRenderer.setCashItem(getCashItem());
        }
        IndicatorRenderer indicatorRenderer2 = this.primaryIndicator;
        if (indicatorRenderer2 != null) {
            indicatorRenderer2.recalculate();
        }
        IndicatorRenderer indicatorRenderer3 = this.secondaryIndicator;
        if (indicatorRenderer3 != null) {
            indicatorRenderer3.setCashItem(getCashItem());
        }
        IndicatorRenderer indicatorRenderer4 = this.secondaryIndicator;
        if (indicatorRenderer4 != null) {
            indicatorRenderer4.recalculate();
        }
        return super.recalculate();
    }

    @Override
    public void resetValues() {
        if (isReady()) {
            ArrayList<ValueSeries> arrayList;
            IndicatorRenderer indicatorRenderer = this.primaryIndicator;
            if (indicatorRenderer!=null && (arrayList=indicatorRenderer.getBuffers())!=null) {

                Iterator<ValueSeries> it = arrayList.iterator();
                while (it.hasNext()) {
                    ((ValueSeries) it.next()).append(Double.NaN);
                }
            }
            super.resetValues();
        }
    }

    @Override
    public void refresh() {
        createIndicators();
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
