/*
 * Orders Position3 objects by newest open date first by comparing b's date to a's; Kotlin's
 * compareValues ranks null lower, so null dates sort last.
 */
package com.lorrerel.view.main.positions;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.Position3;

import java.util.Comparator;

public final class PositionDateComparator<T> implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Position3) b).getOpenDate(), ((Position3) a).getOpenDate());
    }

}
