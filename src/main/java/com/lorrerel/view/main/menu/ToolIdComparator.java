/*
 * Orders external links by getUpdateTime ascending; showTradingTools sorts the repository's links
 * with it before keeping the TradingCentralLink ones.
 */
package com.lorrerel.view.main.menu;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.chart.link.ExternalLink;

import java.util.Comparator;

public final class ToolIdComparator<T> implements Comparator<T> {
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Long.valueOf(((ExternalLink) t).getUpdateTime()), Long.valueOf(((ExternalLink) t2).getUpdateTime()));
    }
}
