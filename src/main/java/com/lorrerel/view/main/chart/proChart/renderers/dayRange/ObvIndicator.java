/*
 * Computes a running volume total per bar in a single buffer, adding a bar's volume when its close
 * rose over the previous close and subtracting it when the close fell. Bar 0 is NaN. On the first
 * bar after a NaN total, the total is seeded from the previous bar's volume. The settings list
 * holds only a title and, for each indicator line, a pen and a time-shift field.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.utils.StringUnescaper.NumberUtils;
import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.ChartIndex;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;

import java.util.ArrayList;
import java.util.List;

public final class ObvIndicator extends IndicatorRenderer {
   public static final ObvIndicator.Companion Companion = new ObvIndicator.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);

   public ObvIndicator(IndicatorConfig core, ChartBarCache cashItem) {
      super(core, cashItem);
      Intrinsics.checkNotNullParameter(core, "core");
      Intrinsics.checkNotNullParameter(cashItem, "cashItem");
      // The single output slot is added before the constructor's recalculate fills it.
      this.getBuffers().add(new ValueSeries(cashItem.getBars().size()));
      this.recalculate();
   }

   @Override
   public List<Identifiable> createDrawings() {
      List<Identifiable> items = (List)(new ArrayList());
      items.add(new TitleItem(this.getCore().getIndicatorType().getNameResID()));

      // Each indicator line gets its pen, a divider and a time-shift field limited to -1000..1000.
      for(IndicatorLine line : this.getCore().getIndicatorLines()) {
         Identifiable pen = (Identifiable)line.getPen();
         items.add(pen);
         items.add(new LineDrawing.CenterLine(null, 1, null));
         NumberMinMax2 timeShift = new NumberMinMax2((Number)(line.getTimeShift()), (Number)(-1000), (Number)(1000), SettingType.TIME_SHIFT, (kotlin.jvm.functions.Function1)(new ObvTimeShiftChangeHandler(line)));
         items.add(timeShift);
         items.add(new LineDrawing.PaddingLine(null, 1, null));
      }

      return items;
   }

   @Override
   public void calculateAt(int i) {
      // Bar 0 has no previous close to compare, so it is set to NaN. That NaN sends bar 1 into the
      // seeding branch below.
      if(i == 0) {
         ((ValueSeries)this.getBuffers().get(0)).setValue(i, Double.NaN);
      } else {
         double currentVolume = this.getCashItem().getValue(i, ChartIndex.VOLUME_INDEX);
         double obvSum = ((ValueSeries)this.getBuffers().get(0)).valueAt(i - 1);
         // lastValue is the close of bar i and currentValue the close of bar i - 1, so the tests
         // below ask whether the close rose or fell from the previous bar.
         double lastValue = super.getCashItem().getPrice(i, PriceSource.close);
         double currentValue = super.getCashItem().getPrice(i - 1, PriceSource.close);
         // The seed volume comes from bar i - 1 of the bar list, not from the cache column used
         // for currentVolume.
         double volume = super.getCashItem().getBars().get(i - 1).getVolume();
         // without a running total yet, start from the previous bar's volume
         if(Double.isNaN(obvSum)) {
            if(NumberUtils.isNotNaN(volume)) {
               ((ValueSeries)this.getBuffers().get(0)).setValue(i, volume);
            } else {
               ((ValueSeries)this.getBuffers().get(0)).setValue(i, Double.NaN);
            }

         } else {
            // A NaN volume leaves the total unchanged, and so do equal closes. For example, a
            // total of 5000 with the close moving from 10 to 11 on volume 300 gives 5300; a fall
            // gives 4700.
            if(!Double.isNaN(currentVolume)) {
               if(lastValue > currentValue) {
                  obvSum += currentVolume;
               } else if(lastValue < currentValue) {
                  obvSum -= currentVolume;
               }
            }

            ((ValueSeries)this.getBuffers().get(0)).setValue(i, obvSum);
         }
      }
   }

   /**
    * A stateless holder reachable through the static Companion field.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
