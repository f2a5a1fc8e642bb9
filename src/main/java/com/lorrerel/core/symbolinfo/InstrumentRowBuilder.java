/*
 * Turns a quote into one display row (SingleKeyItem) for a chosen sort column. make picks a
 * private builder by column. Each builder reads one quote field, formats it or puts in the
 * no-value string, and may set a color. make then adds the column's label and its key and value
 * view ids, resolves the column's default color when the row's color is still -1, and stores the
 * column as the row's data object. The shared context resolves theme attributes, and
 * PercentCallback reads it back through getContext.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.profinanceapi.model2.Quote;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;

public class InstrumentRowBuilder {

    private final Context context;

    public InstrumentRowBuilder(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private final SingleKeyItem buildSymbolNameRow(final Quote quote) {
        // The value comes from the symbol's getDisplayPrice. A missing symbol or a null value
        // gives an empty string, not the no-value text.
        final SingleKeyItem result = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        result.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_symbol_name, null, false, 6, null));
        SymbolInfo symbolInfo = quote.getSymbol();
        String value;
        if (symbolInfo != null) {
            value = symbolInfo.getDisplayPrice();
        }
        else {
            value = null;
        }
        String displayValue = value;
        if (value == null) {
            displayValue = "";
        }
        result.setValue(displayValue);
        return result;
    }

    /**
     * A missing symbol or name gives an empty string. The secondary-text color is set here, before
     * make checks for -1.
     */
    private final SingleKeyItem buildDescriptionRow(final Quote quote) {
        final SingleKeyItem result = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        final SymbolInfo symbolInfo = quote.getSymbol();
        String value;
        if (symbolInfo != null) {
            value = symbolInfo.getDisplayNameOrDescription();
        }
        else {
            value = null;
        }
        String displayValue = value;
        if (value == null) {
            displayValue = "";
        }

        result.setValue(displayValue);
        result.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_secondary_text, null, false, 6, null));
        return result;
    }

    private final SingleKeyItem buildChangePercentRow(final Quote quote) {
        final String text;
        final SingleKeyItem result = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Double bid = quote.getBid();
        // With a null bid the row is returned without a value, and its color is left to make's -1
        // fallback.
        if (bid != null) {
            final double d = bid;
            // The labeled block lets the formatted branch assign text and jump out, while the NaN
            // branch falls through to assign the no-value string. This way the final local is
            // assigned exactly once.
            resolveText:
            {
                String s;
                if (Double.isNaN(d)) {
                    s = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
                }
                else {
                    final StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    // The bid is formatted to 2 decimals and placed into the percent placeholder.
                    // PercentCallback is handed to the formatter and, when called with a number,
                    // colors this row by that number's sign.
                    final String format = String.format(AppResources.StringResources.INSTANCE.getString(R.string.percent_placeholder), Arrays.copyOf(new Object[] { NumberFormatter.formatNumber(d, 2, (Function1)new PercentCallback(result, this), null, 4, null) }, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    text = format;
                    break resolveText;
                }
                text = s;
            }
            result.setValue(text);
        }
        return result;
    }

    private final SingleKeyItem buildLastRow(final Quote quote) {
        final SingleKeyItem result = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        final SymbolInfo symbolInfo = quote.getSymbol();
        if (symbolInfo == null) {
            return result;
        }
        final Double ask = quote.getAsk();
        // A null ask becomes NaN, so a missing price and a NaN price both take the no-value branch
        // below.
        double lastValue;
        if (ask != null) {
            lastValue = ask;
        }
        else {
            lastValue = Double.NaN;
        }
        if (Double.isNaN(lastValue)) {
            result.setValue(AppResources.StringResources.INSTANCE.getString(R.string.no_value_one));
        }
        else {
            // The symbol formats the price with its own rules. The color follows the sign of the
            // quote's quantity, not of the price.
            result.setValue(symbolInfo.formatPrice(lastValue, true, true, CoverageLevel.SIMPLE));
            result.setColorValue(NumberFormatter.signColor(quote.getQuantity(), context));
        }
        return result;
    }

    private final SingleKeyItem buildVolumeRow(final Quote quote) {
        final SingleKeyItem result = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        final Double lastPrice = quote.getLastPrice();
        double volumeValue;
        if (lastPrice != null) {
            volumeValue = lastPrice;
        }
        else {
            volumeValue = Double.NaN;
        }
        // Double.isNaN(v) ^ true is a plain negation. A real last price is abbreviated to 2
        // digits, while NaN or a null price gives the no-value string.
        result.setValue(Double.isNaN(volumeValue) ^ true ? NumberFormatter.formatAbbreviated(volumeValue, 2) : AppResources.StringResources.INSTANCE.getString(R.string.no_value_one));
        result.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_number_positive, null, false, 6, null));
        return result;
    }

    private final SingleKeyItem buildTradesRow(final Quote quote) {
        final SingleKeyItem result = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        final Long volume = quote.getVolume();
        String value;
        if (volume == null) {
            value = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        else {
            // The volume is formatted with 0 decimals. No color is set, so make's -1 fallback
            // supplies one.
            value = NumberFormatter.formatNumber(volume.longValue(), 0);
        }
        result.setValue(value);
        return result;
    }

    public final Context getContext() {
        return context;
    }

    public final SingleKeyItem make(final InstrumentSortColumn value, final Quote instrumentInfo) {
        Intrinsics.checkNotNullParameter(instrumentInfo, "instrumentInfo");
        // A null column yields a bare item with no label, view ids or data object.
        if (value == null) {
            return new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        }
        SingleKeyItem item;
        switch (value) {
            // A column without a case here throws NoWhenBranchMatchedException, so each
            // InstrumentSortColumn constant needs a matching builder.
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case TRADES: {
                item = this.buildTradesRow(instrumentInfo);
                break;
            }
            case VOLUME: {
                item = this.buildVolumeRow(instrumentInfo);
                break;
            }
            case LAST: {
                item = this.buildLastRow(instrumentInfo);
                break;
            }
            case CHANGE_PERCENT: {
                item = this.buildChangePercentRow(instrumentInfo);
                break;
            }
            case DESCRIPTION: {
                item = this.buildDescriptionRow(instrumentInfo);
                break;
            }
            case FULL_SYMBOL_NAME: {
                item = this.buildSymbolNameRow(instrumentInfo);
                break;
            }
        }
        item.setKey(AppResources.StringResources.INSTANCE.getString(value.getStrResId()));
        item.setKeyId(value.getKeyResId());
        item.setValueId(value.getValueResId());
        // A color of -1 marks a row whose builder set no color. Only then is the column's default
        // attribute resolved, so a color set by a builder is kept.
        if (item.getColor() == -1) {
            item.setColorValue(ContextKt.resolveAttributeData(context, value.getDefaultColorResId(), null, false, 6, null));
        }
        item.setDataObject(value);
        return item;
    }
}
