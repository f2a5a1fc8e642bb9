/*
 * Builds the display cell for one column of an IPO row from a HoldingSnapshot. buildInfo
 * dispatches on the IpoColumn to a private builder, which reads the snapshot, its instrument and
 * the session's cached currency quotes, and usually falls back to the no_value_one string when
 * data is missing. buildInfo then stamps the column's key label, key and value resource ids and
 * the column itself onto the item. It also gives the item the column's default color when its
 * color reads -1. Percent cells get their color through FirstPercentUpdater or
 * SecondPercentUpdater, which hold this maker so they can reach its context.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.HoldingSnapshot;
import com.lorrerel.profinanceapi.model2.IpoRanking;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DatePattern;
import com.lorrerel.utils.extension.NumberFormatter;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

/**
 * Inherits from InstrumentRowBuilder, whose getContext supplies the context for every color lookup
 * in this class.
 */
public class IpoInfoMaker extends InstrumentRowBuilder {

    public IpoInfoMaker(Context context) {
        super(context);
    }

    /**
     * The cell value is the instrument's display price; the instrument comes from getInstrument
     * or, when that is null, from lookupInstrument, and a missing instrument or price gives the
     * no-value string.
     */
    private SingleKeyItem fullSymbolName(HoldingSnapshot ipoInfo) {
        SingleKeyItem item = new SingleKeyItem();
        item.setColorValue(ContextKt.getColorFromAttr(getContext(), R.attr.color_primary_text, null, false, 6, null));
        SymbolInfo instrument = ipoInfo.getInstrument();
        if (instrument == null) {
            instrument = ipoInfo.lookupInstrument();
        }
        String displayPrice = instrument != null ? instrument.getDisplayPrice() : null;
        if (displayPrice == null) {
            displayPrice = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(displayPrice);
        return item;
    }

    /**
     * Falls back in order: the instrument's display name or description, then the snapshot's
     * symbol, then the no-value string; the instrument is found the same way as in fullSymbolName.
     */
    private SingleKeyItem description(HoldingSnapshot ipoInfo) {
        SingleKeyItem item = new SingleKeyItem();
        SymbolInfo instrument = ipoInfo.getInstrument();
        if (instrument == null) {
            instrument = ipoInfo.lookupInstrument();
        }
        String displayNameOrDescription = instrument != null ? instrument.getDisplayNameOrDescription() : null;
        if (displayNameOrDescription == null) {
            displayNameOrDescription = ipoInfo.getSymbol();
            if (displayNameOrDescription == null) {
                displayNameOrDescription = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
            }
        }
        item.setValue(displayNameOrDescription);
        item.setColorValue(ContextKt.getColorFromAttr(getContext(), R.attr.color_primary_text, null, false, 6, null));
        return item;
    }

    private SingleKeyItem currency(HoldingSnapshot ipoInfo) {
        SingleKeyItem item = new SingleKeyItem();
        String currency = ipoInfo.getCurrency();
        // A missing currency shows as an empty string, not as the no-value string the other cells
        // use.
        if (currency == null) {
            currency = "";
        }
        item.setValue(currency);
        item.setColorValue(ContextKt.getColorFromAttr(getContext(), R.attr.color_primary_text, null, false, 6, null));
        return item;
    }

    /**
     * No color is set here, so buildInfo gives this cell the column's default color whenever the
     * item's color reads -1.
     */
    private SingleKeyItem exchange(HoldingSnapshot ipoInfo) {
        SingleKeyItem item = new SingleKeyItem();
        String exchange = ipoInfo.getExchange();
        if (exchange == null) {
            exchange = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(exchange);
        return item;
    }

    private SingleKeyItem listing(HoldingSnapshot ipoInfo) {
        SingleKeyItem item = new SingleKeyItem();
        Date tradeDate = ipoInfo.getTradeDate();
        // Only a non-null trade date is formatted, as day, month, year; a null date leaves format
        // null and so selects the no-value string.
        String format = tradeDate != null ? DateExtensionsKt.formatWithPattern$default(tradeDate, DatePattern.ddMMyyyy, null, null, 6, null) : null;
        if (format == null) {
            format = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        item.setValue(format);
        item.setColorValue(ContextKt.getColorFromAttr(getContext(), R.attr.color_primary_text, null, false, 6, null));
        return item;
    }


    private SingleKeyItem firstDayChange(HoldingSnapshot ipoInfo) {
        // The ranking is keyed by the numeric id of the instrument returned by lookupInstrument;
        // when there is no instrument or no id, the lookup key is null.
        Map<Integer, IpoRanking> rankings = ipoInfo.getRankings();
        SymbolInfo currentInstrument = ipoInfo.lookupInstrument();
        SymbolID symbolId = currentInstrument != null ? currentInstrument.getSymbolId() : null;
        IpoRanking ipoRanking = rankings.get(symbolId != null ? symbolId.getId() : null);
        Double firstDayChange = ipoRanking != null ? ipoRanking.getFirstDayChange() : null;
        // A missing ranking or first-day change yields a no-value item built through the defaults
        // constructor.
        if (firstDayChange == null) {
            return new SingleKeyItem(null, AppResources.StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0, null, 509, null);
        }
        double doubleValue = firstDayChange.doubleValue();
        SingleKeyItem item = new SingleKeyItem();
        // The change is formatted to 2 decimals; FirstPercentUpdater, passed along with it, sets
        // the item's color from the sign of the value it receives.
        String a = NumberFormatter.formatNumber(doubleValue, 2, (Function1) new FirstPercentUpdater(item, this), null, 4, null);
        String string = AppResources.StringResources.INSTANCE.getString(R.string.percent_placeholder);
        // The formatted number is substituted into the percent_placeholder string resource, and
        // the result becomes the cell value.
        String format = String.format(string, Arrays.copyOf(new Object[]{a}, 1));
        item.setValue(format);
        return item;
    }

    private SingleKeyItem sinceIpo(HoldingSnapshot ipoInfo) {
        Double changePercent = ipoInfo.getChangePercent();
        // The change percent must be non-null and pass isValidNumber; otherwise the cell shows the
        // no-value item.
        if (changePercent != null && StringUnescaper.NumberUtils.isValidNumber(changePercent.doubleValue())) {
            double doubleValue = changePercent.doubleValue();
            SingleKeyItem item = new SingleKeyItem();
            // Same formatting as firstDayChange, with SecondPercentUpdater setting the color.
            String a = NumberFormatter.formatNumber(doubleValue, 2, (Function1) new SecondPercentUpdater(item, this), null, 4, null);
            String string = AppResources.StringResources.INSTANCE.getString(R.string.percent_placeholder);
            String format = String.format(string, Arrays.copyOf(new Object[]{a}, 1));
            item.setValue(format);
            return item;
        } else {
            return new SingleKeyItem(null, AppResources.StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0, null, 509, null);
        }
    }

    private SingleKeyItem initialPrice(HoldingSnapshot ipoInfo) {
        // Starts as the no-value item, which is returned unchanged when the currency or the base
        // price is null.
        SingleKeyItem item = new SingleKeyItem(null, AppResources.StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0, null, 509, null);
        SymbolInfo currentInstrument = ipoInfo.lookupInstrument();
        ConcurrentHashMap<String, QuoteSnapshot> currencyQuotes = ApiManager.INSTANCE.getSessionManager().getCacheManager().getCurrencyQuotes();
        String currency = ipoInfo.getCurrency();
        if (currency == null) {
            currency  = "";
        }
        // The price scale is read from the cached quote for the currency and defaults to 2
        // decimals when no quote is cached; a null currency is looked up under the empty string.
        QuoteSnapshot quoteSnapshot = currencyQuotes.get(currency);
        int priceScale = quoteSnapshot != null ? quoteSnapshot.getPriceScale() : 2;
        String currency2 = ipoInfo.getCurrency();
        if (currency2 != null) {
            Double basePrice = ipoInfo.getBasePrice();
            if (basePrice != null) {
                double doubleValue = basePrice.doubleValue();
                SingleKeyItem item2 = new SingleKeyItem();
                // The instrument's own formatPrice is preferred. If there is no instrument or it
                // returns null, the base price is formatted to the currency's scale and passed to
                // formatForAsset with the currency. Example: with no cached quote for the
                // currency, the scale is 2.
                String a = currentInstrument != null ? currentInstrument.formatPrice(doubleValue, true, true, CoverageLevel.SIMPLE) : null;
                if (a == null) {
                    a = CurrencyFormatKt.formatForAsset(NumberFormatter.formatNumber(doubleValue, priceScale, null, 2, null), currency2, CoverageLevel.SIMPLE);
                }
                item2.setValue(a);
                item2.setColorValue(ContextKt.getColorFromAttr(getContext(), R.attr.color_number_positive, null, false, 6, null));
                return item2;
            }
            return item;
        }
        return item;
    }

    private SingleKeyItem last(HoldingSnapshot ipoInfo) {
        SingleKeyItem item = new SingleKeyItem();
        // The value starts as the no-value string and is replaced only when the instrument's last
        // price passes isValidNumber.
        item.setValue(AppResources.StringResources.INSTANCE.getString(R.string.no_value_one));
        SymbolInfo currentInstrument = ipoInfo.lookupInstrument();
        if (currentInstrument == null) {
            return item;
        }
        SymbolInfo currentInstrument2 = ipoInfo.lookupInstrument();
        QuoteData primaryCalc = currentInstrument2 != null ? currentInstrument2.getPrimaryCalc() : null;
        // Without a primary calc the last price is NaN, and that value is then checked by
        // isValidNumber.
        double lastPrice = primaryCalc != null ? primaryCalc.getLastPrice() : Double.NaN;
        if (StringUnescaper.NumberUtils.isValidNumber(lastPrice)) {
            item.setValue(currentInstrument.formatPrice(lastPrice, true, true, CoverageLevel.SIMPLE));
            // The color follows the sign of the primary calc's last trend, not the sign of the
            // price itself.
            item.setColorValue(NumberFormatter.signColor(currentInstrument.getPrimaryCalc().getLastTrend(), getContext()));
        }
        return item;
    }

    private SingleKeyItem lowHighPrice(HoldingSnapshot ipoInfo) {
        SingleKeyItem item = new SingleKeyItem();
        // The price scale comes from the currency's cached quote, as in initialPrice, and defaults
        // to 2.
        ConcurrentHashMap<String, QuoteSnapshot> currencyQuotes = ApiManager.INSTANCE.getSessionManager().getCacheManager().getCurrencyQuotes();
        String currency = ipoInfo.getCurrency();
        if (currency == null) currency  = "";
        QuoteSnapshot quoteSnapshot = currencyQuotes.get(currency);
        int priceScale = quoteSnapshot != null ? quoteSnapshot.getPriceScale() : 2;
        Double openPrice = ipoInfo.getOpenPrice();
        // A missing open or base price becomes NaN, so the NaN checks below treat absence and NaN
        // alike.
        double doubleValue = openPrice != null ? openPrice.doubleValue() : Double.NaN;
        Double basePrice = ipoInfo.getBasePrice();
        double doubleValue2 = basePrice != null ? basePrice.doubleValue() : Double.NaN;

        item.setColorValue(ContextKt.getColorFromAttr(getContext(), R.attr.color_number_positive, null, false, 6, null));

        String low_high;
        // With both prices present the cell keeps the positive color; otherwise the color is reset
        // to primary text and the no-value string is shown.
        if (!Double.isNaN(doubleValue) && !Double.isNaN(doubleValue2)) {
            // A single price is shown when both prices are equal
            if (StringUnescaper.NumberUtils.isEqual(doubleValue, doubleValue2)) {
                low_high = NumberFormatter.formatNumber(doubleValue2, priceScale, null, 2, null);
            } else {
                // Different prices are shown on two lines, the open price first and the base price
                // second.
                low_high = NumberFormatter.formatNumber(doubleValue, priceScale, null, 2, null) +
                        "\n" +
                        NumberFormatter.formatNumber(doubleValue2, priceScale, null, 2, null);
            }
        } else {
            item.setColorValue(ContextKt.getColorFromAttr(getContext(), R.attr.color_primary_text, null, false, 6, null));
            low_high = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
        }

        item.setValue(low_high);
        return item;
    }


    /**
     * Shows only the base price, but like lowHighPrice it also requires the open price; if either
     * is missing, the cell shows the no-value string in the primary text color.
     */
    private SingleKeyItem ipoMax(HoldingSnapshot ipoInfo) {
        SingleKeyItem item = new SingleKeyItem();
        ConcurrentHashMap<String, QuoteSnapshot> currencyQuotes = ApiManager.INSTANCE.getSessionManager().getCacheManager().getCurrencyQuotes();
        String currency = ipoInfo.getCurrency();
        if (currency == null) currency = "";
        QuoteSnapshot quoteSnapshot = currencyQuotes.get(currency);
        int priceScale = quoteSnapshot != null ? quoteSnapshot.getPriceScale() : 2;
        Double openPrice = ipoInfo.getOpenPrice();
        double doubleValue = openPrice != null ? openPrice.doubleValue() : Double.NaN;
        Double basePrice = ipoInfo.getBasePrice();
        double doubleValue2 = basePrice != null ? basePrice.doubleValue() : Double.NaN;

        item.setColorValue(ContextKt.getColorFromAttr(getContext(), R.attr.color_number_positive, null, false, 6, null));

        String low_high;
        if (!Double.isNaN(doubleValue) && !Double.isNaN(doubleValue2)) {
            low_high = NumberFormatter.formatNumber(doubleValue2, priceScale, null, 2, null);
        } else {
            item.setColorValue(ContextKt.getColorFromAttr(getContext(), R.attr.color_primary_text, null, false, 6, null));
            low_high = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
        }

        item.setValue(low_high);
        return item;

    }

    /**
     * Mirror of ipoMax: shows the open price, but still requires the base price to be present.
     */
    private SingleKeyItem ipoMin(HoldingSnapshot ipoInfo) {
        SingleKeyItem item = new SingleKeyItem();

        ConcurrentHashMap<String, QuoteSnapshot> currencyQuotes = ApiManager.INSTANCE.getSessionManager().getCacheManager().getCurrencyQuotes();
        String currency = ipoInfo.getCurrency();
        if (currency == null) currency = "";

        QuoteSnapshot quoteSnapshot = currencyQuotes.get(currency);
        int priceScale = quoteSnapshot != null ? quoteSnapshot.getPriceScale() : 2;

        Double openPrice = ipoInfo.getOpenPrice();
        double doubleValue = openPrice != null ? openPrice.doubleValue() : Double.NaN;
        Double basePrice = ipoInfo.getBasePrice();
        double doubleValue2 = basePrice != null ? basePrice.doubleValue() : Double.NaN;

        item.setColorValue(ContextKt.getColorFromAttr(getContext(), R.attr.color_number_positive, null, false, 6, null));

        String low_high;
        if (!Double.isNaN(doubleValue) && !Double.isNaN(doubleValue2)) {
            low_high = NumberFormatter.formatNumber(doubleValue, priceScale, null, 2, null);
        } else {
            item.setColorValue(ContextKt.getColorFromAttr(getContext(), R.attr.color_primary_text, null, false, 6, null));
            low_high = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
        }

        item.setValue(low_high);
        return item;
    }

    public final SingleKeyItem buildInfo(IpoColumn column, HoldingSnapshot ipoInfo) {
        SingleKeyItem item;
        // A null column returns a bare item with no key, ids or data object.
        if (column == null) {
            return new SingleKeyItem();
        }

        // Each listed column maps to one builder; any IpoColumn constant not handled here throws
        // NoWhenBranchMatchedException.
        switch (column) {
            case FULL_SYMBOL_NAME:
                item = fullSymbolName(ipoInfo);
                break;
            case DESCRIPTION:
                item = description(ipoInfo);
                break;
            case LAST:
                item = last(ipoInfo);
                break;
            case LOW_HIGH_PRICE:
                item = lowHighPrice(ipoInfo);
                break;
            case EXCHANGE:
                item = exchange(ipoInfo);
                break;
            case INITIAL_PRICE:
                item = initialPrice(ipoInfo);
                break;
            case FIRST_DAY_CHANGE:
                item = firstDayChange(ipoInfo);
                break;
            case SINCE_IPO:
                item = sinceIpo(ipoInfo);
                break;
            case LISTING:
                item = listing(ipoInfo);
                break;
            case CURRENCY:
                item = currency(ipoInfo);
                break;
            case IPO_MAX:
                item = ipoMax(ipoInfo);
                break;
            case IPO_MIN:
                item = ipoMin(ipoInfo);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // These steps run after every builder, so the key label, the key and value ids and the
        // column as data object are set the same way whichever builder made the item.
        item.setKey(AppResources.StringResources.INSTANCE.getString(column.getStrResId()));
        item.setKeyId(column.getKeyResId());
        item.setValueId(column.getValueResId());
        item.setDataObject(column);

        // Items without an own color get the column's default color
        if (item != null && item.getColor() == -1) {
            item.setColorValue(ContextKt.getColorFromAttr(getContext(), column.getDefaultColorResId(), null, false, 6, null));
        }
        return item;
    }
}
