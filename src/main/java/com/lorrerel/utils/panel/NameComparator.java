/*
 * Orders instrument types alphabetically by their localized names, ignoring case by lower-casing
 * both names before comparing them.
 */
package com.lorrerel.utils.panel;

import com.lorrerel.core.resources.StringResources;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Compares instrument types by their lower-cased localized names.
 */
public final class NameComparator<T> implements Comparator {
    /**
     * Both arguments are cast to InstrumentType, so sorting anything else throws
     * ClassCastException; toLowerCase uses the default locale.
     */
    @Override
    public final int compare(Object a, Object b) {
        String nameA = StringResources.INSTANCE.getString(((InstrumentType) a).getNameID()).toLowerCase();
        String nameB = StringResources.INSTANCE.getString(((InstrumentType) b).getNameID()).toLowerCase();
        return ComparisonsKt.compareValues(nameA, nameB);
    }
}
