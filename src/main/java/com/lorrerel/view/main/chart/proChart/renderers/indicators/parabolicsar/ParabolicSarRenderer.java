/*
 * Computes a Parabolic SAR over the cached chart bars into two ValueSeries buffers, and builds the
 * settings drawings that edit its parameters. The constructor adds both buffers and runs
 * recalculate, which replaces them with empty series and calls prepare(0). prepare pads the
 * buffers with NaN up to the bar count and hands off to computeSar. Incremental updates through
 * calculateAt resume after the last reversal bar that computeSar recorded, seeded with the extreme
 * price saved at that reversal. The listeners attached in createDrawings write new settings into
 * the shared ParabolicSar config and call refresh on this renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.parabolicsar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend.ParabolicSar;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;

import java.util.ArrayList;
import java.util.List;

public final class ParabolicSarRenderer extends IndicatorRenderer {
      /**
       * Extreme price captured at the most recent reversal, used as the starting extreme when
       * computeSar resumes from a non-zero startIndex; NaN until a reversal occurs.
       */
      private double extremePrice;
      private boolean initialized;
      /**
       * Bar index of the most recent trend reversal; 0 means none is recorded, so calculateAt
       * recomputes from bar 0.
       */
      private int reversalIndex;
      public static final Companion Companion = new Companion(null);

      public ParabolicSarRenderer(IndicatorConfig core, ChartBarCache cashItem) {
         super(core, cashItem);
         extremePrice = Double.NaN;
         reversalIndex = 0;
         // Both slots must exist before recalculate, which replaces each existing slot instead of
         // adding new ones.
         getBuffers().add(new ValueSeries(0));
         getBuffers().add(new ValueSeries(0));
         recalculate();
         initialized = true;
      }

      // Buffer 0 holds the trend direction (1 up, -1 down), buffer 1 the SAR value.
      private void computeSar(int cashSize, int startIndex) {
         // With a null core or fewer than three bars nothing is written, so the buffers keep their
         // NaN padding.
         ParabolicSar core = (ParabolicSar) castCore();
         if(core != null) {
            if (cashSize >2) {
               double buffer2Value;
               // buffer2Value carries the current extreme point. On a fresh start bars 0 and 1
               // seed the trend: for example, lows 10 and 11, highs 12 and 13, and a close of 11.5
               // on bar 1 (at least 10) give an uptrend with SAR 10 and extreme 13.
               if (startIndex != 0) {
                  buffer2Value = extremePrice;
               }
               else if ((getCashItem().getPrice(1,  PriceSource.close)) >= (getCashItem().getPrice(0, PriceSource.low))) {
                  getBuffers().get(0).setValue(0, 1.0);
                  getBuffers().get(0).setValue(1, 1.0);
                  buffer2Value = Math.min((getCashItem().getPrice(0, PriceSource.low)), (getCashItem().getPrice(1, PriceSource.low)));

                  getBuffers().get(1).setValue(0, buffer2Value);
                  getBuffers().get(1).setValue(1, buffer2Value);
                  buffer2Value = Math.max(getCashItem().getPrice(0, PriceSource.high), getCashItem().getPrice(1, PriceSource.high)  );
               } else {

                  getBuffers().get(0).setValue(0, -1.0);
                  getBuffers().get(0).setValue(1, -1.0);

                  buffer2Value = Math.max(getCashItem().getPrice(0, PriceSource.high), getCashItem().getPrice(1, PriceSource.high));

                  getBuffers().get(1).setValue(0, buffer2Value);
                  getBuffers().get(1).setValue(1, buffer2Value);
                  buffer2Value =Math.min((getCashItem().getPrice(0, PriceSource.low)), (getCashItem().getPrice(1, PriceSource.low))) ;
               }
               // A reversal bar resets af to the step, so starting here at the step matches the
               // state right after a reversal, and a resume from reversalIndex + 1 continues with
               // the same af and extreme a full pass would reach.
               double af = core.getStepPeriod();
               // On a fresh start bars 0 and 1 are already seeded, so the loop begins at 2.
               int i = startIndex != 0 ? startIndex : 2;
               while(i < cashSize) {
                  double extremePriceTmp;
                  double afTmp;
                  double buffer1;
                  // Any value other than 1.0 in the previous trend slot, NaN included, is handled
                  // as a downtrend.
                  if(getBuffers().get(0).valueAt(i-1) != 1.0) {
                     // A new lower low becomes the extreme and raises af by one step up to the
                     // cap; with step 0.02 and max 0.2, af runs 0.02, 0.04, and so on, stopping at
                     // 0.2.
                     if(getCashItem().getPrice(i, PriceSource.low) < buffer2Value) {
                         extremePriceTmp = getCashItem().getPrice(i, PriceSource.low);
                         afTmp = Math.min(af + core.getStepPeriod(), core.getMaxStepPeriod());
                     } else {
                        afTmp = af;
                         extremePriceTmp = buffer2Value;
                     }
                     // The SAR moves toward the extreme by af times the gap, using af from before
                     // this bar's increment; for example, previous SAR 50, extreme 40 and af 0.02
                     // give 49.8.
                     buffer1 = getBuffers().get(1).valueAt(i-1)-af*((getBuffers().get(1).valueAt(i-1))-buffer2Value);
                     // buffer1 == buffer1 is false only for NaN, so a NaN SAR takes the reversal
                     // branch, as does a high reaching the SAR.
                     if(!(getCashItem().getPrice(i, PriceSource.high)>=buffer1) && buffer1 == buffer1) {
                        getBuffers().get(1).setValue(i, buffer1);
                        getBuffers().get(0).setValue(i, -1.0);
                     } else {

                        // On reversal the SAR jumps to the extreme reached so far, af resets to
                        // the step, the bar's high becomes the new extreme, and the bar is
                        // recorded for later resumes.
                        afTmp =core.getStepPeriod();
                        getBuffers().get(1).setValue(i, extremePriceTmp);
                        getBuffers().get(0).setValue(i, 1.0);
                        extremePriceTmp = getCashItem().getPrice(i, PriceSource.high) ;
                        this.reversalIndex = i;
                        this.extremePrice=extremePriceTmp;
                     }
                  } else {
                     // Mirror of the downtrend branch: a higher high extends the extreme and
                     // raises af, capped at the maximum.
                     if(getCashItem().getPrice(i, PriceSource.high)>buffer2Value) {
                        extremePriceTmp = getCashItem().getPrice(i, PriceSource.high);
                        afTmp = Math.min((core.getStepPeriod())+af,core.getMaxStepPeriod());
                     } else {
                        afTmp = af;
                        extremePriceTmp = buffer2Value;
                     }

                     // For example, previous SAR 40, extreme 50 and af 0.02 give 40.2; a low at or
                     // below that value, or a NaN result, reverses the trend to down.
                     buffer1 = getBuffers().get(1).valueAt(i-1)+af*(buffer2Value-(getBuffers().get(1).valueAt(i-1)));
                     if(!(getCashItem().getPrice(i, PriceSource.low)<=buffer1) && buffer1 == buffer1) {
                        getBuffers().get(1).setValue(i, buffer1);
                        getBuffers().get(0).setValue(i, 1.0);
                     } else {
                        afTmp =core.getStepPeriod();
                        getBuffers().get(1).setValue(i, extremePriceTmp);
                        getBuffers().get(0).setValue(i, -1.0);
                        extremePriceTmp = getCashItem().getPrice(i, PriceSource.low);
                        this.reversalIndex = i;
                        this.extremePrice=extremePriceTmp;
                     }
                  }

                  // The updated extreme and af take effect from the next bar.
                  buffer2Value = extremePriceTmp;
                  af = afTmp;
                  ++i;
               }

            }
         }
      }

       // Grows both buffers to the bar count before computing from startIndex.
       private void prepare(int startIndex) {
         int cashSize = getCashItem().getBars().size();
         // Only the first buffer's size is checked, and both buffers are appended together so they
         // stay the same length. Existing values are kept, because a resume reads the trend and
         // SAR of the bar before startIndex.
         if(cashSize > CollectionsKt.first(getBuffers()).size()){
            while(cashSize > CollectionsKt.first(getBuffers()).size()) {
               getBuffers().get(0).append(Double.NaN);
               getBuffers().get(1).append(Double.NaN);
            }
         }
         computeSar(cashSize, startIndex);
      }

      @Override
      public String label(){
         ParabolicSar core = (ParabolicSar)super.castCore();
         // For example, step 0.02 and max 0.2 give the base label followed by (0.02,0.2); the
         // label is empty without a ParabolicSar core.
         return core == null ? "" : super.label() + "(" + core.getStepPeriod() + "," + core.getMaxStepPeriod() + ")";
      }

      @Override
      public void calculateAt(int index) {
         // The index is ignored. Computation resumes from the bar after the last recorded
         // reversal, or starts from bar 0 when none is recorded.
         this.prepare(reversalIndex == 0 ? 0 : reversalIndex + 1);
      }

      @Override
      public List<Identifiable> createDrawings() {
         ParabolicSar core = (ParabolicSar)this.castCore();
         if(core == null) {
            return (List)(new ArrayList());
         } else {
            // Items follow a fixed order: the title, the step editor, the max step editor, then a
            // pen, spacer and time-shift editor for each indicator line. Both step editors range
            // from 0 to 100, and the time shift ranges from -1000 to 1000.
            List drawings = (List)(new ArrayList());
            drawings.add(new TitleItem(core.getIndicatorType().getNameResID()));
            drawings.add(new NumberMinMax2((double)core.getStepPeriod(), (double)0.0f, (double)100.0f, SettingType.SAR_STEP_INTERVAL, new StepPeriodListener(core, this)));
            drawings.add(new LineDrawing.CenterLine(null, 1, null));
            drawings.add(new NumberMinMax2((double)core.getMaxStepPeriod(), (double)0.0f, (double)100.0f, SettingType.SAR_MAX_STEP_INTERVAL, new MaxStepPeriodListener(core, this)));
            drawings.add(new LineDrawing.PaddingLine(null, 1, null));
            for (IndicatorLine line : core.getIndicatorLines()) {
               drawings.add(line.getPen());
               drawings.add(new LineDrawing.CenterLine(null, 1, null));
               drawings.add(new NumberMinMax2(Integer.valueOf(line.getTimeShift()), Integer.valueOf(-1000), Integer.valueOf(1000), SettingType.TIME_SHIFT, new TimeShiftListener(line)));
               drawings.add(new LineDrawing.PaddingLine(null, 1, null));
            }
            return drawings;
         }
      }

      @Override
      public IndicatorRenderer recalculate() {
         // Every buffer is replaced with an empty series, so prepare pads all bars with NaN and
         // computes from bar 0. The ready flag is cleared for the duration of that pass.
         int i=0;
         int len = getBuffers().size();
         while(i<len) {
            getBuffers().set(i, new ValueSeries(0));
            ++i;
         }
         this.setReady(false);
         this.prepare(0);
         this.setReady(true);
         return (IndicatorRenderer)this;
      }

      @Override
      public void resetValues() {
      }

      /**
       * Holds no members; the marker constructor only delegates to the private one.
       */
      public static final class Companion {
         private Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }
      }
   }
