/*
 * Builds one labelled key/value cell for a watchlist row from a symbol and a chosen column.
 * `buildCell` is the only public entry point. It picks a private builder by column, and that
 * builder fills in the value text and, for most columns, a color. `buildCell` then adds the
 * column's key text, key and value resource ids, and the column itself as the data object. Price
 * cells are formatted through the symbol with the factory's `currencyFormatType`, and colors come
 * from the `WideSignColors` given at construction. Fields are set only in the constructor, so one
 * factory can serve many rows.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.sign.WideSignColors;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.utils.extension.NumberFormatter;

public class QuoteCellFactory {
    private final Context context;
    private final WideSignColors colors;
    /**
     * Passed as the last argument to every `formatPrice` call in the bid, ask and last builders.
     */
    private final CoverageLevel currencyFormatType;

    public QuoteCellFactory(Context context, WideSignColors colors, CoverageLevel currencyFormatType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(colors, "colors");
        Intrinsics.checkNotNullParameter(currencyFormatType, "currencyFormatType");
        this.context = context;
        this.colors = colors;
        this.currencyFormatType = currencyFormatType;
    }

    private final SingleKeyItem buildSymbolName(SymbolInfo symbolInfo) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setColorValue(colors.primaryColor());
        cell.setValue(symbolInfo.getDisplayPrice());

        return cell;
    }

    private final SingleKeyItem buildBidCell(SymbolInfo symbolInfo, PriceCalculator priceCalculator) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // The bid price is read from the primary quote at `priceCalculator`. Its color comes from
        // the sign of the bid trend, not from the price value.
        cell.setValue(symbolInfo.formatPrice(QuoteData.getBidPriceAt$default(symbolInfo.getPrimaryCalc(), priceCalculator, false, 2, null), true, true, currencyFormatType));
        cell.setColorValue(colors.signOf(symbolInfo.getPrimaryCalc().getBidTrend()));
        return cell;
    }

    private final SingleKeyItem buildDescription(SymbolInfo symbolInfo) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Only the text is set here, so the color is left to the fallback at the end of
        // `buildCell`.
        cell.setValue(symbolInfo.getDisplayNameOrDescription());
        return cell;
    }

    private final SingleKeyItem buildAskCell(SymbolInfo symbolInfo, PriceCalculator priceCalculator) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setValue(symbolInfo.formatPrice(QuoteData.getAskPriceAt$default(symbolInfo.getPrimaryCalc(), priceCalculator, false, 2, null), true, true, currencyFormatType));
        cell.setColorValue(colors.signOf(symbolInfo.getPrimaryCalc().getAskTrend()));
        return cell;
    }

    private final SingleKeyItem buildLastCell(SymbolInfo symbolInfo) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Unlike bid and ask, the last price does not depend on `priceCalculator`.
        cell.setValue(symbolInfo.formatPrice(symbolInfo.getPrimaryCalc().getLastPrice(), true, true, currencyFormatType));
        cell.setColorValue(colors.signOf(symbolInfo.getPrimaryCalc().getLastTrend()));
        return cell;
    }

    private final SingleKeyItem buildChangePercentCell(SymbolInfo symbolInfo, PriceCalculator priceCalculator) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        QuoteData primaryCalc = symbolInfo.getPrimaryCalc();
        QuoteData currentCalc = symbolInfo.getPrimaryCalc();
        // This is the percent difference between the primary quote and its current bar price at
        // `priceCalculator`.
        double diffPercent = primaryCalc.getPriceDifferencePercent(currentCalc.getCurrentBarPrice(priceCalculator));
        // Only finite values are formatted; anything else shows the "no value" placeholder
        Double finiteDiff = (Double.isInfinite(diffPercent) || Double.isNaN(diffPercent)) ? null : Double.valueOf(diffPercent);
        String formatted = finiteDiff == null ? null : NumberFormatter.formatNumber(finiteDiff.doubleValue(), 2, null, null, 6, null);
        String percentValue = formatted == null
                ? StringResources.INSTANCE.getString(R.string.no_value_one)
                : String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder), formatted);
        Pair<Integer, String> pair;
        // The branch is chosen on the raw `diffPercent`, not `finiteDiff`. For NaN, both
        // comparisons are false, so the cell gets `accentColor` with the no-value placeholder. For
        // positive infinity, the plus placeholder wraps the no-value text and the color is
        // `infoColor`. A finite 1.5 is formatted, put in the percent placeholder, then wrapped by
        // the plus placeholder.
        if (diffPercent < 0.0) {
            pair = new Pair<>(colors.textColor(), percentValue);
        } else if(diffPercent > 0.0){
            pair = new Pair<>(colors.infoColor(),
                    String.format(StringResources.INSTANCE.getString(R.string.plus_placeholder), percentValue));
        } else {
            pair = new Pair<>(colors.accentColor(), percentValue);
        }

        int valueColor = pair.component1();
        String value = pair.component2();

        cell.setValue(value);
        cell.setColorValue(valueColor);
        return cell;
    }

    /**
     * A null `column` returns a bare cell with no key, no ids and no zero-color fallback.
     * `priceCalculator` is not checked for null here; it is passed on only to the bid, ask and
     * change builders.
     */
    public final SingleKeyItem buildCell(WatchlistColumn column, SymbolInfo symbolInfo, PriceCalculator priceCalculator) {
        Intrinsics.checkNotNullParameter(symbolInfo, "symbolInfo");
        SingleKeyItem cell;
        if(column == null){
            return new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        }
        switch(column){
            case FULL_SYMBOL_NAME :
                cell = buildSymbolName(symbolInfo);
                break;
            case DESCRIPTION :
                cell = buildDescription(symbolInfo);
                break;
            case BID :
                cell = buildBidCell(symbolInfo,  priceCalculator);
                break;
            case ASK :
                cell = buildAskCell(symbolInfo, priceCalculator);
                break;
            case CHANGE_PERCENT :
                cell = buildChangePercentCell(symbolInfo, priceCalculator);
                break;
            case LAST :
                cell = buildLastCell(symbolInfo);
                break;
            default:
                // Reached only if a column value has no case above.
                throw new NoWhenBranchMatchedException();
        }
        // Key metadata is applied after the switch, so every builder shares it and none needs to
        // set it itself.
        cell.setKey(StringResources.INSTANCE.getString(column.getStrResId()));
        cell.setKeyId(column.getKeyResId());
        cell.setValueId(column.getValueResId());
        cell.setDataObject(column);
        // -1 means no color was set for the value
        if (cell.getColor() == -1) {
            cell.setColorValue(colors.zeroColor());
        }
        return cell;
    }
}
