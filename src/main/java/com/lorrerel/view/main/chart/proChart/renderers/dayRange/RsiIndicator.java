/*
 * Computes a money-flow style index from typical price and volume, using the period held in the
 * config cast to Mfi. When that cast yields null, calculateAt writes nothing and createDrawings
 * returns an empty list. Buffer 0 stores each bar's raw flow. Buffer 1 stores the index, written
 * only once a full period of earlier flows exists. The settings list edits the period (whose
 * handler also refreshes this renderer), the time shift of each line, and the upper, lower and
 * background parts of each range.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.ChartIndex;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorRange;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Mfi;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;

import java.util.ArrayList;
import java.util.List;

public final class RsiIndicator extends IndicatorRenderer {
   public static final RsiIndicator.Companion Companion = new RsiIndicator.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);

   public RsiIndicator(IndicatorConfig core, ChartBarCache cashItem) {
      super(core, cashItem);
      Intrinsics.checkNotNullParameter(core, "core");
      Intrinsics.checkNotNullParameter(cashItem, "cashItem");
      // Slot 0 (raw flow) and slot 1 (index) must both exist before recalculate runs.
      this.getBuffers().add(new ValueSeries(cashItem.getBars().size()));
      this.getBuffers().add(new ValueSeries(cashItem.getBars().size()));
      this.recalculate();
   }

   @Override
   public List<Identifiable> createDrawings() {
      Mfi mfi = (Mfi)this.castCore();
      if(mfi == null) {
         return (List)(new ArrayList());
      } else {
         List<Identifiable> items = (List)(new ArrayList());
         items.add(new TitleItem(mfi.getIndicatorType().getNameResID()));
         // The period is bounded to 1..1000. Unlike the line and range handlers, this handler
         // refreshes the renderer after storing the period.
         items.add(new NumberMinMax2((Number)(mfi.getPeriod()), (Number)(1), (Number)(1000), SettingType.INTERVAL, (kotlin.jvm.functions.Function1)(new RsiPeriodChangeHandler(mfi, this))));
         items.add(new LineDrawing.PaddingLine(null, 1, null));

         for(IndicatorLine line : mfi.getIndicatorLines()) {
            Identifiable pen = (Identifiable)line.getPen();
            items.add(pen);
            items.add(new LineDrawing.CenterLine(null, 1, null));
            NumberMinMax2 timeShift = new NumberMinMax2((Number)(line.getTimeShift()), (Number)(-1000), (Number)(1000), SettingType.TIME_SHIFT, (kotlin.jvm.functions.Function1)(new RsiTimeShiftChangeHandler(line)));
            items.add(timeShift);
            items.add(new LineDrawing.PaddingLine(null, 1, null));
         }

         // Each range contributes its upper pen and value, lower pen and value, and background.
         // Both values may take any finite double.
         for(IndicatorRange range : mfi.getIndicatorRanges()) {
            Identifiable pen = (Identifiable)range.getUpperPen();
            items.add(pen);
            items.add(new LineDrawing.CenterLine(null, 1, null));
            NumberMinMax2 valueItem = new NumberMinMax2((Number)(range.getUpperValue()), (Number)(-1.7976931348623157E308D), (Number)(Double.MAX_VALUE), SettingType.VALUE, (kotlin.jvm.functions.Function1)(new RsiUpperValueChangeHandler(range)));
            items.add(valueItem);
            items.add(new LineDrawing.CenterLine(null, 1, null));
            pen = (Identifiable)range.getLowerPen();
            items.add(pen);
            items.add(new LineDrawing.CenterLine(null, 1, null));
            valueItem = new NumberMinMax2((Number)(range.getLowerValue()), (Number)(-1.7976931348623157E308D), (Number)(Double.MAX_VALUE), SettingType.VALUE, (kotlin.jvm.functions.Function1)(new RsiLowerValueChangeHandler(range)));
            items.add(valueItem);
            items.add(new LineDrawing.CenterLine(null, 1, null));
            pen = (Identifiable)range.getBackground();
            items.add(pen);
            items.add(new LineDrawing.PaddingLine(null, 1, null));
         }

         return items;
      }
   }

   @Override
   public String label() {
      // Shows the period from the base config in parentheses after the inherited label.
      return super.label() + "(" + this.getCore().getPeriod() + ")";
   }

   @Override
   public void calculateAt(int i) {
      Mfi mfi = (Mfi)this.castCore();
      if(mfi != null) {
         // raw money flow: typical price times volume
         double typicalPrice = this.getCashItem().getPrice(i, PriceSource.typical) * this.getCashItem().getValue(i, ChartIndex.VOLUME_INDEX);
         ((ValueSeries)this.getBuffers().get(0)).setValue(i, typicalPrice);
         // Requiring i >= period keeps the oldest comparison, at index i - period, in range.
         // Earlier bars leave buffer 1 unwritten.
         if(i >= mfi.getPeriod()) {
            double curRsi = 0.0D;
            double lossRsi = 0.0D;

            for(int j = 0; j < mfi.getPeriod(); ++j) {
               // Each step compares the flow at i - j with the one just before it. A rise adds the
               // current flow to the positive sum and a fall adds it to the negative sum; equal
               // flows count toward neither.
               double last = ((ValueSeries)this.getBuffers().get(0)).valueAt(i - j - 1);
               double value = ((ValueSeries)this.getBuffers().get(0)).valueAt(i - j);
               if(value > last) {
                  curRsi += value;
               } else if(value < last) {
                  lossRsi += value;
               }
            }

            // without negative flow the index is pinned at 100
            if(lossRsi == 0.0D) {
               ((ValueSeries)this.getBuffers().get(1)).setValue(i, (double)100);
            } else {
               ValueSeries rsiSeries = (ValueSeries)this.getBuffers().get(1);
               double hundred = (double)100;
               // Worked case, with period 2 and flows 100, 120, 110 at bars 0..2. At bar 2, the
               // fall to 110 makes the negative sum 110 and the rise to 120 makes the positive sum
               // 120. The ratio is about 1.0909, so 100 - 100 / 2.0909 is about 52.17.
               rsiSeries.setValue(i, hundred - hundred / ((double)1 + curRsi / lossRsi));
            }
         }

      }
   }

   /**
    * Holds no state. The constructor taking kotlin.jvm.internal.DefaultConstructorMarker ignores its argument.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
