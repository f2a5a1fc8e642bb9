/*
 * Builds growth table rows from PriceTimestamp data with two fixed columns, date and then
 * portfolio balance, and serves the matching header names and sort comparators. Each row holds two
 * cells made by the injected GrowthRowFactory. Every index argument refers to a position in the
 * same column list, so the valid indexes are 0 and 1.
 */
package com.lorrerel.core.portfolio.performance;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.model.GrowthDateItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.PriceTimestamp;
import com.lorrerel.utils.panel.SortDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class PortfolioGrowthMaker {
    private final GrowthRowFactory maker;
    private final List<GrowthSortOrder> columns;

    public final GrowthDateItem makeGrowth(final PriceTimestamp growsData) {
        Intrinsics.checkNotNullParameter(growsData, "growsData");
        // Column 0 supplies the first cell and column 1 the second; reordering the column list
        // would swap them in every GrowthDateItem.
        return new GrowthDateItem(growsData, this.maker.createRow(this.columns.get(0), growsData), this.maker.createRow(this.columns.get(1), growsData));
    }

    /**
     * The GrowthSortOrder at index picks the comparator for the given direction; an index outside
     * 0 and 1 throws IndexOutOfBoundsException.
     */
    public final Comparator<GrowthDateItem> getComparator2(int index, final SortDirection sortDirectionType) {
        Intrinsics.checkNotNullParameter(sortDirectionType, "sortDirectionType");
        return this.columns.get(index).getComparator(sortDirectionType);
    }

    public final List<String> getColumnNames() {
        final Iterable columnList = (Iterable)this.columns;
        // collectionSizeOrDefault presizes to the list's size, and the names come out in column
        // order, matching the cells built by makeGrowth.
        final Collection names = (Collection)(new ArrayList<>(CollectionsKt.collectionSizeOrDefault(columnList, 10)));
        final Iterator iterator = columnList.iterator();
        while(iterator.hasNext()) {
            final GrowthSortOrder it = (GrowthSortOrder)iterator.next();
            names.add(StringResources.INSTANCE.getString(it.getStrResId()));
        }
        return (List)names;
    }

    public PortfolioGrowthMaker(final GrowthRowFactory portfolioGrowsMaker) {
        Intrinsics.checkNotNullParameter(portfolioGrowsMaker, "portfolioGrowsMaker");
        this.maker = portfolioGrowsMaker;
        this.columns = (List)CollectionsKt.mutableListOf(new GrowthSortOrder[]{GrowthSortOrder.DATE, GrowthSortOrder.PORTFOLIO_BALANCE});
    }
}
