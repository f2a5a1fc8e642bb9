/*
 * Orders OptionFields by ascending strike price, comparing the boxed doubles with Kotlin's
 * compareValues; OptionSeries.collectOptions sorts its strikes with it, and any argument that is
 * not OptionFields fails the cast.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.messages.OptionFields;

import java.util.Comparator;

public final class ByValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        OptionFields fields = (OptionFields) t1;
        double strike = fields.getStrikePrice();
        fields = (OptionFields) t2;
        return ComparisonsKt.compareValues((Comparable) Double.valueOf(strike), (Comparable) Double.valueOf(fields.getStrikePrice()));
    }
}
