package com.lorrerel.profinanceapi.types;

/**
 * Example: buy 30 and sell 10 give DELTA 20, TOTAL_VOLUME 40 and DELTA_PERCENT 20 / 40 = 0.5. The
 * ordinals run from DELTA 0 to CUSTOM_PAIR 17.
 */
public enum ClusterStatistic {
    /**
     * Delta of volumes. Buy volume minus sell volume
     */
    DELTA,
    /**
     * Delta percentage. Delta / (buy volume + sell volume)
     */
    DELTA_PERCENT,
    /**
     * Buy volume + sell volume
     */
    TOTAL_VOLUME,
    /**
     * Buy volume
     */
    BUY_VOLUME,
    /**
     * Sell volume
     */
    SELL_VOLUME,
    /**
     * Average total size (buy and sell trades)
     */
    AVERAGE_TOTAL_SIZE,
    /**
     * Average buy trades size
     */
    AVERAGE_BUY_SIZE,
    /**
     * Average sell trades size
     */
    AVERAGE_SELL_SIZE,
    /**
     * Custom volume (custom filter) percentage from buy and sell trades count
     */
    CUSTOM_TOTAL_VOLUME_PERCENT,
    /**
     * Custom volume (custom filter) percentage from buy trades count
     */
    CUSTOM_BUY_VOLUME_PERCENT,
    /**
     * Custom volume (custom filter) percentage from sell trades count
     */
    CUSTOM_SELL_VOLUME_PERCCENT,
    TRADES,
    OPEN_INTEREST,
    /**
     * Buy volume percentage
     */
    BUY_VOLUME_PERCENT,
    /**
     * Sell volume percentage
     */
    SELL_VOLUME_PERCENT,
    /**
     * Maximum tick volume
     */
    MAX_TICK_VOLUME,
    /**
     * Tick level volume percentage from total volume
     */
    LEVEL_VOLUME_PERCENT,
    CUSTOM_PAIR
}
