/*
 * Turns one portfolio instrument into display cells for a performance screen: a three-cell asset
 * row and a list of summary cells. Each cell comes from the injected PortfolioRowFactory, keyed by
 * a PortfolioPerformanceColumn. The fixed column lists built in the constructor decide which cells
 * are requested and in what order. When the factory returns no cell for the asset row, a
 * placeholder is used, so a PerformanceItem always gets three cells. Missing summary cells are
 * dropped, and the list is then handed to padToMultiple with the grid column count from resources.
 */
package com.lorrerel.core.portfolio.performance;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.PerformanceItem;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.utils.KeyListUtils;
import com.lorrerel.utils.PortfolioColors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PortfolioAssetRowsBuilder {
    private final Context context;
    private final PortfolioRowFactory assetMaker;
    private final List<PortfolioPerformanceColumn> assetColumns;
    private final List<PortfolioPerformanceColumn> summaryColumns;
    /**
     * Read once from resources at construction and used only as the padding argument for summary
     * rows.
     */
    private final int columnCount;

    /**
     * Asks the factory for cells at assetColumns indexes 0, 1 and 2 (name, value in portfolio,
     * description), so those three entries must keep that order.
     */
    public final PerformanceItem makeAssetRow(final OrderBinding portfolioInstrument) {
        Intrinsics.checkNotNullParameter(portfolioInstrument, "portfolioInstrument");
        final DataColumn nameCell = this.assetMaker.createRow(this.assetColumns.get(0), portfolioInstrument);
        DataColumn nameColumn = nameCell;
        // A null from the factory becomes a default SingleKeyItem placeholder, so the
        // PerformanceItem never receives a null cell; the same holds for the next two cells.
        if (nameCell == null) {
            final DataColumn emptyName = (DataColumn)(new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null));
            nameColumn = emptyName;
        }

        final DataColumn valueCell = this.assetMaker.createRow(this.assetColumns.get(1), portfolioInstrument);
        DataColumn valueColumn = valueCell;
        if (valueCell == null) {
            final DataColumn emptyValue = (DataColumn)(new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null));
            valueColumn = emptyValue;
        }

        final DataColumn descriptionCell = this.assetMaker.createRow(this.assetColumns.get(2), portfolioInstrument);
        DataColumn descriptionColumn = descriptionCell;
        if (descriptionCell == null) {
            final DataColumn emptyDescription = (DataColumn)(new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null));
            descriptionColumn = emptyDescription;
        }

        // The row colour comes from PortfolioColors, keyed by the instrument's symbol id.
        return new PerformanceItem(portfolioInstrument, nameColumn, valueColumn, descriptionColumn, PortfolioColors.instance.colorFor(this.context, portfolioInstrument.getSymbolId()));
    }

    /**
     * Valid indexes are 0 to 2 for the three asset columns; any other index throws
     * IndexOutOfBoundsException from the list.
     */
    public final PortfolioPerformanceColumn getColumn(int index) {
        return this.assetColumns.get(index);
    }

    public final String getColumnTitle(int index) {
        return StringResources.INSTANCE.getString(this.assetColumns.get(index).getStrResId());
    }

    /**
     * Walks the six summary columns in order and keeps only non-null cells. For example, if the
     * factory returns null for the trading exchange column, the list holds five cells before
     * padding.
     */
    public final List<DataColumn> makeSummaryRow(final OrderBinding portfolioInstrument) {
        Intrinsics.checkNotNullParameter(portfolioInstrument, "portfolioInstrument");
        final Iterable columnList = (Iterable)this.summaryColumns;
        Collection cells = (Collection)(new ArrayList());
        final Iterator iterator = columnList.iterator();
        while(iterator.hasNext()) {
            final PortfolioPerformanceColumn column = (PortfolioPerformanceColumn)iterator.next();

            final DataColumn cell = this.assetMaker.createRow(column, portfolioInstrument);
            if (cell != null) {
                cells.add(cell);
            }
        }

        final List rows = CollectionsKt.toMutableList((Collection)((List)cells));
        // Padding works on the mutable copy made above, which is the list returned to the caller.
        KeyListUtils.companion.padToMultiple(rows, this.columnCount);
        return rows;
    }

    public PortfolioAssetRowsBuilder(final Context context, final PortfolioRowFactory portfolioAssetMaker) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(portfolioAssetMaker, "portfolioAssetMaker");
        this.context = context;
        this.assetMaker = portfolioAssetMaker;
        this.columnCount = this.context.getResources().getInteger(R.integer.chart_grid_field_column_count);
        // Index 0 must stay ASSET_NAME, 1 ASSET_VALUE_IN_PORTFOLIO and 2 DESCRIPTION, because
        // makeAssetRow and the column getters address them by position.
        this.assetColumns = (List)CollectionsKt.mutableListOf(new PortfolioPerformanceColumn[]{PortfolioPerformanceColumn.ASSET_NAME, PortfolioPerformanceColumn.ASSET_VALUE_IN_PORTFOLIO, PortfolioPerformanceColumn.DESCRIPTION});
        this.summaryColumns = (List)CollectionsKt.mutableListOf(new PortfolioPerformanceColumn[]{
                PortfolioPerformanceColumn.ASSET_SYMBOL_TYPE, PortfolioPerformanceColumn.ASSET_TRADING_EXCHANGE,
                PortfolioPerformanceColumn.ASSET_TARGET_ALLOCATION, PortfolioPerformanceColumn.ASSET_CURRENT_PRICE, PortfolioPerformanceColumn.ASSET_QUANTITY,
                PortfolioPerformanceColumn.ASSET_ALLOCATION_IN_PORTFOLIO});
    }
}
