/*
 * Orders strings by their natural order through Kotlin's compareValues, which places null before
 * any non-null string.
 */
package com.lorrerel.view.main.filter;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class AlphabeticComparator<T>
        implements Comparator<String>
{

    @Override public int compare(final String a, final String b)
    {
        return ComparisonsKt.compareValues(a, b);
    }
}
