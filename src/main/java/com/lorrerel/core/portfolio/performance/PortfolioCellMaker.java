/*
 * Builds the SingleKeyItem cells of the returns screen, one per PortfolioReturnColumn, either for
 * a whole period (PortfolioPerformance) or for one instrument (OrderBinding). The two public entry
 * points switch on the column and call a private builder that fills the value and colour. They
 * then copy the column's title string, key id and value id onto the cell. Return cells get their
 * colour through an AssetPercentUpdater or ReturnPercentUpdater callback handed to
 * NumberFormatter.formatNumber; those callbacks read context from this object, which is why that
 * field is package-visible.
 */
package com.lorrerel.core.portfolio.performance;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.PortfolioPerformance;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DatePattern;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.NumberFormatter;

import java.util.Date;

public class PortfolioCellMaker {
    final Context context;

    /**
     * The label is the instrument's getDisplayPrice(). When the instrument or that value is null,
     * the localized cash title is used instead, so a position with no instrument still gets a
     * label.
     */
    private final SingleKeyItem buildSymbolNameCell(final OrderBinding portfolioInstrument) {
        final SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Name cells use the theme's primary text colour from the context, unlike return cells,
        // which are coloured by the updater callback.
        item.setColorValue(ContextKt.getColorFromAttr$default(this.context, R.attr.color_primary_text, null, false, 6, null));
        final SymbolInfo instrument = portfolioInstrument.getInstrument();
        String name;
        if (instrument != null) {
            name = instrument.getDisplayPrice();
            if (name == null) {

                    name = StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
                }
        } else {
            name = StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
        }

        item.setValue(name);
        return item;
    }

    private final SingleKeyItem buildDateCell(final PortfolioPerformance portfolioPerformance) {
        final SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setColorValue(ContextKt.getColorFromAttr$default(this.context, R.attr.color_primary_text, null, false, 6, null));
        // java.util.Date reads the timestamp as milliseconds since the epoch, and the MMyyyy
        // pattern shows only month and year.
        item.setValue(DateExtensionsKt.formatWithPattern$default(new Date(portfolioPerformance.getTimestamp()), DatePattern.MMyyyy,null, null, 6, null));
        return item;
    }

    private final SingleKeyItem buildAssetReturnCell(final OrderBinding portfolioInstrument) {
        final SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // The value is the formatter's result plus a literal "%". The AssetPercentUpdater is bound
        // to this same item, so any colour it sets lands on the cell being built here.
        item.setValue( NumberFormatter.formatNumber(portfolioInstrument.getValue(), 2, (Function1) (new AssetPercentUpdater(item, this)),null, 4, null) + "%");
        return item;
        }

    private final SingleKeyItem buildReturnCell(final PortfolioPerformance portfolioReturnsData) {
        final SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Same shape as the asset return cell, but reads the period's value and binds a
        // ReturnPercentUpdater instead.
        item.setValue( NumberFormatter.formatNumber(portfolioReturnsData.getValue(), 2, (Function1) (new ReturnPercentUpdater(item, this)),null, 4, null) + "%");
        return item;
        }

    /**
     * Only SYMBOL_NAME and RETURN produce a filled cell for an instrument. DATE and
     * PORTFOLIO_RETURN reach the default branch and yield a bare placeholder with no key or ids.
     */
    public final DataColumn makeAssetCell(final PortfolioReturnColumn portfolioReturnData, final OrderBinding portfolioInstrument) {
        Intrinsics.checkNotNullParameter(portfolioReturnData, "portfolioReturnData");
        Intrinsics.checkNotNullParameter(portfolioInstrument, "portfolioInstrument");
        switch (portfolioReturnData) {
            case SYMBOL_NAME:
                final SingleKeyItem symbolItem = this.buildSymbolNameCell(portfolioInstrument);
                // Key text, key id and value id all come from the column constant, the same string
                // resource that column titles elsewhere are built from.
                symbolItem.setKey(StringResources.INSTANCE.getString(portfolioReturnData.getStrResId()));
                symbolItem.setKeyId(portfolioReturnData.getKeyResId());
                symbolItem.setValueId(portfolioReturnData.getValueResId());
                return (DataColumn)symbolItem;
            case RETURN:
                final SingleKeyItem returnItem = this.buildAssetReturnCell(portfolioInstrument);
                returnItem.setKey(StringResources.INSTANCE.getString(portfolioReturnData.getStrResId()));
                returnItem.setKeyId(portfolioReturnData.getKeyResId());
                returnItem.setValueId(portfolioReturnData.getValueResId());
                return (DataColumn)returnItem;
            default:
                return (DataColumn)(new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null));
        }
    }

    /**
     * Mirror of makeAssetCell for a whole period: DATE and PORTFOLIO_RETURN are handled, and the
     * instrument-level columns yield a placeholder.
     */
    public final DataColumn makeReturnCell(final PortfolioReturnColumn portfolioReturnData, final PortfolioPerformance portfolioReturnsData) {
        Intrinsics.checkNotNullParameter(portfolioReturnData, "portfolioReturnData");
        Intrinsics.checkNotNullParameter(portfolioReturnsData, "portfolioReturnsData");
        switch (portfolioReturnData) {
            case DATE:
                final SingleKeyItem itemDate = this.buildDateCell(portfolioReturnsData);
                itemDate.setKey(StringResources.INSTANCE.getString(portfolioReturnData.getStrResId()));
                itemDate.setKeyId(portfolioReturnData.getKeyResId());
                itemDate.setValueId(portfolioReturnData.getValueResId());
                return (DataColumn)itemDate;
            case PORTFOLIO_RETURN:
                final SingleKeyItem item = this.buildReturnCell(portfolioReturnsData);
                item.setKey(StringResources.INSTANCE.getString(portfolioReturnData.getStrResId()));
                item.setKeyId(portfolioReturnData.getKeyResId());
                item.setValueId(portfolioReturnData.getValueResId());
                return (DataColumn)item;
            default:
                return (DataColumn)(new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null));
        }
    }

    public PortfolioCellMaker(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
