/*
 * Computes a volume-driven index and an exponential average of it for each bar, and builds the
 * settings rows that edit its parameters. Parameters come from the config cast to Pvi; when that
 * cast yields null, calculateAt writes nothing and createDrawings returns an empty list. Buffer 0
 * holds the index and buffer 1 its average. recalculate rebuilds both from bar 0 upward, because
 * calculateAt and updateEma read the entry at i - 1. Each settings row carries a handler that
 * writes a new value straight into the Pvi config or one of its lines.
 */
package com.lorrerel.view.main.chart.proChart.renderers.dayRange;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.ChartIndex;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Pvi;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class EmaIndicator extends IndicatorRenderer {
   public static final EmaIndicator.Companion Companion = new EmaIndicator.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);

   public EmaIndicator(IndicatorConfig core, ChartBarCache cashItem) {
      super(core, cashItem);
      Intrinsics.checkNotNullParameter(core, "core");
      Intrinsics.checkNotNullParameter(cashItem, "cashItem");
      // Both slots must exist before recalculate runs, because recalculate only replaces slots
      // that already exist by index and never adds any. Slot 0 holds the index and slot 1 the
      // average.
      this.getBuffers().add(new ValueSeries(cashItem.getBars().size()));
      this.getBuffers().add(new ValueSeries(cashItem.getBars().size()));
      this.recalculate();
   }

   // seeds the average with a simple mean over the first period, then smooths exponentially
   private final void updateEma(int i) {
      Pvi pvi = (Pvi)this.castCore();
      if(pvi != null) {
         // At i == period - 1 the raw values at indices 0 through i are all present, so their mean
         // seeds the average.
         if(i == pvi.getPeriod() - 1) {
            double emaSum = 0.0D;

            for(int j = 0; j < pvi.getPeriod(); ++j) {
               emaSum += ((ValueSeries)this.getBuffers().get(0)).valueAt(i - j);
            }

            ((ValueSeries)this.getBuffers().get(1)).setValue(i, emaSum / (double)pvi.getPeriod());
         } else {
            double value = ((ValueSeries)this.getBuffers().get(0)).valueAt(i);
            // The smoothing factor is 2 / (period + 1). With period 9, k = 0.2, so a previous
            // average of 100 and a value of 110 give 100 + 0.2 * 10 = 102.
            double k = (double)2 / (double)(pvi.getPeriod() + 1);
            double lastEmaValue = ((ValueSeries)this.getBuffers().get(1)).valueAt(i - 1);
            ((ValueSeries)this.getBuffers().get(1)).setValue(i, lastEmaValue + k * (value - lastEmaValue));
         }

      }
   }

   @Override
   public String label() {
      // Puts the configured period in parentheses after the inherited label, so period 14 adds
      // (14).
      return super.label() + "(" + this.getCore().getPeriod() + ")";
   }

   @Override
   public void calculateAt(int i) {
      Pvi pviCore = (Pvi)this.castCore();
      if(pviCore != null) {
         // Bar 0 has no predecessor, so the index starts at the configured start value and no
         // average is computed for it.
         if(i == 0) {
            ((ValueSeries)this.getBuffers().get(0)).setValue(i, (double)pviCore.getStartIndex());
         } else {
            double lastVolume = this.getCashItem().getValue(i - 1, ChartIndex.VOLUME_INDEX);
            double currentVolume = this.getCashItem().getValue(i, ChartIndex.VOLUME_INDEX);
            double pvi = ((ValueSeries)this.getBuffers().get(0)).valueAt(i - 1);
            // the index only moves on bars whose volume rose
            if(currentVolume > lastVolume) {
               double currentPrice = this.getCashItem().getPrice(i, pviCore.getPriceType());
               double lastPrice = this.getCashItem().getPrice(i - 1, pviCore.getPriceType());
               // This is the relative change of the chosen price. From 50 to 51 it is 0.02, which
               // lifts an index of 1000 to 1020. A previous price of zero makes the ratio infinite
               // or NaN under double arithmetic.
               double price_change_percentage = (currentPrice - lastPrice) / lastPrice;
               pvi += price_change_percentage * pvi;
            }

            ((ValueSeries)this.getBuffers().get(0)).setValue(i, pvi);
            // The average is updated only after buffer 0 holds this bar's index, because updateEma
            // reads that entry.
            this.updateEma(i);
         }
      }
   }

   @Override
   public List<Identifiable> createDrawings() {
      Pvi pvi = (Pvi)this.castCore();
      if(pvi == null) {
         return (List)(new ArrayList());
      } else {
         List<Identifiable> items = (List)(new ArrayList());
         items.add(new TitleItem(pvi.getIndicatorType().getNameResID()));
         // The period field is bounded to 2..1000. Its handler only stores the new value in the
         // config and starts no recalculation.
         NumberMinMax2 periodItem = new NumberMinMax2((Number)(pvi.getPeriod()), (Number)(2), (Number)(1000), SettingType.INTERVAL, (kotlin.jvm.functions.Function1)(new EmaPeriodChangeHandler(pvi)));
         items.add(periodItem);
         items.add(new LineDrawing.PaddingLine(null, 1, null));
         PriceSource priceType = pvi.getPriceType();
         PriceSource[] sources = PriceSource.values();
         // Display names are built in the same order as PriceSource.values(), so each name lines
         // up with the value at the same position in valueList.
         Collection names = (Collection)(new ArrayList(sources.length));

         for(int index = 0; index < sources.length; ++index) {
            PriceSource source = sources[index];
            String name = source.toString();
            names.add(name);
         }

         List nameList = (List)names;
         List valueList = ArraysKt.toList((Object[])PriceSource.values());
         EnumValue2 priceTypeItem = new EnumValue2(priceType, SettingType.DATA_TYPE, nameList, valueList, (kotlin.jvm.functions.Function1)(new EmaPriceTypeChangeHandler(pvi)));
         items.add(priceTypeItem);
         items.add(new LineDrawing.PaddingLine(null, 1, null));
         // The start value field is bounded to 1..Integer.MAX_VALUE. It supplies the index value
         // written at bar 0.
         NumberMinMax2 startIndexItem = new NumberMinMax2((Number)(pvi.getStartIndex()), (Number)(1), (Number)(Integer.MAX_VALUE), SettingType.START_INDEX, (kotlin.jvm.functions.Function1)(new EmaStartIndexChangeHandler(pvi)));
         items.add(startIndexItem);
         items.add(new LineDrawing.PaddingLine(null, 1, null));

         // Each indicator line gets one group: its pen, a divider, and a time-shift field in
         // -1000..1000 bound to that line.
         for(IndicatorLine line : pvi.getIndicatorLines()) {
            Identifiable pen = (Identifiable)line.getPen();
            items.add(pen);
            items.add(new LineDrawing.CenterLine(null, 1, null));
            NumberMinMax2 timeShift = new NumberMinMax2((Number)(line.getTimeShift()), (Number)(-1000), (Number)(1000), SettingType.TIME_SHIFT, (kotlin.jvm.functions.Function1)(new EmaTimeShiftChangeHandler(line)));
            items.add(timeShift);
            items.add(new LineDrawing.PaddingLine(null, 1, null));
         }

         return items;
      }
   }

   @Override
   public IndicatorRenderer recalculate() {
      // The renderer is marked not ready while buffers are rebuilt, and ready again only after
      // every bar has been computed.
      this.setReady(false);
      int index = 0;

      for(int bufferCount = this.getBuffers().size(); index < bufferCount; ++index) {
         ArrayList buffers = (ArrayList)this.getBuffers();
         // Each fresh series is sized to the current bar count, so the buffers follow any bars
         // added or removed since the last pass.
         ValueSeries series = new ValueSeries(this.getCashItem().getBars().size());
         buffers.set(index, series);
      }

      index = 0;

      // Ascending order is required, because each bar reads its predecessor's index and average.
      for(int barCount = this.getCashItem().getBars().size(); index < barCount; ++index) {
         this.calculateAt(index);
      }

      this.setReady(true);
      return (IndicatorRenderer)this;
   }

   /**
    * A stateless holder reachable through the static Companion field; it adds no behaviour.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
