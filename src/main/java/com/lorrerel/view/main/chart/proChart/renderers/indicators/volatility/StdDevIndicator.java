/*
 * Computes a rolling sample standard deviation of a chosen bar price around a moving average and
 * exposes its settings as editable drawings. A private average renderer, chosen by the
 * BollingerBands settings' average type and period, is rebuilt whenever the settings or the bars
 * change. recalculate binds that renderer to the same bar cache and recomputes it before this
 * indicator's own pass. The listeners created in createDrawings write changes back to the shared
 * BollingerBands object and then call refresh.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility;

import kotlin.collections.ArraysKt;

import com.lorrerel.utils.panel.LineDrawing;
import com.lorrerel.utils.panel.PriceSource;
import com.lorrerel.utils.panel.SettingType;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.EnumValue2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorLine;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.NumberMinMax2;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.TitleItem;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ModifiedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.WeightedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.volatility.BollingerBands;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ExponentialAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.LinearWeightedAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ModifiedAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.MovingAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageTypes.AverageType;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable;
import com.lorrerel.view.main.chart.proChart.series.ValueSeries;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Standard deviation indicator.
 * <p>
 * Calculates the sample standard deviation of the chosen price around its moving average
 * over the configured period.
 */
public final class StdDevIndicator extends IndicatorRenderer {
  public static final Companion Companion = new Companion(null);
  /**
   * Average the deviations are measured from; null until a rebuild finds BollingerBands settings,
   * and replaced by a new instance on every successful rebuild.
   */
  private IndicatorRenderer movingAverage;

  public StdDevIndicator(IndicatorConfig core, ChartBarCache cashItem) {
    super(core, cashItem);
    Intrinsics.checkNotNullParameter(core, "core");
    Intrinsics.checkNotNullParameter(cashItem, "cashItem");
    // The single output series, sized to the current bar count; it must exist before recalculate,
    // because calculateAt writes to buffer 0.
    getBuffers().add(new ValueSeries(cashItem.getBars().size()));
    // Built before the first recalculate so that recalculate can bind and fill it.
    rebuildMovingAverage();
    recalculate();
  }

  /**
   * Makes a fresh average renderer from the current settings: the type picks the config and
   * renderer classes, the config takes the settings' period, and the renderer uses the current bar
   * cache. If castCore returns null, the previous renderer is kept.
   */
  private final void rebuildMovingAverage() {
    BollingerBands bands = (BollingerBands) castCore();
    if (bands == null) {
      return;
    }
    AverageType averageType = bands.getMovingAverageType();
    MovingAverageRenderer renderer;
    switch (averageType) {
      case SIMPLE: {
        SimpleMovingAverage sma = new SimpleMovingAverage();
        sma.setPeriod(bands.getPeriod());
        IndicatorConfig config = (IndicatorConfig) sma;
        ChartBarCache cashItem = getCashItem();
        renderer = new com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.SimpleMovingAverage(config, cashItem);
        break;
      }
      case EXPONENTIAL: {
        ExponentialMovingAverage ema = new ExponentialMovingAverage();
        ema.setPeriod(bands.getPeriod());
        IndicatorConfig config = (IndicatorConfig) ema;
        ChartBarCache cashItem = getCashItem();
        renderer = new ExponentialAverageRenderer(config, cashItem);
        break;
      }
      case MODIFIED: {
        ModifiedMovingAverage mma = new ModifiedMovingAverage();
        mma.setPeriod(bands.getPeriod());
        IndicatorConfig config = (IndicatorConfig) mma;
        ChartBarCache cashItem = getCashItem();
        renderer = new ModifiedAverageRenderer(config, cashItem);
        break;
      }
      case LINEAR_WEIGHTED: {
        WeightedMovingAverage wma = new WeightedMovingAverage();
        wma.setPeriod(bands.getPeriod());
        IndicatorConfig config = (IndicatorConfig) wma;
        ChartBarCache cashItem = getCashItem();
        renderer = new LinearWeightedAverageRenderer(config, cashItem);
        break;
      }
      default:
        // Reached for any type other than the four handled above, so a new AverageType needs its
        // own case here.
        throw new NoWhenBranchMatchedException();
    }
    this.movingAverage = (IndicatorRenderer) renderer;
  }

  @Override
  public String label() {
    // For example, a base label L with period 20 becomes L(20).
    return super.label() + "(" + getCore().getPeriod() + ")";
  }

  @Override
  public void calculateAt(int position) {
    BollingerBands bands = (BollingerBands) castCore();
    if (bands == null) {
      return;
    }
    // not enough price data for a full period yet
    if (position < bands.getPeriod() - 1) {
      // With period 20, positions 0 to 18 are skipped and the first value lands at 19, covering
      // bars 0 to 19; skipped slots keep whatever the buffer already held.
      return;
    }

    // updating moving average
    IndicatorRenderer averageRenderer = this.movingAverage;
    if (averageRenderer != null) {
      // The average at this position is computed first, so the value read below is current rather
      // than left over from an earlier pass.
      averageRenderer.calculateAt(position);
    }
    double retval = 0.0;
    IndicatorRenderer averageSource = this.movingAverage;
    if (averageSource != null) {
      ArrayList<ValueSeries> averageBuffers = averageSource.getBuffers();
      if (averageBuffers != null) {
        ValueSeries averageSeries = averageBuffers.get(0);
        if (averageSeries != null) {
          double average = averageSeries.valueAt(position);
          int period = bands.getPeriod();
          // Sums the squared deviations of the prices from position back to position - period + 1,
          // all of which are at least 0 after the guard above, then divides by period - 1 for the
          // sample form. For example, period 3 with prices 1, 2, 3 and average 2 gives 1 + 0 + 1 =
          // 2; 2 / 2 = 1, and the square root is 1. A NaN average yields NaN.
          for (int offset = 0; offset < period; offset++) {
            retval += Math.pow(this.getCashItem().getPrice(position - offset, bands.getPriceType()) - average, 2.0);
          }
          ((ValueSeries) this.getBuffers().get(0)).setValue(position, Math.sqrt(retval / (bands.getPeriod() - 1)));
        }
      }
    }
  }

  @Override
  public List<Identifiable> createDrawings() {
    BollingerBands bands = (BollingerBands) castCore();
    if (bands == null) {
      return (List) (new ArrayList());
    }
    List<Identifiable> drawings = (List) (new ArrayList());
    drawings.add(new TitleItem(bands.getIndicatorType().getNameResID()));
    drawings.add(new NumberMinMax2((Number) Integer.valueOf(bands.getPeriod()), (Number) Integer.valueOf(2),
        (Number) Integer.valueOf(1000), SettingType.INTERVAL, (Function1) (new PeriodListener(bands, this))));
    drawings.add(new LineDrawing.PaddingLine((java.util.UUID) null, 1, (DefaultConstructorMarker) null));

    PriceSource priceType = bands.getPriceType();
    PriceSource[] priceSources = PriceSource.values();
    Collection priceNames = (Collection) (new ArrayList(priceSources.length));
    for (PriceSource source : priceSources) {
      priceNames.add(source.toString());
    }
    List priceNameList = (List) priceNames;
    // Names and values both come from values() in declaration order, so index i of one list
    // matches index i of the other.
    List priceValues = ArraysKt.toList(PriceSource.values());
    drawings.add(new EnumValue2(priceType, SettingType.DATA_TYPE, priceNameList, priceValues,
        (Function1) (new PriceTypeListener(bands, this))));
    drawings.add(new LineDrawing.PaddingLine((java.util.UUID) null, 1, (DefaultConstructorMarker) null));

    AverageType averageType = bands.getMovingAverageType();
    AverageType[] averageTypes = AverageType.values();
    Collection averageNames = (Collection) (new ArrayList(averageTypes.length));
    for (AverageType type : averageTypes) {
      averageNames.add(type.toString());
    }
    List averageNameList = (List) averageNames;
    // Same index pairing as for the price sources above.
    List averageValues = ArraysKt.toList(AverageType.values());
    drawings.add(new EnumValue2(averageType, SettingType.TYPE_OF_MOV_AVG, averageNameList, averageValues,
        (Function1) (new MovingAverageListener(bands, this))));
    drawings.add(new LineDrawing.PaddingLine((java.util.UUID) null, 1, (DefaultConstructorMarker) null));

    for (IndicatorLine line : bands.getIndicatorLines()) {
      drawings.add(line.getPen());
      drawings.add(new LineDrawing.CenterLine((java.util.UUID) null, 1, (DefaultConstructorMarker) null));
      drawings.add(new NumberMinMax2((Number) Integer.valueOf(line.getTimeShift()), (Number) Integer.valueOf(-1000),
          (Number) Integer.valueOf(1000), SettingType.TIME_SHIFT, (Function1) (new ShiftListener(line))));
      drawings.add(new LineDrawing.PaddingLine((java.util.UUID) null, 1, (DefaultConstructorMarker) null));
    }
    return drawings;
  }

  @Override
  public void replaceCashItem(ChartBarCache cashItem) {
    Intrinsics.checkNotNullParameter(cashItem, "cashItem");
    super.replaceCashItem(cashItem);
    rebuildMovingAverage();
    recalculate();
  }

  @Override
  public IndicatorRenderer recalculate() {
    // the moving average works on the same bars as this indicator
    IndicatorRenderer averageRenderer = this.movingAverage;
    if (averageRenderer != null) {
      averageRenderer.setCashItem(this.getCashItem());
    }

    averageRenderer = this.movingAverage;
    if (averageRenderer != null) {
      // Done before super.recalculate, so the average is refreshed ahead of this indicator's own
      // pass.
      averageRenderer.recalculate();
    }

    return super.recalculate();
  }

  @Override
  public void resetValues() {
    if (!this.isReady()) {
      return;
    }

    IndicatorRenderer averageRenderer = this.movingAverage;
    if (averageRenderer != null) {
      ArrayList<ValueSeries> averageBuffers = averageRenderer.getBuffers();
      if (averageBuffers != null) {
        Iterator<ValueSeries> iterator = averageBuffers.iterator();

        while (iterator.hasNext()) {
          ValueSeries series = iterator.next();
          series.append(Double.NaN);
        }
      }
    }

    super.resetValues();
  }

  @Override
  public void refresh() {
    rebuildMovingAverage();
    super.refresh();
  }

  /**
   * Holds no members besides its constructors; the marker constructor only delegates to the
   * private one.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
