/*
 * Turns each PortfolioPerformance period into a ReturnsDateItem: a date cell, a period return cell
 * and one ReturnsAssetItem per instrument entry, all built by the shared PortfolioCellMaker. Two
 * fixed column lists drive it: columns for the period level and assetColumns for the instrument
 * level. The same lists supply header titles and comparators, so an index passed to any getter is
 * a position in the matching list, 0 or 1.
 */
package com.lorrerel.core.portfolio.performance;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.ReturnsAssetItem;
import com.lorrerel.core.model.ReturnsDateItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.PortfolioPerformance;
import com.lorrerel.utils.PortfolioColors;
import com.lorrerel.utils.panel.SortDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class PortfolioReturnsMaker {
    private final Context context;
    private final PortfolioCellMaker returnsMaker;
    private final List<PortfolioReturnColumn> columns;


    public final ReturnsDateItem makeRows(final PortfolioPerformance returnData) {
        Intrinsics.checkNotNullParameter(returnData, "returnData");
        // Index 0 is DATE and 1 is PORTFOLIO_RETURN, set in the constructor. makeReturnCell
        // returns placeholders for instrument columns, so these two must stay period columns.
        final DataColumn dateCell = this.returnsMaker.makeReturnCell(this.columns.get(0), returnData);
        final DataColumn returnList = this.returnsMaker.makeReturnCell(this.columns.get(1), returnData);
        final Iterable entries = (Iterable)returnData.getEntries();
        // One asset item is added per entry, in entry order; an empty entries list gives a
        // ReturnsDateItem with an empty asset list.
        final Collection assetItems = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10)));
        final Iterator iterator = entries.iterator();
        while(iterator.hasNext()) {
            final OrderBinding it = (OrderBinding)iterator.next();

            final DataColumn symbolCell = this.returnsMaker.makeAssetCell(this.assetColumns.get(0), it);
            final DataColumn returnCell = this.returnsMaker.makeAssetCell(this.assetColumns.get(1), it);
            // Each asset item keeps its OrderBinding, which the asset comparators read for value
            // and instrument. Its colour is keyed by symbol id.
            assetItems.add(new ReturnsAssetItem(symbolCell, returnCell, PortfolioColors.instance.colorFor(this.context, it.getSymbolId()), it));
        }


        return new ReturnsDateItem(returnData, dateCell, returnList, CollectionsKt.toMutableList((Collection)(((List)assetItems))));
    }

    public final Comparator<ReturnsDateItem> getComparator(int index, final SortDirection sortDirectionType) {
        Intrinsics.checkNotNullParameter(sortDirectionType, "sortDirectionType");
        return this.columns.get(index).getMainComparator(sortDirectionType);
    }

    public final List<String> getColumnTitles() {
        final Iterable columnList = (Iterable)this.columns;
        final Collection titles = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(columnList, 10)));
        final Iterator iterator = columnList.iterator();
        while(iterator.hasNext()) {
            final PortfolioReturnColumn it = (PortfolioReturnColumn)iterator.next();
            titles.add(StringResources.INSTANCE.getString(it.getStrResId()));
        }
        return (List<String>) titles;
    }

    /**
     * Reads assetColumns, not columns, so index 0 sorts by symbol name and index 1 by instrument
     * return.
     */
    public final Comparator<ReturnsAssetItem> getAssetComparator2(int index, final SortDirection sortDirectionType) {
        Intrinsics.checkNotNullParameter(sortDirectionType, "sortDirectionType");
        return this.assetColumns.get(index).getAssetComparator(sortDirectionType);
    }

    public final List<String> getAssetColumnTitles() {
        final Iterable columnList = (Iterable)this.assetColumns;
        final Collection titles = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(columnList, 10)));
        final Iterator iterator = columnList.iterator();
        while (iterator.hasNext()) {
            final PortfolioReturnColumn it = (PortfolioReturnColumn)iterator.next();
            titles.add(StringResources.INSTANCE.getString(it.getStrResId()));
        }

        return (List)titles;
    }
    /**
     * Declared after the methods but, like the other fields, assigned in the constructor before
     * any method can read it.
     */
    private final List<PortfolioReturnColumn> assetColumns;

    public PortfolioReturnsMaker(final Context context, final PortfolioCellMaker portfolioReturnsMaker) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(portfolioReturnsMaker, "portfolioReturnsMaker");
        this.context = context;
        this.returnsMaker = portfolioReturnsMaker;
        this.columns = (List)CollectionsKt.mutableListOf(new PortfolioReturnColumn[]{PortfolioReturnColumn.DATE, PortfolioReturnColumn.PORTFOLIO_RETURN});
        this.assetColumns = (List)CollectionsKt.mutableListOf(new PortfolioReturnColumn[]{PortfolioReturnColumn.SYMBOL_NAME, PortfolioReturnColumn.RETURN});
    }
}
