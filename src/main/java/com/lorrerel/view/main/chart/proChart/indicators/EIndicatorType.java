/*
 * Lists the groups that chart indicators are sorted into, gives each group a localized title
 * through StringResources, and maps an integer index back to a group.
 */
package com.lorrerel.view.main.chart.proChart.indicators;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

public enum EIndicatorType {

    ADD(),
    CHANNELS(),
    MOVING_AVARAGES(),
    OSCILATORS(),
    TREND(),
    VOLATILITY(),
    VOLUME(),
    OTHER();

   //name of group
    public String getNameString()
    {
        // OTHER has no case here and falls to the default branch; ADD still gets a title even
        // though no EIndicator constant uses that group.
        switch (this) {
            case CHANNELS:
                return StringResources.INSTANCE.getString(R.string.indicator_group_channels);
            case MOVING_AVARAGES:
                return StringResources.INSTANCE.getString(R.string.indicator_group_moving_averages);
            case OSCILATORS:
                return StringResources.INSTANCE.getString(R.string.indicator_group_oscillators);
            case TREND:
                return StringResources.INSTANCE.getString(R.string.indicator_group_trend);
            case VOLATILITY:
                return StringResources.INSTANCE.getString(R.string.indicator_group_volatility);
            case VOLUME:
                return StringResources.INSTANCE.getString(R.string.indicator_group_volume);
            case ADD:
                return StringResources.INSTANCE.getString(R.string.indicator_group_added_indicators);
            default:
                return "";
        }
    }

    public static final class Companion
    {
        private Companion() {}

        /**
         * Treats i as an ordinal, so valueOf(3) returns OSCILATORS, while -1 or any value of 8 or
         * more falls back to CHANNELS and never to ADD.
         */
        public EIndicatorType valueOf(int i) {
            if (i>=0 && i<EIndicatorType.values().length) {
                return EIndicatorType.values()[i];
            } else {
                return EIndicatorType.CHANNELS;
            }
        }
    }

    public static final Companion Companion = new Companion();


}
