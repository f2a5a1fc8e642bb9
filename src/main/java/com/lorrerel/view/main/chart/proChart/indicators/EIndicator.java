/*
 * Enumerates the chart indicators, giving each a fixed integer key and a group from
 * EIndicatorType. Switch statements on this map every constant to a new BaseIndicator instance and
 * to two string resource IDs, one for a description and one for a short name. Companion.getByType
 * filters the constants by group in declaration order. Each of the three switches must cover every
 * constant, because a constant missing from one reaches its default branch and throws
 * NoWhenBranchMatchedException at run time.
 */
package com.lorrerel.view.main.chart.proChart.indicators;

import kotlin.NoWhenBranchMatchedException;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.proChart.indicators.channels.BBFIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.channels.BBIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.channels.ChannelIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.movingAverages.EMAIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.movingAverages.LWMAIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.movingAverages.MMAIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.movingAverages.SMAIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.movingAverages.SMMAIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.oscillators.AROONIIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.oscillators.CCIIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.oscillators.CMOIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.oscillators.MACDIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.oscillators.MomentumIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.oscillators.ROCIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.oscillators.RSIIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.oscillators.SSOIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.other.TradingCentralIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.trends.ADXIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.trends.ICHIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.trends.SARIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.volatile_.ATRIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.volatile_.SDIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.volume.MFIIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.volume.OBVIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.volume.PVIIndicator;
import com.lorrerel.view.main.chart.proChart.indicators.volume.VWAPIndicator;

import java.util.ArrayList;

public enum EIndicator {

    /**
     * Keys run from 0 to 25 and currently equal each constant's ordinal; because the key is passed
     * explicitly, moving a constant changes its ordinal but not its key.
     */
    BB (0, EIndicatorType.CHANNELS),
    CHANNEL (1, EIndicatorType.CHANNELS),
    BBF (2, EIndicatorType.CHANNELS),

    EMA (3, EIndicatorType.MOVING_AVARAGES),
    MMA (4, EIndicatorType.MOVING_AVARAGES),
    SMMA (5, EIndicatorType.MOVING_AVARAGES),
    LWMA (6, EIndicatorType.MOVING_AVARAGES),
    SMA (7, EIndicatorType.MOVING_AVARAGES),

    ICH (8, EIndicatorType.TREND),
    SAR (9, EIndicatorType.TREND),
    ADX (10, EIndicatorType.TREND),

    MACD (11, EIndicatorType.OSCILATORS),
    CCI (12, EIndicatorType.OSCILATORS),
    CMO (13, EIndicatorType.OSCILATORS),
    AROON (14, EIndicatorType.OSCILATORS),
    RSI (15, EIndicatorType.OSCILATORS),
    ROC (16, EIndicatorType.OSCILATORS),
    MOMENTUM (17, EIndicatorType.OSCILATORS),

    ATR (18, EIndicatorType.VOLATILITY),
    SD (19, EIndicatorType.VOLATILITY),

    MFI (20, EIndicatorType.VOLUME),
    OBV (21, EIndicatorType.VOLUME),
    PVI (22, EIndicatorType.VOLUME),

    TRADING_CENTRAL (23, EIndicatorType.OTHER),
    /**
     * SSO is in OSCILATORS but is declared after TRADING_CENTRAL with key 24, so
     * getByType(OSCILATORS) lists it last, after MOMENTUM, rather than next to the other
     * oscillators.
     */
    SSO(24, EIndicatorType.OSCILATORS),
    /**
     * VWAP is in OTHER, so getByType(OTHER) returns TRADING_CENTRAL and then VWAP.
     */
    VWAP(25, EIndicatorType.OTHER);

    /**
     * The group that getByType compares against; it is set once in the constructor.
     */
    private final EIndicatorType type;
    /**
     * The identifier exposed by getKey; it does not depend on declaration order.
     */
    private final int key;

    /**
     * Builds a fresh indicator object on every call, so two calls never return the same instance;
     * each constructor receives true.
     */
    public BaseIndicator getCreateIndicator()
    {
       switch (this)
        {

            case BB:
                return new BBIndicator(true);
            case CHANNEL:
                return new ChannelIndicator(true);
            case BBF:
                return new BBFIndicator(true);

            case EMA:
                return new EMAIndicator(true);
            case SMA:
                return new SMAIndicator(true);
            case LWMA:
                return new LWMAIndicator(true);
            case SMMA:
                return new SMMAIndicator(true);
            case MMA:
                return new MMAIndicator(true);

            case ICH:
                return new ICHIndicator(true);
            case SAR:
                return new SARIndicator(true);
            case ADX:
                return new ADXIndicator(true);

            case MACD:
                return new MACDIndicator(true);
            case CCI:
                return new CCIIndicator(true);
            case CMO:
                return new CMOIndicator(true);
            case AROON:
                return new AROONIIndicator(true);
            case RSI:
                return new RSIIndicator(true);
            case SSO:
                return new SSOIndicator(true);
            case ROC:
                return new ROCIndicator(true);
            case MOMENTUM:
                return new MomentumIndicator(true);

            case SD:
                return new SDIndicator(true);
            case ATR:
                return new ATRIndicator(true);

            case MFI:
                return new MFIIndicator(true);
            case OBV:
                return new OBVIndicator(true);
            case PVI:
                return new PVIIndicator(true);

            case TRADING_CENTRAL:
                return new TradingCentralIndicator(true);

            case VWAP:
                return new VWAPIndicator(true);
                // This branch is reached only if a constant is added without a case here, since
                // each of the 26 declared constants has one.
                default:
                    throw new NoWhenBranchMatchedException();
        }

    }

    public int getKey() {
        return key;
    }

    /**
     * Returns the R.string ID of the indicator's description, which is a resource handle rather
     * than the text and has to be resolved through Android resources.
     */
    public int getNameResID() {
        switch (this)
        {
            case BB:
                return R.string.indicator_description_BB;
            case CHANNEL:
                return R.string.indicator_description_channel;
            case BBF:
                return R.string.indicator_description_BBF;

            case EMA:
                return R.string.indicator_description_EMA;
            case SMA:
                return R.string.indicator_description_SMA;
            case LWMA:
                return R.string.indicator_description_LWMA;
            case SMMA:
                return R.string.indicator_description_SMMA;
            case MMA:
                return R.string.indicator_description_MMA;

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
            case SSO:
                return R.string.indicator_description_SSO;
            case ROC:
                return R.string.indicator_description_ROC;
            case MOMENTUM:
                return R.string.indicator_description_MOMENTUM;

            case SD:
                return R.string.indicator_description_SD;
            case ATR:
                return R.string.indicator_description_ATR;

            case MFI:
                return R.string.indicator_description_MFI;
            case OBV:
                return R.string.indicator_description_OBV;
            case PVI:
                return R.string.indicator_description_PVI;

            case TRADING_CENTRAL:
                return R.string.indicator_description_TRADING_CENTRAL;

            case VWAP:
                return R.string.indicator_description_VWAP;
                // As in getCreateIndicator, a new constant needs a case here or this call throws.
                default:
                    throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the R.string ID of the abbreviated label; TRADING_CENTRAL uses the resource ending
     * in TC rather than its full constant name.
     */
    public int getShortNameResID() {
        switch(this)
        {
            case BB : return R.string.indicator_short_name_BB;
            case CHANNEL : return R.string.indicator_short_name_CHANNEL;
            case BBF : return R.string.indicator_short_name_BBF;
            case EMA : return R.string.indicator_short_name_EMA;
            case SMA : return R.string.indicator_short_name_SMA;
            case SMMA : return R.string.indicator_short_name_SMMA;
            case MMA : return R.string.indicator_short_name_MMA;
            case LWMA : return R.string.indicator_short_name_LWMA;
            case ICH : return R.string.indicator_short_name_ICH;
            case SAR : return R.string.indicator_short_name_SAR;
            case ADX : return R.string.indicator_short_name_ADX;
            case MACD : return R.string.indicator_short_name_MACD;
            case CCI : return R.string.indicator_short_name_CCI;
            case CMO : return R.string.indicator_short_name_CMO;
            case AROON : return R.string.indicator_short_name_AROON;
            case RSI : return R.string.indicator_short_name_RSI;
            case SSO : return R.string.indicator_short_name_SSO;
            case ROC : return R.string.indicator_short_name_ROC;
            case MOMENTUM : return R.string.indicator_short_name_MOMENTUM;
            case SD : return R.string.indicator_short_name_SD;
            case ATR : return R.string.indicator_short_name_ATR;
            case MFI : return R.string.indicator_short_name_MFI;
            case OBV : return R.string.indicator_short_name_OBV;
            case PVI : return R.string.indicator_short_name_PVI;
            case TRADING_CENTRAL : return R.string.indicator_short_name_TC;
            case VWAP : return R.string.indicator_short_name_VWAP;
                default:
                    throw new NoWhenBranchMatchedException();
        }
    }

    public EIndicatorType getType() {
        return type;
    }

    /**
     * Enum constructors are implicitly private; each constant passes its key and its group here.
     */
    EIndicator(int key, EIndicatorType type) {
        this.key = key;
        this.type = type;
    }

    /**
     * Holds the lookup helper as an instance method; the private constructor leaves the static
     * Companion field below as the only instance.
     */
    public static final class Companion
    {
        private Companion() {}

        /**
         * Scans values() in declaration order and collects the constants whose group matches by
         * reference. For example, OSCILATORS yields MACD, CCI, CMO, AROON, RSI, ROC, MOMENTUM,
         * SSO, while ADD or null yields an empty list because no constant has either group. A new
         * ArrayList is built on each call, so the caller may change it.
         */
        public ArrayList<EIndicator> getByType(EIndicatorType type)
        {
            ArrayList<EIndicator> result = new ArrayList<>();
            for (EIndicator id : EIndicator.values()) {
                if (id.type == type) {
                    result.add(id);
                }
            }
            return result;
        }

    }

    /**
     * The shared instance, used as EIndicator.Companion.getByType(type).
     */
    public static final Companion Companion = new Companion();
}
