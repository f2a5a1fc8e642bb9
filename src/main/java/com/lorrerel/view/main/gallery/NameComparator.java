/*
 * Orders asset file names by the integer in front of the first dot. For example, 2.png sorts
 * before 10.png, where plain string order would put 10.png first.
 */
package com.lorrerel.view.main.gallery;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import java.util.Comparator;

// Compares asset file names by the part before the first dot.
public final class NameComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        String name = (String) o1;
        // split always returns at least one element, so prefix is the text before the first dot or
        // the whole name; toIntOrNull gives null when that text is not an integer, e.g. cover.
        String prefix = (String) CollectionsKt.getOrNull(StringsKt.split(name, new String[]{"."}, false, 0), 0);
        Comparable number = null;
        if (prefix != null) {
            number = (Comparable) StringsKt.toIntOrNull(prefix);
        }
        Comparable comparable = number;
        String name2 = (String) o2;
        String prefix2 = (String) CollectionsKt.getOrNull(StringsKt.split(name2, new String[]{"."}, false, 0), 0);
        Comparable comparable2 = null;
        if (prefix2 != null) {
            comparable2 = (Comparable) StringsKt.toIntOrNull(prefix2);
        }
        // compareValues puts null before any number, so names without a numeric prefix come first.
        // Two such names compare equal and keep their input order under a stable sort such as
        // sortedWith.
        return ComparisonsKt.compareValues(comparable, comparable2);
    }
}
