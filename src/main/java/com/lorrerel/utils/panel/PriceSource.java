/*
 * Each price source resolves to a localized label through StringResources in toString, and the
 * Companion factory maps an index back to a constant, with open as the fallback. Because toString
 * returns the localized label, parsing must go through name() or the factory, since valueOf
 * expects the lower-case constant name.
 */
package com.lorrerel.utils.panel;

import kotlin.NoWhenBranchMatchedException;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;

/**
 * Price source of chart data: open, close, high, low, median, typical or weighted price.
 */
public enum PriceSource {
    /**
     * Declaration order fixes the index that fromIndex uses: open is 0 and weight is 6.
     */
    open, close, high, low, median, typical, weight;

    public static final PriceSourceFactory Companion = new PriceSourceFactory();

    @Override
    public String toString() {
        switch (this) {
            case open:
                return StringResources.INSTANCE.getString(R.string.indicators_properties_open);
            case close:
                return StringResources.INSTANCE.getString(R.string.indicators_properties_close);
            case high:
                return StringResources.INSTANCE.getString(R.string.indicators_properties_high);
            case low:
                return StringResources.INSTANCE.getString(R.string.indicators_properties_low);
            case median:
                return StringResources.INSTANCE.getString(R.string.indicators_properties_median);
            case typical:
                return StringResources.INSTANCE.getString(R.string.indicators_properties_typical);
            case weight:
                return StringResources.INSTANCE.getString(R.string.indicators_properties_weighted);
            // Unreachable while every constant has a case; a new constant added without one would
            // throw here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final class PriceSourceFactory {
        private PriceSourceFactory() {
        }

        /** The same as fromIndex. */
        public final PriceSource fromOrdinal(int index) {
            return fromIndex(index);
        }

        /** The same as fromIndex. */
        public final PriceSource fromValue(int index) {
            return fromIndex(index);
        }

        public final PriceSource fromIndex(int index) {
            // An out-of-range index, for example 7 or -1, returns open instead of null.
            if (index >= 0 && index < PriceSource.values().length) {
                return PriceSource.values()[index];
            }
            return PriceSource.open;
        }
    }
}
