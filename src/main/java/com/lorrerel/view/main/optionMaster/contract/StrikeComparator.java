/*
 * Sorts OptionFields by ascending strike price through compareValues; each element is cast, so
 * other types throw ClassCastException.
 */
package com.lorrerel.view.main.optionMaster.contract;

import com.lorrerel.profinanceapi.messages.OptionFields;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class StrikeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a2, T b2) {
        return ComparisonsKt.compareValues(Double.valueOf(((OptionFields) a2).getStrikePrice()), Double.valueOf(((OptionFields) b2).getStrikePrice()));
    }
}
