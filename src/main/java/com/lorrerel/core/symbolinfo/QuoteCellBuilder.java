/*
 * Turns one Quote2 into a display cell for a chosen quote column: createCell switches on the
 * QuoteField and hands the quote to one private builder per column. Every builder starts from the
 * same blank SnapshotItem, sets a formatted text value, then sets a color resolved through the
 * stored Context, either from a theme attribute or from the sign of the value. Price columns go
 * through the symbol's own formatPrice. The three size columns show a placeholder on NaN and
 * otherwise divide by the contract size when the quote manager reports amounts in lots. The
 * builder keeps no state besides the Context, so one instance can serve many quotes.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SnapshotItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Quote2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.extension.NumberFormatter;

import java.math.BigDecimal;

public class QuoteCellBuilder {
    /**
     * Used only for color lookups: theme attributes through getColorFromAttr and sign colors
     * through signColor.
     */
    private final Context context;

    public QuoteCellBuilder(Context context) {
        this.context = context;
    }


    /**
     * Formats the bid with the symbol's price rules and colors it with the theme's bid attribute;
     * the ask builder below differs only in the field it reads and the attribute it uses.
     */
    private final SnapshotItem buildBidPriceCell(Quote2 quote) {
        SnapshotItem cell = new SnapshotItem(null, 0, 3, null);
        cell.setValue(quote.getSymbol().formatPrice(quote.getBid(), true, true, CoverageLevel.NONE));
        cell.setColor(com.lorrerel.utils.extension.ContextKt.getColorFromAttr(this.context, R.attr.color_market_operation_bid, null, false, 6, null));
        return cell;
    }

    private final SnapshotItem buildAskPriceCell(Quote2 quote) {
        SnapshotItem cell = new SnapshotItem(null, 0, 3, null);
        cell.setValue(quote.getSymbol().formatPrice(quote.getAsk(), true, true, CoverageLevel.NONE));
        cell.setColor(com.lorrerel.utils.extension.ContextKt.getColorFromAttr(this.context, R.attr.color_market_operation_ask, null, false, 6, null));
        return cell;
    }

    /**
     * Same shape as the bid cell, but with the last price and the plain primary text color.
     */
    private final SnapshotItem buildLastPriceCell(Quote2 quote) {
        SnapshotItem cell = new SnapshotItem(null, 0, 3, null);
        cell.setValue(quote.getSymbol().formatPrice(quote.getLast(), true, true, CoverageLevel.NONE));
        cell.setColor(com.lorrerel.utils.extension.ContextKt.getColorFromAttr(this.context, R.attr.color_primary_text, null, false, 6, null));
        return cell;
    }

    /**
     * The NaN check has to come first, because new BigDecimal("NaN") throws NumberFormatException;
     * a NaN value shows the no_value_one placeholder instead.
     */
    private final SnapshotItem buildBidSizeCell(Quote2 quote) {
        String formatSize;
        if (Double.isNaN(quote.getLow())) {
            formatSize = StringResources.INSTANCE.getString(R.string.no_value_one);
        } else {
            // Divisor applies only when quantities are shown in lots
            BigDecimal size = quote.getSymbol().getContractSize();
            // Setting size to null here folds the not-in-lots case into the missing-contract-size
            // case, and both then divide by one below.
            if (!ApiManager.INSTANCE.getQuoteManager().getAmountInLots()) {
                size = null;
            }
            if (size == null) {
                size = BigDecimal.ONE;
            }
            // Worked example: a value of 500 with contract size 100 and lots on gives 500 / 100 =
            // 5 before instrument formatting; with lots off it stays 500. Going through
            // String.valueOf keeps the double's short decimal form rather than its exact binary
            // expansion.
            formatSize = NumberUtils.formatForInstrument(StringUnescaper.Decimals.divideHalfUp(new BigDecimal(String.valueOf(quote.getLow())), size), quote.getSymbol(), null);
        }
        SnapshotItem cell = new SnapshotItem(null, 0, 3, null);
        cell.setValue(formatSize);
        cell.setColor(com.lorrerel.utils.extension.ContextKt.getColorFromAttr(this.context, R.attr.color_primary_text, null, false, 6, null));
        return cell;
    }

    /**
     * Repeats the bid-size steps on getHigh(), so any change to the lot rule has to be made in all
     * three size builders.
     */
    private final SnapshotItem buildAskSizeCell(Quote2 quote) {
        String formatSize;
        if (Double.isNaN(quote.getHigh())) {
            formatSize = StringResources.INSTANCE.getString(R.string.no_value_one);
        } else {
            BigDecimal size = quote.getSymbol().getContractSize();
            if (!ApiManager.INSTANCE.getQuoteManager().getAmountInLots()) {
                size = null;
            }
            if (size == null) {
                size = BigDecimal.ONE;
            }
            formatSize = NumberUtils.formatForInstrument(StringUnescaper.Decimals.divideHalfUp(new BigDecimal(String.valueOf(quote.getHigh())), size), quote.getSymbol(), null);
        }
        SnapshotItem cell = new SnapshotItem(null, 0, 3, null);
        cell.setValue(formatSize);
        cell.setColor(com.lorrerel.utils.extension.ContextKt.getColorFromAttr(this.context, R.attr.color_primary_text, null, false, 6, null));
        return cell;
    }

    /**
     * Third copy of the size logic, here reading getOpen().
     */
    private final SnapshotItem buildLastSizeCell(Quote2 quote) {
        String formatSize;
        if (Double.isNaN(quote.getOpen())) {
            formatSize = StringResources.INSTANCE.getString(R.string.no_value_one);
        } else {
            BigDecimal size = quote.getSymbol().getContractSize();
            if (!ApiManager.INSTANCE.getQuoteManager().getAmountInLots()) {
                size = null;
            }
            if (size == null) {
                size = BigDecimal.ONE;
            }
            formatSize = NumberUtils.formatForInstrument(StringUnescaper.Decimals.divideHalfUp(new BigDecimal(String.valueOf(quote.getOpen())), size), quote.getSymbol(), null);
        }
        SnapshotItem cell = new SnapshotItem(null, 0, 3, null);
        cell.setValue(formatSize);
        cell.setColor(com.lorrerel.utils.extension.ContextKt.getColorFromAttr(this.context, R.attr.color_primary_text, null, false, 6, null));
        return cell;
    }

    /**
     * Change keeps the symbol's price decimals so it lines up with the price cells, and its color
     * follows the sign of the change.
     */
    private final SnapshotItem buildChangeCell(Quote2 quote) {
        SnapshotItem cell = new SnapshotItem(null, 0, 3, null);
        cell.setValue(NumberFormatter.formatNumber(quote.getChange(), quote.getSymbol().getPriceDecimals(), null, 2, null));
        cell.setColor(NumberFormatter.signColor(quote.getChange(), this.context));
        return cell;
    }

    /**
     * Percent change always uses two decimals whatever the symbol, and is colored by its own sign.
     */
    private final SnapshotItem buildChangePercentCell(Quote2 quote) {
        SnapshotItem cell = new SnapshotItem(null, 0, 3, null);
        cell.setValue(com.lorrerel.utils.extension.NumberFormatter.formatNumber(quote.getChangePercent(), 2, null, null, 6, null));
        cell.setColor(NumberFormatter.signColor(quote.getChangePercent(), this.context));
        return cell;
    }

    /**
     * Formats getVwap() with the symbol's price formatter and colors it with the primary text
     * color.
     */
    private final SnapshotItem buildHighCell(Quote2 quote) {
        SnapshotItem cell = new SnapshotItem(null, 0, 3, null);
        cell.setValue(quote.getSymbol().formatPrice(quote.getVwap(), true, true, CoverageLevel.NONE));
        cell.setColor(com.lorrerel.utils.extension.ContextKt.getColorFromAttr(this.context, R.attr.color_primary_text, null, false, 6, null));
        return cell;
    }

    private final SnapshotItem buildLowCell(Quote2 quote) {
        SnapshotItem cell = new SnapshotItem(null, 0, 3, null);
        cell.setValue(quote.getSymbol().formatPrice(quote.getSpread(), true, true, CoverageLevel.NONE));
        cell.setColor(com.lorrerel.utils.extension.ContextKt.getColorFromAttr(this.context, R.attr.color_primary_text, null, false, 6, null));
        return cell;
    }

    /**
     * The text comes whole from Quote2.formatMark, so its formatting rules live in the quote
     * rather than in this class.
     */
    private final SnapshotItem buildVolumeCell(Quote2 quote) {
        SnapshotItem cell = new SnapshotItem(null, 0, 3, null);
        cell.setValue(quote.formatMark());
        cell.setColor(com.lorrerel.utils.extension.ContextKt.getColorFromAttr(this.context, R.attr.color_primary_text, null, false, 6, null));
        return cell;
    }

    /**
     * Every QuoteField constant has a case, so the default branch is reached only if a constant is
     * added without a builder, and it then throws NoWhenBranchMatchedException. A null
     * snapshotData fails earlier, with a NullPointerException from the enum switch.
     */
    public final SnapshotItem createCell(QuoteField snapshotData, Quote2 quote) {
        switch (snapshotData) {
            case PRICE_BID:
                return buildBidPriceCell(quote);
            case PRICE_ASK:
                return buildAskPriceCell(quote);
            case PRICE_LAST:
                return buildLastPriceCell(quote);
            case SIZE_BID:
                return buildBidSizeCell(quote);
            case SIZE_ASK:
                return buildAskSizeCell(quote);
            case SIZE_LAST:
                return buildLastSizeCell(quote);
            case CHANGE:
                return buildChangeCell(quote);
            case CHANGE_PERCENT:
                return buildChangePercentCell(quote);
            case HIGH:
                return buildHighCell(quote);
            case LOW:
                return buildLowCell(quote);
            case VOLUME:
                return buildVolumeCell(quote);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }


}
