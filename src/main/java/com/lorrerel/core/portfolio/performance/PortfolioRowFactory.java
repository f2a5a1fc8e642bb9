/*
 * Turns one portfolio binding into the display row for one performance column. createRow
 * dispatches on the column to a builder. Each builder makes a SingleKeyItem with a theme or sign
 * color and the formatted value, or returns null when that column has nothing to show for the
 * binding. createRow then stamps any row it got with the column's header text and its key and
 * value view ids. The allocation and value rows read the shared account settings and session data
 * at call time. Several builders use the same value as the column's comparator, so the sorted
 * order matches the shown text.
 */
package com.lorrerel.core.portfolio.performance;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.SymbolValueCache;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.OrderExtensionsKt;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class PortfolioRowFactory {
    /**
     * Used to resolve the rows' colors.
     */
    private final Context context;

    public PortfolioRowFactory(Context context) {
        this.context = context;
    }

    /**
     * Returns null for a null column or when the chosen builder returns null, so callers must skip
     * null rows. Example: an unset binding with ASSET_QUANTITY gets null because buildQuantityRow
     * returns early.
     */
    public final DataColumn createRow(PortfolioPerformanceColumn column, OrderBinding portfolioInstrument) {
        SingleKeyItem singleKeyItem = null;
        if (column == null) {
            return null;
        }
        // There is no default branch: every constant has a case now, but a new constant without
        // one leaves the row null.
        switch (column) {
            case ASSET_NAME:
                singleKeyItem = buildNameRow(portfolioInstrument);
                break;
            case DESCRIPTION:
                singleKeyItem = buildDescriptionRow(portfolioInstrument);
                break;
            case ASSET_VALUE_IN_PORTFOLIO:
                singleKeyItem = buildValueRow(portfolioInstrument);
                break;
            case ASSET_SYMBOL_TYPE:
                singleKeyItem = buildSymbolTypeRow(portfolioInstrument);
                break;
            case ASSET_TRADING_EXCHANGE:
                singleKeyItem = buildExchangeRow(portfolioInstrument);
                break;
            case ASSET_TARGET_ALLOCATION:
                singleKeyItem = buildTargetRow(portfolioInstrument);
                break;
            case ASSET_CURRENT_PRICE:
                singleKeyItem = buildPriceRow(portfolioInstrument);
                break;
            case ASSET_QUANTITY:
                singleKeyItem = buildQuantityRow(portfolioInstrument);
                break;
            case ASSET_ALLOCATION_IN_PORTFOLIO:
                singleKeyItem = buildAllocationRow(portfolioInstrument);
                break;
        }
        // Header text is resolved here, so builders only fill in the color and the value.
        if (singleKeyItem != null) {
            singleKeyItem.setKey(StringResources.INSTANCE.getString(column.getStrResId()));
        }
        if (singleKeyItem != null) {
            singleKeyItem.setKeyId(column.getKeyResId());
        }
        if (singleKeyItem != null) {
            singleKeyItem.setValueId(column.getValueResId());
        }
        return singleKeyItem;
    }

    /**
     * Shows the same text AssetNameComparator sorts on, falling back to the cash title when there
     * is no instrument.
     */
    private final SingleKeyItem buildNameRow(OrderBinding item) {
        SymbolInfo instrument;
        SingleKeyItem row = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Context context = this.context;
        row.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, null));
        instrument = item.getInstrument();
        String string;
        if (instrument == null || (string = instrument.getDisplayPrice()) == null) {
            string = StringResources.INSTANCE.getString(R.string.portfolio_manager_title_cash);
        }
        row.setValue(string);
        return row;
    }

    private final SingleKeyItem buildDescriptionRow(OrderBinding item) {
        SymbolInfo instrument;
        SingleKeyItem row = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Context context = this.context;
        row.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_secondary_text, null, false, 6, null));
        instrument = item.getInstrument();
        String string;
        // Null becomes empty text here, while DescriptionComparator still treats it as null and
        // sorts it before rows with an empty description.
        if (instrument == null || (string = instrument.getDisplayNameOrDescription()) == null) {
            string = "";
        }
        row.setValue(string);
        return row;
    }

    /**
     * Returns null, and so no row, when the binding has no source position.
     */
    private final SingleKeyItem buildPriceRow(OrderBinding item) {
        Position3 source = item.getSource();
        if (source != null) {
            // the instrument's quote now (the position's current price), not the price it opened at
            double apiPrice = source.getCurrentPrice();
            SingleKeyItem row = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            // Color comes from the price's sign via NumberFormatter.signColor, not from a theme
            // attribute as in the other rows.
            row.setColorValue(NumberFormatter.signColor(apiPrice, this.context));
            SymbolInfo instrument = item.getInstrument();
            String string;
            // An instrument or formatted price of null gives empty text, not the no-value
            // placeholder used elsewhere.
            if (instrument == null || (string = instrument.formatPriceWithType(apiPrice)) == null) {
                string = "";
            }
            row.setValue(string);
            return row;
        }
        return null;
    }

    private final SingleKeyItem buildQuantityRow(OrderBinding item) {
        String format;
        // Unset bindings get no quantity row at all.
        if (item.isUnset()) {
            return null;
        }
        Position3 source = item.getSource();
        if (source != null) {
            // The source must be a Position2 at run time, or this cast throws ClassCastException.
            Position2 position = (Position2) source;
            format = OrderExtensionsKt.formatVolumeValue(position);
        } else {
            format = null;
        }
        SingleKeyItem row = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Context context = this.context;
        row.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, null));
        // A missing source gives the no_value_one placeholder; QuantityComparator sorts those rows
        // first.
        row.setValue(format == null ? StringResources.INSTANCE.getString(R.string.no_value_one) : format);
        return row;
    }

    /**
     * Repeats AssetAllocationComparator's lookup so the shown value and the sort key agree.
     */
    private final SingleKeyItem buildAllocationRow(OrderBinding item) {
        Double value = null;
        String format;
        Position accessor = AppSettings.INSTANCE.getAccountSettings().getCurrentAccount();
        SymbolValueCache valueCache = ApiManager.INSTANCE.getSessionManager().getData().getAllocations().get(accessor.getSymbolId());
        // Unset rows show the cache's own value, the others their symbol's entry in it
        if (item.isUnset()) {
            if (valueCache != null) {
                value = valueCache.getValue();
            }
        } else {
            SymbolID symbolId = item.getSymbolId();
            if (symbolId != null && valueCache != null) {
                ConcurrentHashMap<SymbolID, Double> cache = valueCache.getCache();
                if (cache != null) {
                    value = cache.get(symbolId);
                }
            }
        }
        Double assetAllocation = value;
        SingleKeyItem row = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Context context = this.context;
        row.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, null));
        // The value is passed to formatNumber with 2 as its second argument and no scaling, then
        // into the percent_placeholder pattern; a missing value shows no_value_one.
        if (assetAllocation == null) {
            format = StringResources.INSTANCE.getString(R.string.no_value_one);
        } else {
            String string = StringResources.INSTANCE.getString(R.string.percent_placeholder);
            double doubleValue = assetAllocation.doubleValue();
            format = String.format(string, Arrays.copyOf(new Object[]{NumberFormatter.formatNumber(doubleValue, 2, null, null, 6, null)}, 1));
        }
        row.setValue(format);
        return row;
    }

    /**
     * Reads the type from the instrument's nested Instrument and returns null when that is
     * missing. SymbolTypeComparator instead uses SymbolInfo.getInstrumentType() with a GENERAL
     * fallback, so a binding can sort under GENERAL yet show no type row.
     */
    private final SingleKeyItem buildSymbolTypeRow(OrderBinding item) {
        SymbolInfo instrument = item.getInstrument();
        Instrument countryInstrument = instrument != null ? instrument.getInstrument() : null;
        if (countryInstrument == null) {
            return null;
        }
        SingleKeyItem row = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Context context = this.context;
        row.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, null));
        row.setValue(TradeLabels.Companion.getInstrumentTypeLabel$default(TradeLabels.Companion, countryInstrument.getInstrumentType(), false, 2, null));
        return row;
    }

    private final SingleKeyItem buildExchangeRow(OrderBinding item) {
        SymbolInfo instrument;
        Instrument countryInstrument;
        String it;
        instrument = item.getInstrument();
        // A missing instrument, nested instrument or name gives no row.
        if (instrument == null || (countryInstrument = instrument.getInstrument()) == null || (it = countryInstrument.getName()) == null) {
            return null;
        }
        SymbolInfo instrument3 = item.getInstrument();
        boolean showExchange = false;
        // Forex instruments and empty names also give no row; TradingExchangeComparator still
        // sorts those rows by the name.
        if (instrument3 != null && !instrument3.isForex()) {
            CharSequence charSequence = (CharSequence) it;
            if (charSequence.length() > 0) {
                showExchange = true;
            }
        }
        if (showExchange) {
            SingleKeyItem row = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            Context context = this.context;
            row.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, null));
            row.setValue(it);
            return row;
        }
        return null;
    }

    /**
     * Reads the current account's metrics even for bindings with a source, since precision and
     * currency formatting come from them.
     */
    private final SingleKeyItem buildValueRow(OrderBinding item) {
        Double d;
        AccountMetrics orderMetrics = AppSettings.INSTANCE.getAccountSettings().getCurrentAsset();
        if (item.isUnset()) {
            // Unset bindings show total value minus buffer; with a total of 10000 and a buffer of
            // 1500, the row shows 8500 in the account's format.
            d = Double.valueOf(orderMetrics.getTotalValue() - orderMetrics.getBuffer());
        } else {
            Position3 source = item.getSource();
            // Other rows show the source's value, as ValueInPortfolioComparator sorts them; no
            // source leaves this null, which gives the placeholder.
            d = source != null ? Double.valueOf(source.getTradePrice()) : null;
        }
        Double cachedPrice = d;
        SingleKeyItem row = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Context context = this.context;
        row.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, null));
        String amount;
        String string;
        // A null anywhere along the chain, whether value, formatted number or currency text, falls
        // back to no_value_one; formatNumber gets the account's precision and formatForPosition
        // applies CoverageLevel.SIMPLE.
        if (cachedPrice == null || (amount = NumberFormatter.formatNumber(cachedPrice.doubleValue(), orderMetrics.getPrecision(), null, 2, null)) == null
                || (string = CurrencyFormatKt.formatForPosition(amount, orderMetrics, CoverageLevel.SIMPLE)) == null) {
            string = StringResources.INSTANCE.getString(R.string.no_value_one);
        }
        row.setValue(string);
        return row;
    }

    private final SingleKeyItem buildTargetRow(OrderBinding item) {
        String text;
        SingleKeyItem row = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Context context = this.context;
        row.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, null));
        // NaN shows no_value_one; TargetAllocationComparator's Double.compareTo ranks NaN above
        // every number, so these rows end an ascending sort.
        if (Double.isNaN(item.getValue())) {
            text = StringResources.INSTANCE.getString(R.string.no_value_one);
        } else {
            String string = StringResources.INSTANCE.getString(R.string.percent_placeholder);
            // item.getValue() goes into the percent pattern as is, with 2 as formatNumber's second
            // argument.
            text = String.format(string, Arrays.copyOf(new Object[]{NumberFormatter.formatNumber(item.getValue(), 2, null, null, 6, null)}, 1));
        }
        row.setValue(text);
        return row;
    }
}
