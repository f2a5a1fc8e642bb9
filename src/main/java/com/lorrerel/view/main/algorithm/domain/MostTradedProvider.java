/*
 * Reads every algorithm held in the session cache and keeps those whose kind is MOST_TRADED. It
 * returns their names as a new list sorted in natural string order.
 */
package com.lorrerel.view.main.algorithm.domain;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AlertSettings;
import com.lorrerel.profinanceapi.types.ScreenerType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class MostTradedProvider {

    public final Object getMostTradedNames(Continuation<? super List<String>> completion) {

        Collection<AlertSettings> algorithms = ApiManager.INSTANCE.getSessionManager().getCache().getAlgorithmsById().values();
        Intrinsics.checkNotNullExpressionValue(algorithms, "ServerApi.repositoryMana\u2026che.algorithmsById.values");
        Iterable<AlertSettings> source = algorithms;
        // Matches are gathered in the order the cache's values iterate; an empty cache or no match
        // gives an empty result.
        Collection<AlertSettings> mostTraded = new ArrayList<>();

        Iterator<AlertSettings> iterator = source.iterator();

        while (iterator.hasNext()) {
            AlertSettings algorithm = iterator.next();
            if (algorithm.getKind() == ScreenerType.MOST_TRADED) {
                mostTraded.add(algorithm);
            }
        }

        Iterable<AlertSettings> filtered = (List<AlertSettings>) mostTraded;
        // The name list is pre-sized to the number of matches; 10 is used only when the iterable
        // is not a Collection.
        Collection<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        Iterator<AlertSettings> filteredIterator = filtered.iterator();

        while (filteredIterator.hasNext()) {
            AlertSettings algorithm = filteredIterator.next();
            names.add(algorithm.getName());
        }

        // sortedWith returns a new list and leaves names unchanged. Duplicate names are all kept,
        // not merged.
        return CollectionsKt.sortedWith((List<String>) names, new Comparator<String>() {
            @Override
            public final int compare(String first, String second) {
                // Kotlin's compareValues places a null name before any non-null one, so a missing
                // name doesn't throw during the sort.
                return ComparisonsKt.compareValues((Comparable) first, (Comparable) second);
            }
        });
    }
}
