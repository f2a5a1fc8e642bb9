/*
 * Orders AccountMetrics by the currency of their position, treating a missing position as a null
 * currency that sorts before every currency. loadGroupList takes the first element of this sort as
 * the selected group.
 */
package com.lorrerel.view.main.withdrawal;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;

import java.util.Comparator;

public final class GroupNameSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(final T a, final T b) {
        QuoteSnapshot position;
        Comparable<String> currency;
        String currency2;
        Comparable<String> comparable;
        position = ((AccountMetrics)a).getPosition();
        currency = null;
        if (position == null) {
            currency2 = null;
        }
        else {
            currency2 = position.getCurrency();
        }
        comparable = (Comparable<String>)currency2;
        position = ((AccountMetrics)b).getPosition();
        if (position != null) {
            currency = position.getCurrency();
        }
        // Because null sorts first, a group without a position or currency is chosen ahead of any
        // group that has one.
        return ComparisonsKt.compareValues(comparable, currency);
    }
}
