package com.lorrerel.view.main.gallery;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import java.util.Comparator;

// Compares asset file names by the part before the first dot.
public final class NameComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Inputs are cast to String, so other element types throw.
        String it = (String) t;
        // split always yields at least one part, so a name without a dot uses the whole name.
        String str = (String) CollectionsKt.getOrNull(StringsKt.split(it, new String[]{"."}, false, 0), 0);
        Comparable obj = null;
        if (str != null) {
            obj = (Comparable) StringsKt.toIntOrNull(str);
        }
        Comparable comparable = obj;
        String it2 = (String) t2;
        String str2 = (String) CollectionsKt.getOrNull(StringsKt.split(it2, new String[]{"."}, false, 0), 0);
        Comparable comparable2 = null;
        if (str2 != null) {
            comparable2 = (Comparable) StringsKt.toIntOrNull(str2);
        }
        // compareValues puts a null key before any non-null key and treats two nulls as equal.
        return ComparisonsKt.compareValues(comparable, comparable2);
    }
}
