/*
 * Computes two oscillator lines from bar highs and lows and builds the settings rows for its
 * period and lines. The constructor adds two buffers sized to the bar count and then runs
 * recalculate. For each bar, calculateAt scans the last period bars for the highest high and the
 * lowest low and scores how recently each occurred as a percentage. The high score is written to
 * buffer 1 and the low score to buffer 0. The config is read through an Aroon cast, and the
 * settings callbacks write into that shared config.
 */
package com.lorrerel.view.main.chart.proChart.renderers.oscillators;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.Aroon;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class StochasticRenderer extends IndicatorRenderer {


    /**
     * A shared instance created through the marker constructor, since the no-argument constructor
     * is private.
     */
    public static final StochasticCompanion companion = new StochasticCompanion(null);

    public StochasticRenderer(IndicatorConfig core,
                              ChartBarCache cashItem) {
        super(core, cashItem);
        // One buffer per line; calculateAt writes to indexes 0 and 1, so both must exist before
        // recalculate runs.
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        getBuffers().add(new ValueSeries(cashItem.getBars().size()));
        recalculate();
    }

    @Override
    public String label() {
        return super.label() + "(" + getCore().getPeriod() + ")";
    }

    @Override
    public void calculateAt(int endIndex) {
        Aroon corePeriod = (Aroon) castCore();
        // Nothing is written when castCore gives null.
        if (corePeriod==null){
            return;
        }

        // The scan only reaches back to endIndex - (period - 1), yet the first bar written is
        // index period, so earlier bars stay unset.
        if (endIndex < corePeriod.getPeriod())
            return;

        // buffer 1 and buffer 0 get the share of the period elapsed since the highest high and the lowest low
        double currentLowest = getCashItem().getPrice(endIndex, PriceSource.low);
        double currentHighest = getCashItem().getPrice(endIndex, PriceSource.high);
        // Offsets count back from endIndex, starting at 0 for the current bar, whose own prices
        // seed the extremes.
        int lowestLastIndex = 0;
        int highestLastIndex = 0;
        for(int i = 1; i < corePeriod.getPeriod(); i++){
            double currentHighPrice = getCashItem().getPrice(endIndex-i, PriceSource.high);
            // Strict comparisons keep the most recent bar on ties, so equal older highs or lows do
            // not lower the score.
            if(currentHighPrice > currentHighest){
                currentHighest = currentHighPrice;
                highestLastIndex = i;
            }
            double currentLowPrice = getCashItem().getPrice(endIndex - i, PriceSource.low);
            if(currentLowPrice < currentLowest){
                currentLowest = currentLowPrice;
                lowestLastIndex = i;
            }
        }
        double point = corePeriod.getPeriod();
        // The score is (1 - offset / period) * 100. For example, period 5 with the highest high 2
        // bars back gives (1 - 0.4) * 100 = 60. The current bar scores 100, and the oldest scanned
        // bar scores 100 / period.
        getBuffers().get(1).setValue(endIndex, (((double)1 - ((double)highestLastIndex/ point )) * 100));
        getBuffers().get(0).setValue(endIndex, (((double)1 - ((double)lowestLastIndex / point)) * 100));

    }


    @Override
    public List<Identifiable> createDrawings() {
        List<Identifiable> result = new ArrayList();


        // Reads the config through getCore, rather than the Aroon cast used in calculateAt.
        int id = getCore().getIndicatorType().getNameResID();

        result.add(new TitleItem(id));
        Number min = Integer.valueOf(getCore().getPeriod());
        Number max = Integer.valueOf(2);
        Number min2 = Integer.valueOf(1000);
        SettingType type = SettingType.INTERVAL;
        // Despite their names, min holds the current period, while max and min2 hold 2 and 1000,
        // the same order the moving-average renderers use. A change sets the period on the config
        // and refreshes.
        result.add(new NumberMinMax2(min,max,min2 ,type, new Function1<Number, Unit>() {

            public final void onPeriodChanged(Number it) {
                getCore().setPeriod(it.intValue());
                StochasticRenderer.this.refresh();
            }

            @Override
            public Unit invoke(Number p1) {
                onPeriodChanged(p1);
                return Unit.INSTANCE;
            }
        }));
        // No center line follows the period row here, unlike in the moving-average renderers.
        result.add(new LineDrawing.PaddingLine(null, 1, null));
        // For each line: its pen, a center line, a time-shift row spanning -1000 to 1000 that
        // updates only the line, and then padding.
        for (final IndicatorLine indicatorLine:getCore().getIndicatorLines()){


            result.add(indicatorLine.getPen());
            result.add(new LineDrawing.CenterLine(null, 1, null));
            Number number = Integer.valueOf(indicatorLine.getTimeShift());

            Number number3 = Integer.valueOf(-1000);
            Number number4 = Integer.valueOf(1000);
            SettingType xx = SettingType.TIME_SHIFT;
            result.add(new NumberMinMax2(number, number3, number4, xx, new Function1<Number, Unit>() {

                public final void onShiftChanged(Number number) {
                    indicatorLine.setTimeShift(number.intValue());
                }

                @Override
                public Unit invoke(Number p1) {
                    onShiftChanged(p1);
                    return Unit.INSTANCE;
                }
            }));
            result.add(new LineDrawing.PaddingLine(null, 1, null));
        }
        return result;
    }




    /**
     * Holds no state or methods; only the marker constructor is public.
     */
    public static final class StochasticCompanion {
        private StochasticCompanion() {
        }

        public StochasticCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
