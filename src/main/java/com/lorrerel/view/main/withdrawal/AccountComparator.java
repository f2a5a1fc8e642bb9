/*
 * Orders Position objects by symbol name so account lists appear alphabetically; compareValues
 * puts a null name first.
 */
package com.lorrerel.view.main.withdrawal;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.Position;

import java.util.Comparator;

public final class AccountComparator<T> implements Comparator<T> {
    public final int compare(final T a, final T b) {
        return ComparisonsKt.compareValues(((Position)a).getSymbolName(), ((Position) b).getSymbolName());
    }
}
