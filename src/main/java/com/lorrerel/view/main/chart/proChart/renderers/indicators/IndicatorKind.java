/*
 * Maps each chart indicator kind to its numeric key, category, display strings, config class and
 * renderer. A caller can resolve a kind from a stored key with findByKey, or list the kinds of one
 * category with listByType. For a chosen kind, classType or create supplies its config, and
 * createIndicator pairs that config, or a fresh default of the same class, with a renderer over
 * the given ChartBarCache. All state is fixed per constant. The lookup helpers sit on the static
 * Companion object, and each per-constant method switches over all 26 constants.
 */
package com.lorrerel.view.main.chart.proChart.renderers.indicators;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.view.main.chart.proChart.ChartBarCache;
import com.lorrerel.view.main.chart.proChart.indicators.EIndicatorType;
import com.lorrerel.view.main.chart.proChart.renderers.core.IndicatorConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.BollingerBandsConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.BollingerBandsFillConfig;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.config.bands.ChannelConfig;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ExponentialMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.ModifiedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SimpleMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.SmoothedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.movingaverage.WeightedMovingAverage;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.Aroon;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.ChandeMomentumOscillator;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.CommodityChannelIndex;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.Momentum;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.MovingAverageConvergenceDivergence;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.RateOfChange;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.RelativeStrengthIndex;
import com.lorrerel.view.main.chart.proChart.renderers.oscillator.SSOToolCore;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.pivotpoints.PivotPoints;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend.Adx;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend.Ichimoku;
import com.lorrerel.view.main.chart.proChart.renderers.studies.core.trend.ParabolicSar;
import com.lorrerel.view.main.chart.proChart.renderers.volatility.Atr;
import com.lorrerel.view.main.chart.proChart.renderers.volatility.BollingerBands;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Mfi;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Obv;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Pvi;
import com.lorrerel.view.main.chart.proChart.renderers.volume.Vwap;
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.bands.BollingerRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.bands.DonchianRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.bands.MovingAverageBandRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ExponentialAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.LinearWeightedAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ModifiedAverageRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.oscillators.CciRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.oscillators.MacdRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.oscillators.MomentumRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.oscillators.RocRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.oscillators.RsiRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.oscillators.RsiRenderer2;
import com.lorrerel.view.main.chart.proChart.renderers.oscillators.StochasticRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.parabolicsar.AdxRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.parabolicsar.IchimokuRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.parabolicsar.ParabolicSarRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility.AtrIndicatorView;
import com.lorrerel.view.main.chart.proChart.renderers.indicators.volatility.StdDevIndicator;
import com.lorrerel.view.main.chart.proChart.renderers.dayRange.DayRangeRenderer;
import com.lorrerel.view.main.chart.proChart.renderers.dayRange.EmaIndicator;
import com.lorrerel.view.main.chart.proChart.renderers.dayRange.ObvIndicator;
import com.lorrerel.view.main.chart.proChart.renderers.dayRange.RsiIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.oscillator.StochasticIndicator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Each constant fixes two things at declaration: an integer key, used for lookup by findByKey, and
 * an EIndicatorType category, used for grouping by listByType. Adding a constant means adding a
 * case to shortName, getNameResID, classType and createIndicator.
 */
public enum IndicatorKind {
    /**
     * Keys run 0 to 25 in declaration order, so here each key equals the constant's ordinal.
     * Lookup reads the key field, not the ordinal, so reordering constants keeps stored keys valid
     * as long as each constant keeps its number.
     */
    BB(0, EIndicatorType.CHANNELS),
    CHANNEL(1, EIndicatorType.CHANNELS),
    BBF(2, EIndicatorType.CHANNELS),
    EMA(3, EIndicatorType.MOVING_AVARAGES),
    MMA(4, EIndicatorType.MOVING_AVARAGES),
    SMMA(5, EIndicatorType.MOVING_AVARAGES),
    LWMA(6, EIndicatorType.MOVING_AVARAGES),
    SMA(7, EIndicatorType.MOVING_AVARAGES),
    ICH(8, EIndicatorType.TREND),
    SAR(9, EIndicatorType.TREND),
    ADX(10, EIndicatorType.TREND),
    MACD(11, EIndicatorType.OSCILATORS),
    CCI(12, EIndicatorType.OSCILATORS),
    CMO(13, EIndicatorType.OSCILATORS),
    AROON(14, EIndicatorType.OSCILATORS),
    RSI(15, EIndicatorType.OSCILATORS),
    ROC(16, EIndicatorType.OSCILATORS),
    MOMENTUM(17, EIndicatorType.OSCILATORS),
    ATR(18, EIndicatorType.VOLATILITY),
    SD(19, EIndicatorType.VOLATILITY),
    MFI(20, EIndicatorType.VOLUME),
    OBV(21, EIndicatorType.VOLUME),
    PVI(22, EIndicatorType.VOLUME),
    TRADING_CENTRAL(23, EIndicatorType.OTHER),
    SSO(24, EIndicatorType.OSCILATORS),
    VWAP(25, EIndicatorType.OTHER);

    /**
     * Numeric identity of the kind. It stays unique only by convention: if two constants shared a
     * key, findByKey would return the one declared first.
     */
    private final int key;
    /**
     * Category that listByType filters on. It is never null because every constant passes an
     * EIndicatorType constant.
     */
    private final EIndicatorType type;

    /**
     * Single shared instance through which the static-style helpers are called, as
     * IndicatorKind.Companion.findByKey(...). No other instance can be made because Companion's
     * constructor is private.
     */
    public static final IndicatorKind.Companion Companion = new IndicatorKind.Companion();

    /**
     * Enum constructors run once per constant at class initialization, so key and type are set
     * before any method can read them.
     */
    private IndicatorKind(int key, EIndicatorType type) {
        this.key = key;
        this.type = type;
    }

    public final int getKey() {
        return this.key;
    }

    public final EIndicatorType getType() {
        return this.type;
    }

    /**
     * Picks the short-name string id for this constant, then resolves it to text through
     * AppResources at call time. Each call performs a fresh lookup with no caching, and the
     * comparator behind listByType calls this once per compared constant.
     */
    public final String shortName() {
        // Starts at 0. Every one of the 26 constants has a case below that overwrites it before
        // the lookup.
        int indicatorNameId = 0;

        switch (this) {
            case BB:
                indicatorNameId = R.string.indicator_short_name_BB;
                break;
            case CHANNEL:
                indicatorNameId = R.string.indicator_short_name_CHANNEL;
                break;
            case BBF:
                indicatorNameId = R.string.indicator_short_name_BBF;
                break;
            case EMA:
                indicatorNameId = R.string.indicator_short_name_EMA;
                break;
            case MMA:
                indicatorNameId = R.string.indicator_short_name_MMA;
                break;
            case SMMA:
                indicatorNameId = R.string.indicator_short_name_SMMA;
                break;
            case LWMA:
                indicatorNameId = R.string.indicator_short_name_LWMA;
                break;
            case SMA:
                indicatorNameId = R.string.indicator_short_name_SMA;
                break;
            case ICH:
                indicatorNameId = R.string.indicator_short_name_ICH;
                break;
            case SAR:
                indicatorNameId = R.string.indicator_short_name_SAR;
                break;
            case ADX:
                indicatorNameId = R.string.indicator_short_name_ADX;
                break;
            case MACD:
                indicatorNameId = R.string.indicator_short_name_MACD;
                break;
            case CCI:
                indicatorNameId = R.string.indicator_short_name_CCI;
                break;
            case CMO:
                indicatorNameId = R.string.indicator_short_name_CMO;
                break;
            case AROON:
                indicatorNameId = R.string.indicator_short_name_AROON;
                break;
            case RSI:
                indicatorNameId = R.string.indicator_short_name_RSI;
                break;
            case ROC:
                indicatorNameId = R.string.indicator_short_name_ROC;
                break;
            case MOMENTUM:
                indicatorNameId = R.string.indicator_short_name_MOMENTUM;
                break;
            case ATR:
                indicatorNameId = R.string.indicator_short_name_ATR;
                break;
            case SD:
                indicatorNameId = R.string.indicator_short_name_SD;
                break;
            case MFI:
                indicatorNameId = R.string.indicator_short_name_MFI;
                break;
            case OBV:
                indicatorNameId = R.string.indicator_short_name_OBV;
                break;
            case PVI:
                indicatorNameId = R.string.indicator_short_name_PVI;
                break;
            case TRADING_CENTRAL:
                indicatorNameId = R.string.indicator_short_name_TC;
                break;
            case SSO:
                indicatorNameId = R.string.indicator_short_name_SSO;
                break;
            case VWAP:
                indicatorNameId = R.string.indicator_short_name_VWAP;
                break;
        }

        // Only this line touches resources. The switch above just selects an id.
        return AppResources.StringResources.INSTANCE.getString(indicatorNameId);
    }

    /**
     * Returns a description string id for this constant without resolving it. Callers get the int
     * and must fetch the text themselves.
     */
    public final int getNameResID() {
        switch (this) {
            case BB:
                return R.string.indicator_description_BB;
            case CHANNEL:
                return R.string.indicator_description_channel;
            case BBF:
                return R.string.indicator_description_BBF;
            case EMA:
                return R.string.indicator_description_EMA;
            case MMA:
                return R.string.indicator_description_MMA;
            case SMMA:
                return R.string.indicator_description_SMMA;
            case LWMA:
                return R.string.indicator_description_LWMA;
            case SMA:
                return R.string.indicator_description_SMA;
            case ICH:
                return R.string.indicator_description_ICH;
            case SAR:
                return R.string.indicator_description_SAR;
            case ADX:
                return R.string.indicator_description_ADX;
            case MACD:
                return R.string.indicator_description_MACD;
            case CCI:
                return R.string.indicator_description_CCI;
            case CMO:
                return R.string.indicator_description_CMO;
            case AROON:
                return R.string.indicator_description_AROON;
            case RSI:
                return R.string.indicator_description_RSI;
            case ROC:
                return R.string.indicator_description_ROC;
            case MOMENTUM:
                return R.string.indicator_description_MOMENTUM;
            case ATR:
                return R.string.indicator_description_ATR;
            case SD:
                return R.string.indicator_description_SD;
            case MFI:
                return R.string.indicator_description_MFI;
            case OBV:
                return R.string.indicator_description_OBV;
            case PVI:
                return R.string.indicator_description_PVI;
            case TRADING_CENTRAL:
                return R.string.indicator_description_TRADING_CENTRAL;
            case SSO:
                return R.string.indicator_description_SSO;
            case VWAP:
                return R.string.indicator_description_VWAP;
            // This branch is reachable only if a constant lacks a case above. With all 26 listed,
            // it never runs, but a newly added constant without a case would throw here at
            // runtime.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

    }

    /**
     * Returns the IndicatorConfig class backing this kind. For every constant, this is the same
     * class that createIndicator instantiates as the default when it is given a null config, so
     * the two switches must be changed together.
     */
    public final Class<? extends IndicatorConfig> classType() {
        // Raw Class, assigned by every case below. It would stay null only for a constant missing
        // from the switch, and create() would then fail when calling newInstance on null.
        Class result = null;

        switch (this) {
            case BB:
                result = BollingerBandsConfig.class;
                break;
            case CHANNEL:
                result = ChannelConfig.class;
                break;
            case BBF:
                result = BollingerBandsFillConfig.class;
                break;
            case EMA:
                result = ExponentialMovingAverage.class;
                break;
            case MMA:
                result = ModifiedMovingAverage.class;
                break;
            case SMMA:
                result = SmoothedMovingAverage.class;
                break;
            case LWMA:
                result = WeightedMovingAverage.class;
                break;
            case SMA:
                result = SimpleMovingAverage.class;
                break;
            case ICH:
                result = Ichimoku.class;
                break;
            case SAR:
                result = ParabolicSar.class;
                break;
            case ADX:
                result = Adx.class;
                break;
            case MACD:
                result = MovingAverageConvergenceDivergence.class;
                break;
            case CCI:
                result = CommodityChannelIndex.class;
                break;
            case CMO:
                result = ChandeMomentumOscillator.class;
                break;
            case AROON:
                result = Aroon.class;
                break;
            case RSI:
                result = RelativeStrengthIndex.class;
                break;
            case ROC:
                result = RateOfChange.class;
                break;
            case MOMENTUM:
                result = Momentum.class;
                break;
            case ATR:
                result = Atr.class;
                break;
            case SD:
                // SD is backed by the BollingerBands config class, and createIndicator uses the
                // same class for its default SD config.
                result = BollingerBands.class;
                break;
            case MFI:
                result = Mfi.class;
                break;
            case OBV:
                result = Obv.class;
                break;
            case PVI:
                result = Pvi.class;
                break;
            case TRADING_CENTRAL:
                // TRADING_CENTRAL is backed by PivotPoints, which is also its default config in
                // createIndicator.
                result = PivotPoints.class;
                break;
            case SSO:
                result = SSOToolCore.class;
                break;
            case VWAP:
                result = Vwap.class;
                break;
        }
        return result;
    }

    /**
     * Builds a config reflectively through the no-arg constructor of classType(). This gives the
     * same object createIndicator builds with new for a null config. Class.newInstance throws
     * InstantiationException or IllegalAccessException if that constructor cannot be used, and the
     * cast assumes the class implements IndicatorConfig.
     */
    public final IndicatorConfig create() throws IllegalAccessException, InstantiationException {
        return (IndicatorConfig) this.classType().newInstance();
    }

    /**
     * Builds the renderer for this kind. A non-null config is passed through as given, and a null
     * config is replaced by a new default instance of the classType() class. cashItem goes
     * unchanged to every renderer constructor. The method returns what recalculate() returns, so
     * callers get a renderer that has already had recalculate() invoked once.
     */
    public final IndicatorRenderer createIndicator(IndicatorConfig config, ChartBarCache cashItem) {
        IndicatorRenderer renderer = null;

        // Renderer choice follows this switch, not name similarity. For example, CMO is drawn by
        // RsiRenderer, AROON by StochasticRenderer, MFI by RsiIndicator and PVI by EmaIndicator.
        // Change a pairing only here.
        switch (this) {
            case BB:
                renderer = new BollingerRenderer(config == null ? (IndicatorConfig) (new BollingerBandsConfig()) : config, cashItem);
                break;
            case CHANNEL:
                renderer = new DonchianRenderer(config == null ? (IndicatorConfig) (new ChannelConfig()) : config, cashItem);
                break;
            case BBF:
                renderer = new MovingAverageBandRenderer(config == null ? (IndicatorConfig) (new BollingerBandsFillConfig()) : config, cashItem);
                break;
            case EMA:
                renderer = new ExponentialAverageRenderer(config == null ? (IndicatorConfig) (new ExponentialMovingAverage()) : config, cashItem);
                break;
            case MMA:
                renderer = new ModifiedAverageRenderer(config == null ? (IndicatorConfig) (new ModifiedMovingAverage()) : config, cashItem);
                break;
            case SMMA:
                // Fully qualified because the simple name ExponentialMovingAverage is already
                // imported from the movingaverage package as EMA's config class. This renderer
                // class lives in averageRenderers.
                renderer = new com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.ExponentialMovingAverage(config == null ? (IndicatorConfig) (new SmoothedMovingAverage()) : config, cashItem);
                break;
            case LWMA:
                renderer = new LinearWeightedAverageRenderer(config == null ? (IndicatorConfig) (new WeightedMovingAverage()) : config, cashItem);
                break;
            case SMA:
                // Fully qualified for the same reason: SimpleMovingAverage is imported from
                // movingaverage as the config class, and the renderer of that name lives in
                // averageRenderers.
                renderer = new com.lorrerel.view.main.chart.proChart.renderers.averageRenderers.SimpleMovingAverage(config == null ? (IndicatorConfig) (new SimpleMovingAverage()) : config, cashItem);
                break;
            case ICH:
                renderer = new IchimokuRenderer(config == null ? (IndicatorConfig) (new Ichimoku()) : config, cashItem);
                break;
            case SAR:
                renderer = new ParabolicSarRenderer(config == null ? (IndicatorConfig) (new ParabolicSar()) : config, cashItem);
                break;
            case ADX:
                renderer = new AdxRenderer(config == null ? (IndicatorConfig) (new Adx()) : config, cashItem);
                break;
            case MACD:
                renderer = new MacdRenderer(config == null ? (IndicatorConfig) (new MovingAverageConvergenceDivergence()) : config, cashItem);
                break;
            case CCI:
                renderer = new CciRenderer(config == null ? (IndicatorConfig) (new CommodityChannelIndex()) : config, cashItem);
                break;
            case CMO:
                renderer = new RsiRenderer(config == null ? (IndicatorConfig) (new ChandeMomentumOscillator()) : config, cashItem);
                break;
            case AROON:
                renderer = new StochasticRenderer(config == null ? (IndicatorConfig) (new Aroon()) : config, cashItem);
                break;
            case RSI:
                renderer = new RsiRenderer2(config == null ? (IndicatorConfig) (new RelativeStrengthIndex()) : config, cashItem);
                break;
            case ROC:
                renderer = new RocRenderer(config == null ? (IndicatorConfig) (new RateOfChange()) : config, cashItem);
                break;
            case MOMENTUM:
                renderer = new MomentumRenderer(config == null ? (IndicatorConfig) (new Momentum()) : config, cashItem);
                break;
            case ATR:
                renderer = new AtrIndicatorView(config == null ? (IndicatorConfig) (new Atr()) : config, cashItem);
                break;
            case SD:
                renderer = new StdDevIndicator(config == null ? (IndicatorConfig) (new BollingerBands()) : config, cashItem);
                break;
            case MFI:
                renderer = new RsiIndicator(config == null ? (IndicatorConfig) (new Mfi()) : config, cashItem);
                break;
            case OBV:
                renderer = new ObvIndicator(config == null ? (IndicatorConfig) (new Obv()) : config, cashItem);
                break;
            case PVI:
                renderer = new EmaIndicator(config == null ? (IndicatorConfig) (new Pvi()) : config, cashItem);
                break;
            case TRADING_CENTRAL:
                // TRADING_CENTRAL uses the base IndicatorRenderer itself rather than a subclass,
                // with PivotPoints as its default config.
                renderer = new IndicatorRenderer(config == null ? (IndicatorConfig) (new PivotPoints()) : config, cashItem);
                break;
            case VWAP:
                // the remaining constructor arguments take their default values
                renderer = new DayRangeRenderer(config == null ? (IndicatorConfig) (new Vwap()) : config, cashItem, 0, null, null, 28, null);
                break;
            case SSO:
                renderer = new StochasticIndicator(config == null ? (IndicatorConfig) (new SSOToolCore()) : config, cashItem);
                break;
        }
        // renderer is assigned for each of the 26 constants, so recalculate() is always called on
        // a constructed object. Its return value, typed IndicatorRenderer, is what the caller
        // receives.
        return renderer.recalculate();
    }

    /**
     * Holds lookups over the whole enum: key to constant, and category to sorted list. It keeps no
     * state of its own.
     */
    public static final class Companion {
        /**
         * Private, so the enum's static Companion field is the only instance.
         */
        private Companion() {
        }

        /**
         * Scans values() in declaration order and returns the first constant whose key equals the
         * argument, or null when none does. For example, findByKey(9) checks BB through SAR and
         * stops at index 9 returning SAR, while findByKey(26) or any negative key runs off the end
         * and returns null.
         */
        public final IndicatorKind findByKey(int key) {
            IndicatorKind[] kinds = IndicatorKind.values();
            int count = kinds.length;
            IndicatorKind kind;
            int index = 0;

            boolean found;
            do {
                // Exhausting the array is the only way the loop ends without a match, so null here
                // means the key is unknown. Callers must handle that.
                if(index >= count) {
                    kind = null;
                    break;
                }

                kind = kinds[index];
                // index advances before the loop test, so after a match the loop exits with kind
                // still holding the matched constant.
                found = kind.getKey() == key;
                index++;
            } while(!found);

            return kind;
        }

        /**
         * Returns the kinds of one category, ordered by their short-name strings rather than by
         * key or declaration order. For example, VOLATILITY yields ATR and SD in whatever order
         * their short names compare. A category with no constants, or a null type, yields an empty
         * list because no constant's type matches.
         */
        public final ArrayList<IndicatorKind> listByType(EIndicatorType type) {
            ArrayList result = new ArrayList();
            // all kinds ordered by their short names
            Iterable<IndicatorKind> indicators = (Iterable<IndicatorKind>) ArraysKt.sortedWith(IndicatorKind.values(), (Comparator) new ShortNameComparator());
            // Filtering after sorting keeps the alphabetical order in the result. Sorting first
            // means shortName is resolved for constants of every category, not just the requested
            // one.
            Iterator iterator = indicators.iterator();
            while(iterator.hasNext()) {
                IndicatorKind indicator = (IndicatorKind) iterator.next();
                // Enum constants are singletons, so identity comparison is exact equality here.
                if(indicator.getType() == type) {
                    result.add(indicator);
                }
            }

            // A new list is built on each call, so callers may modify it without affecting later
            // calls.
            return result;
        }
    }
}
