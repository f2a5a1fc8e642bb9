/*
 * Orders news feeds alphabetically by name. compareValues puts a null name before any non-null
 * name, and an argument that is not a NewsFeed fails the cast.
 */
package com.lorrerel.view.main.news.feeds;

import com.lorrerel.profinanceapi.model2.NewsFeed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FeedComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        return ComparisonsKt.compareValues(((NewsFeed) t).getName(), ((NewsFeed) t1)
                .getName());
    }
}
