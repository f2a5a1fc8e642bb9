/*
 * Builds a display row (SingleKeyItem) for one instrument-info field of a symbol. buildRow
 * switches on the field to a private builder, which reads the sector, industry or market cap from
 * the symbol's instrument, puts in the no-value string when that value is missing, and sets a
 * color. buildRow then adds the field's label and its key and value view ids, applies the default
 * color only when the row's color is still -1, and attaches the field as the data object.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;

import kotlin.NoWhenBranchMatchedException;

public class SymbolInfoRowBuilder {

    private final Context context;

    public SymbolInfoRowBuilder(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private final SingleKeyItem buildSectorRow(final SymbolInfo symbolInfo) {
        // getInstrument() is dereferenced without a check, so each builder here needs a symbol
        // with a non-null instrument.
        final String sector = symbolInfo.getInstrument().getSector();
        String displayValue;
        if (sector != null) {
            displayValue = sector;
        }
        else {
            displayValue = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        final SingleKeyItem result = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // The primary-text color equals every field's default color attribute, so the -1 fallback
        // in buildRow would give this same color.
        result.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, null));
        result.setValue(displayValue);
        return result;
    }

    private final SingleKeyItem buildIndustryRow(final SymbolInfo symbolInfo) {
        final String industry = symbolInfo.getInstrument().getIndustry();
        String displayValue;
        if (industry != null) {
            displayValue = industry;
        }
        else {
            displayValue = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        final SingleKeyItem result = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        result.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, null));
        result.setValue(displayValue);
        return result;
    }

    private final SingleKeyItem buildMarketCapRow(final SymbolInfo symbolInfo) {
        final Double marketCap = symbolInfo.getInstrument().getMarketCap();
        String value;
        if (marketCap != null) {
            // The market cap is abbreviated to 2 digits. A null cap skips formatting, and the
            // no-value string is used instead.
            value = NumberFormatter.formatAbbreviated(marketCap, 2);
        }
        else {
            value = null;
        }
        String displayValue;
        if ((displayValue = value) == null) {
            displayValue = AppResources.StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        final SingleKeyItem result = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Market cap gets the positive-number color whatever its value, in place of the
        // primary-text default the field carries.
        result.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_number_positive, null, false, 6, null));
        result.setValue(displayValue);
        return result;
    }

    public final SingleKeyItem buildRow(final InstrumentInfoField data, final SymbolInfo symbol) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        SingleKeyItem item;
        switch (data) {
            // A field without a case here throws NoWhenBranchMatchedException, so each new
            // InstrumentInfoField constant needs a builder here.
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case MARKET_CAP: {
                item = this.buildMarketCapRow(symbol);
                break;
            }
            case INDUSTRY: {
                item = this.buildIndustryRow(symbol);
                break;
            }
            case SECTOR: {
                item = this.buildSectorRow(symbol);
                break;
            }
        }
        if (item == null) {
            return null;
        }
        item.setKey(AppResources.StringResources.INSTANCE.getString(data.getStrResId()));
        item.setKeyId(data.getKeyResId());
        item.setValueId(data.getValueResId());
        if (item.getColor() == -1) {
            item.setColorValue(ContextKt.resolveAttributeData(context, data.getDefaultColorResId(), null, false, 6, null));
        }
        // The field itself becomes the data object, which ties the row back to its
        // InstrumentInfoField.
        item.setDataObject(data);
        return item;
    }
}
