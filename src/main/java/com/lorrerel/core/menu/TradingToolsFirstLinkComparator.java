/*
 * Ascending comparator for MenuTradingTools' trading-central pass. compare casts both arguments to
 * ExternalLink, so elements of any other type throw ClassCastException.
 */
package com.lorrerel.core.menu;

import com.lorrerel.profinanceapi.chart.link.ExternalLink;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Orders external links by their update time.
public final class TradingToolsFirstLinkComparator<T> implements Comparator {
    public final int compare(Object first, Object second) {
        // Example: update times 5 and 9 compare negative, so the link with 5 sorts first.
        return ComparisonsKt.compareValues(Long.valueOf(((ExternalLink) first).getUpdateTime()), Long.valueOf(((ExternalLink) second).getUpdateTime()));
    }
}
