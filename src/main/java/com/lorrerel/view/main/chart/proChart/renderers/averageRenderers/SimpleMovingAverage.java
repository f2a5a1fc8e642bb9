/*
 * Computes a plain moving average of the configured price source and builds the settings rows that
 * edit it. Each calculateAt call stands alone: it sums the last period prices ending at the given
 * bar and writes their mean into the renderer's buffer, so bars can be computed in any order.
 * createDrawings returns the same kinds of rows as the exponential variant: title, period, price
 * source, and per-line pen and time shift. Here the period row's lower bound is 2 instead of 1.
 */
package com.lorrerel.view.main.chart.proChart.renderers.averageRenderers;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Class responsible for rendering of Simple Moving Average
 * Responsible for calculating values
 */
public class SimpleMovingAverage extends MovingAverageRenderer {

    public SimpleMovingAverage(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
    }

    @Override
    public String label() {
        // An empty label is returned when castCore gives null; otherwise the period is appended in
        // parentheses.
        com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage movingAverage = (com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage) castCore();
        if (movingAverage==null){
            return "";
        }
        int period = movingAverage.getPeriod();
        return super.label() + "(" + period + ")";
    }

    @Override
    public void calculateAt(int endIndex) {
        // simple moving average is the arithmetic mean of the last period values, NaN values are skipped
        if (endIndex < getCore().getPeriod() - 1) return;
        double res = 0;
        // The window runs from endIndex down to endIndex - period + 1; the early return above
        // keeps that at or above index 0.
        for (int i = 0; i<getCore().getPeriod(); i ++){
            double value = getPriceSeries().valueAt(endIndex - i);
            if (!Double.isNaN(value)){
                res += value;
            }
        }
        // Skipped NaN prices add nothing, but the divisor stays the full period: period 3 with
        // prices 3, NaN, 6 gives (3 + 6) / 3 = 3, not 4.5.
        getBuffers().get(getSeriesIndex()).setValue(endIndex, res/getCore().getPeriod());
    }

    @Override
    public List<Identifiable> createDrawings() {
        // A null config gives an empty settings list.
        com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage core = (com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage) castCore();
        if (core==null){
            return new ArrayList<>();
        }
        List<Identifiable> list = new ArrayList();

        int nameResID = core.getIndicatorType().getNameResID();
        list.add(new TitleItem(nameResID));
        Number number = Integer.valueOf(core.getPeriod());
        Number number2 = Integer.valueOf(2);
        Number number3 = Integer.valueOf(1000);
        SettingType settingType = com.lorrerel.utils.panel.SettingType.INTERVAL;
        // Period row: the current period is passed with 2 and 1000; a change stores the period on
        // the config and then calls refresh.
        list.add(new NumberMinMax2(number,number2,number3,settingType, new Function1<Number, Unit>() {

                public final void onPeriodChanged(Number it) {
                    core.setPeriod(it.intValue());
                    SimpleMovingAverage.this.refresh();
                }

                @Override
                public Unit invoke(Number p1) {
                    onPeriodChanged(p1);
                    return Unit.INSTANCE;
                }
            }));
        list.add(new LineDrawing.CenterLine(null, 1, null));

        PriceSource priceType = core.getPriceType();
        PriceSource[] values = PriceSource.values();

        // Names come from toString in values() order and are paired index by index with the values
        // list built from the same order.
        Collection collection = new ArrayList(values.length);
        for (PriceSource priceSource:values){
            collection.add(priceSource.toString());
        }
        List items = (List)collection;
        PriceSource[] listVal = PriceSource.values();
        List listValues = ArraysKt.toList(listVal);

        settingType = SettingType.DATA_TYPE;
        // A chosen source is stored on the config and the renderer is refreshed.
        list.add(new EnumValue2(priceType, settingType, items, listValues,
                new Function1<PriceSource, Unit>() {

                    public final void onSourceChanged(PriceSource it) {
                        core.setPriceType(it);
                        SimpleMovingAverage.this.refresh();
                    }

                    @Override
                    public Unit invoke(PriceSource p1) {
                        onSourceChanged(p1);
                        return Unit.INSTANCE;
                    }
                }));
        list.add(new LineDrawing.PaddingLine(null, 1, null));
        // For each indicator line: its pen, then a time-shift row spanning -1000 to 1000 whose
        // change updates only the line, with no refresh.
        for (IndicatorLine indicatorLine:core.getIndicatorLines()){
            list.add(indicatorLine.getPen());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            number = Integer.valueOf(indicatorLine.getTimeShift());
            Number number4 = Integer.valueOf(-1000);
            Number number5 = Integer.valueOf(1000);
            settingType = SettingType.TIME_SHIFT;

            list.add(new NumberMinMax2(number, number4, number5,settingType,new Function1<Number, Unit>() {

                public final void onShiftChanged(Number number) {
                    indicatorLine.setTimeShift(number.intValue());
                }

                @Override
                public Unit invoke(Number p1) {
                    onShiftChanged(p1);
                    return Unit.INSTANCE;
                }
            }));

            list.add(new LineDrawing.PaddingLine(null, 1, null));
        }
        return list;
    }

}
