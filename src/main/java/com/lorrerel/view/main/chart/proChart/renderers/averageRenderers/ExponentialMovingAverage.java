/*
 * Computes a recursive moving average of the chart's price series and builds the settings rows
 * that edit it. calculateAt fills the renderer's own buffer one bar at a time. It seeds the buffer
 * with a plain mean at index period - 1, then blends each new price into the previous result with
 * weight 1/period, so bars must be calculated in ascending order. createDrawings returns title,
 * period, price-source and per-line pen and time-shift rows, and their callbacks write directly
 * into the shared SmoothedMovingAverage config.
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
 * Class responsible for rendering of the moving average configured by SmoothedMovingAverage
 * Responsible for calculating values
 */
public class ExponentialMovingAverage  extends MovingAverageRenderer {


    public ExponentialMovingAverage(IndicatorConfig core, ChartBarCache cashItem) {
        super(core, cashItem);
    }

    @Override
    public String label() {
        // A null from castCore gives an empty label; otherwise the period is appended, so period
        // 14 gives the base label followed by (14).
        com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SmoothedMovingAverage movingAverage = (com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SmoothedMovingAverage) castCore();
        if (movingAverage==null){
            return "";
        }
        int period = movingAverage.getPeriod();
        return super.label() + "(" + period + ")";
    }

    /**
     * The first value is the simple average of the first period prices,
     * every later value is (previous * (period - 1) + price) / period.
     * @param endIndex index of the bar to calculate
     */
    @Override
    public void calculateAt(int endIndex) {
        // Read before branching because both recursive branches blend this bar's price in; the
        // seed branch rereads it inside its loop.
        double close = getPriceSeries().valueAt(endIndex);
        int periods = getCore().getPeriod();
        // Seed bar: the window from endIndex down to 0 holds exactly period prices. For example,
        // period 3 with prices 1, 2, 3 gives (3 + 2 + 1) / 3 = 2 at index 2.
        if (endIndex == getCore().getPeriod() -1){
            // as for first EMA we use SMA
            double res = 0;
            for (int i = 0; i<getCore().getPeriod(); i ++){
                res += getPriceSeries().valueAt(endIndex - i);
            }
            getBuffers().get(getSeriesIndex()).setValue(endIndex, res/getCore().getPeriod());
        } else if (endIndex == getCore().getPeriod()){
            // for first calculation of EMA we just need value
            double prevEMA = getBuffers().get(getSeriesIndex()).valueAt(endIndex - 1);
            getBuffers().get(getSeriesIndex()).setValue(endIndex,(prevEMA * (periods - 1) + close)/periods);
        } else {
            // now we have an established EMA to calculate it
            double prevEMA = getBuffers().get(getSeriesIndex()).valueAt(endIndex - 1);
            // prevEMA * periods - prevEMA equals prevEMA * (periods - 1), so this is the same
            // update as the branch above.
            getBuffers().get(getSeriesIndex()).setValue(endIndex,(prevEMA * periods - prevEMA +close)/periods);
        }
    }

    @Override
    public List<Identifiable> createDrawings() {
        // A null config yields an empty settings list.
        com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SmoothedMovingAverage core = (com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SmoothedMovingAverage) castCore();
        if (core==null){
            return new ArrayList();
        }
        List<Identifiable> list = new ArrayList();

        int nameResID = core.getIndicatorType().getNameResID();
        list.add(new TitleItem(nameResID));
        Number number = Integer.valueOf(core.getPeriod());
        Number number2 = Integer.valueOf(1);
        Number number3 = Integer.valueOf(1000);
        SettingType settingType = com.lorrerel.utils.panel.SettingType.INTERVAL;
        // Period row: the current period is passed first, followed by 1 and 1000; a change stores
        // the new period on the config and then calls refresh.
        list.add(new NumberMinMax2(number, number2, number3, settingType,
                new Function1<Number, Unit>() {

                    public final void onPeriodChanged(Number it) {
                        core.setPeriod(it.intValue());
                        ExponentialMovingAverage.this.refresh();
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

        // Labels come from toString in enum order and are paired with the values list built from
        // the same values() order, so position i of items names position i of listValues.
        Collection arrayList = new ArrayList(values.length);
        for (PriceSource priceSource:values){

            arrayList.add(priceSource.toString());
        }

        List items = (List) arrayList;
        PriceSource[] enumValues = PriceSource.values();
        List listValues = ArraysKt.toList(enumValues);

        settingType = SettingType.DATA_TYPE;


        // Source row: a chosen source is stored on the config and the renderer is refreshed, just
        // like the period row.
        list.add(new EnumValue2(priceType, settingType, items, listValues,
                new Function1<PriceSource, Unit>() {

                    public final void onSourceChanged(PriceSource it) {
                        core.setPriceType(it);
                        ExponentialMovingAverage.this.refresh();
                    }

                    @Override
                    public Unit invoke(PriceSource p1) {
                        onSourceChanged(p1);
                        return Unit.INSTANCE;
                    }
                }));
        list.add(new LineDrawing.PaddingLine(null, 1, null));

        // Each indicator line gets its pen, then a time-shift row spanning -1000 to 1000; unlike
        // the rows above, a shift change only updates the line and does not call refresh.
        for (final IndicatorLine indicatorLine:core.getIndicatorLines()){
            list.add(indicatorLine.getPen());
            list.add(new LineDrawing.CenterLine(null, 1, null));
            number = Integer.valueOf(indicatorLine.getTimeShift());
            number2 = Integer.valueOf(-1000);
            number3 = Integer.valueOf(1000);
            settingType = SettingType.TIME_SHIFT;

            list.add(new NumberMinMax2(number, number2, number3,settingType,new Function1<Number, Unit>() {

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
