/*
 * Helpers written as Kotlin-style extensions, taking the receiver as first argument, that edit
 * lists and maps in place, move or insert single elements, pick neighbours around an index, build
 * a Bundle from a map and test whether positions share one name. The replace and move helpers
 * mutate the passed list, so every holder of that instance sees the change. The last block only
 * forwards to these helpers or to list.add under other names.
 */
package com.lorrerel.utils.extension;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionExtensionsKt {
    public static final <T> Integer indexOfOrNull(List<? extends T> list, T t) {
        // A null element returns null without searching, as does an element not found; otherwise
        // the result is the index of the first equal element, so [a, b, a] with a gives 0.
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (t == null) {
            return null;
        }
        int index = list.indexOf(t);
        if (index >= 0) {
            return Integer.valueOf(index);
        }
        return null;
    }

    public static final <T> void insertIfNotNull(List<T> list, int index, T t) {
        // A null element changes nothing; otherwise List.add throws IndexOutOfBoundsException for
        // an index below 0 or above size.
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (t != null) {
            list.add(index, t);
        }
    }

    public static final <T> void replaceContents(List<T> list, List<T> newList) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(newList, "newList");
        // Copying before clearing keeps replaceContents(a, a) from emptying a.
        List copy = new ArrayList();
        copy.addAll(newList);
        list.clear();
        list.addAll(copy);
    }

    public static final <T, V> void replaceMapContents(Map<T, V> map, Map<T, V> newList) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Intrinsics.checkNotNullParameter(newList, "newList");
        // Same copy-then-clear order, so the receiver may be passed as newList; entries keep
        // newList's iteration order.
        Map copy = new LinkedHashMap();
        copy.putAll(newList);
        map.clear();
        map.putAll(copy);
    }

    public static final <T> void prepend(List<T> list, T t) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Rebuilds the list with t first, so [b, c] becomes [a, b, c]; a null t is added too.
        List copy = new ArrayList();
        copy.addAll(list);
        list.clear();
        list.add(t);
        list.addAll(copy);
    }

    public static final <T> void moveToFront(List<T> list, T t) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Only the first element equal to t moves; a null or absent t changes nothing. Because
        // indexOf yields an int, remove(int) is called, so a List<Integer> is edited by position.
        // Example: [a, b, c, b] with b gives [b, a, c, b].
        if (t != null && list.indexOf(t) != -1) {
            list.remove(list.indexOf(t));
            list.add(0, t);
        }
    }

    public static final <T> void moveToEnd(List<T> list, T t) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (t != null && list.indexOf(t) != -1) {
            list.remove(list.indexOf(t));
            list.add(t);
        }
    }

    public static final <T> void appendIfNotNull(List<T> list, T t) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (t != null) {
            list.add(t);
        }
    }

    public static final <T> T singleOrNull(Collection<? extends T> collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        // Size 1 returns the element and any other size returns null, so a single null element
        // looks the same as an empty collection.
        Object single = kotlin.collections.CollectionsKt.firstOrNull((Iterable) collection);
        if (collection.size() != 1) {
            return null;
        }
        return (T) single;
    }

    // Collects up to count items around startIndex, alternating between the left and the right side,
    // beginning with the side selected by searchDirection.
    public static final <T> List<T> takeNeighbors(List<? extends T> list, int startIndex, int count, int searchDirection) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (list.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        List resultList = new ArrayList();
        // With a direction above 0, startIndex is tried first on the left side; otherwise it is
        // tried first from the right.
        int leftIndex = (searchDirection > 0 ? startIndex : startIndex - 1);
        int rightIndex = (searchDirection > 0 ? startIndex + 1 : startIndex);
        // Sides keep alternating after one runs out, its turns adding nothing, until count is
        // reached or both are used up. A count of 0 gives an empty list, and a negative count is
        // never met, so all reachable items are taken.
        while (resultList.size() != count && (rightIndex < list.size() || leftIndex >= 0)) {
            if (searchDirection > 0) {
                if (leftIndex >= 0) {
                    // Left items go to the front, keeping list order: [a, b, c, d, e] with
                    // startIndex 2, count 3 and direction 1 takes c, d, then b, giving [b, c, d].
                    resultList.add(0, list.get(leftIndex));
                }
                leftIndex--;
                searchDirection = -1;
            } else {
                if (rightIndex < list.size()) {
                    resultList.add(list.get(rightIndex));
                }
                rightIndex++;
                searchDirection = 1;
            }
        }
        return resultList;
    }

    public static final Bundle toBundle(Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold.
        Pair[] pairs = (Pair[]) MapsKt.toList(map).toArray(new Pair[0]);
        return BundleKt.bundleOf((Pair[]) Arrays.copyOf(pairs, pairs.length));
    }

    // True when all items resolve to exactly one distinct name.
    public static final boolean hasSingleName(List<? extends Position2> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterable items = list;
        Collection names = new ArrayList();
        for (Object next : items) {
            Position2 item = (Position2) next;
            Position position = item.resolveMarketType();
            // A multi-asset market type names the item from its symbol info; any other type, or
            // none, names it from the primary group's position symbol. Any null along the way
            // leaves the item unnamed.
            boolean symbolBased = false;
            if (position != null && position.isMultiAsset()) {
                symbolBased = true;
            }
            String name = null;
            if (symbolBased) {
                SymbolInfo symbolInfo = item.getSymbolInfo();
                if (symbolInfo != null) {
                    name = symbolInfo.getDisplayNameOrDescription();
                }
            } else {
                Position itemPosition = item.resolveMarketType();
                if (itemPosition != null) {
                    AccountMetrics primaryGroup = itemPosition.getPrimaryGroup();
                    if (primaryGroup != null) {
                        QuoteSnapshot quoteSnapshot = primaryGroup.getPosition();
                        if (quoteSnapshot != null) {
                            name = quoteSnapshot.getSymbol();
                        }
                    }
                }
            }
            if (name != null) {
                names.add(name);
            }
        }
        // Unnamed items are skipped and duplicates collapse, so [X, unnamed, X] gives true, while
        // an empty list or one with no names gives false.
        return ((Collection) kotlin.collections.CollectionsKt.toSet((Iterable) ((List) names))).size() == 1;
    }

    // The names other screens use for the same list helpers.

    /** Adds the element (the same as list.add). */
    public static final <T> void addElement(List<T> list, T element) {
        list.add(element);
    }

    /** Adds the element (the same as list.add). */
    public static final <T> void addItem(List<T> list, T element) {
        list.add(element);
    }

    /** Adds the element unless the list already holds an equal one. */
    public static final <T> void addIfAbsent(List<T> list, T element) {
        if (!list.contains(element)) {
            list.add(element);
        }
    }

    /** Adds the element when it is not null (the same as appendIfNotNull). */
    public static final <T> void addIfNotNull(List<T> list, T element) {
        appendIfNotNull(list, element);
    }

    /** Replaces the list's contents with newList (the same as replaceContents). */
    public static final <T> void replaceWith(List<T> list, List<T> newList) {
        replaceContents(list, newList);
    }

    /** Replaces the list's contents with newList (the same as replaceContents). */
    public static final <T> void setAll(List<T> list, List<T> newList) {
        replaceContents(list, newList);
    }

    /** Replaces the list's contents with newList (the same as replaceContents). */
    public static final <T> void setItems(List<T> list, List<T> newList) {
        replaceContents(list, newList);
    }

    /** Up to count items around startIndex (the same as takeNeighbors). */
    public static final <T> List<T> sliceAround(List<? extends T> list, int startIndex, int count, int searchDirection) {
        return takeNeighbors(list, startIndex, count, searchDirection);
    }

}
