/*
 * Orders AccountMetrics by the currency of their position, with a missing position treated the
 * same as a missing currency. loadGroupList uses this sort only to count groups, and that count
 * decides whether the asset picker is shown.
 */
package com.lorrerel.view.main.withdrawal;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;

import java.util.Comparator;

public final class GroupNameComparator<T> implements Comparator<T> {
    public final int compare(final T a, final T b) {
        final QuoteSnapshot quoteSnapshot = ((AccountMetrics)a).getPosition();
        Comparable<String> o = null;
        String currency;
        if (quoteSnapshot == null) {
            currency = null;
        }
        else {
            currency = quoteSnapshot.getCurrency();
        }
        final Comparable<String> comparable = (Comparable<String>)currency;
        final QuoteSnapshot quoteSnapshot2 = ((AccountMetrics)b).getPosition();
        if (quoteSnapshot2 != null) {
            o = quoteSnapshot2.getCurrency();
        }
        // compareValues sorts null before any string, so groups in EUR, USD and one without a
        // position order as: no position, EUR, USD.
        return ComparisonsKt.compareValues(comparable, o);
    }
}
