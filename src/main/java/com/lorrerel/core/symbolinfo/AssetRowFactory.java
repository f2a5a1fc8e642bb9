/*
 * Turns one asset row (a Quote3) into a labelled display cell for a chosen AssetInfoField.
 * createAssetCell picks a private builder for the field, and each builder reads the asset and,
 * where there is one, the SymbolInfo from asset.resolveQuote(). When data is absent, a builder
 * falls back to a dash or the no-value string. The two value cells also look up the session's
 * Position by the asset's index and convert quantity times last price into the account currency.
 * After building, createAssetCell adds the field's label, its view ids and, if the builder chose
 * no colour, the field's default colour.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.ConversionKt;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;

import java.math.BigDecimal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AssetRowFactory {

    /**
     * Used to resolve theme colour attributes and sign colours for cells.
     */
    private final Context context;
    /**
     * Coverage level passed to formatPrice for the last-price cell only; the other price cells use
     * fixed levels.
     */
    private final CoverageLevel currencyFormatType;

    /**
     * Both arguments are checked non-null before any field is assigned, so a null throws at
     * construction rather than later when a cell is built.
     */
    public AssetRowFactory(Context context, CoverageLevel currencyFormatType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(currencyFormatType, "currencyFormatType");
        this.context = context;
        this.currencyFormatType = currencyFormatType;
    }

    /**
     * Formats the primary calc's last price with the constructor's coverage level and colours it
     * by the sign of the last trend. A missing SymbolInfo, a missing primary calc or a NaN price
     * all fall through to the no-value string. That branch leaves the colour unset, so
     * createAssetCell applies the field default.
     */
    @NotNull
    private SingleKeyItem buildLastPrice(Quote3 asset) {
        final SymbolInfo symbolInfo = asset.resolveQuote();
        final SingleKeyItem item = new SingleKeyItem();
        QuoteData primaryCalc = symbolInfo != null ? symbolInfo.getPrimaryCalc() : null;
        double lastPrice = primaryCalc != null ? primaryCalc.getLastPrice() : Double.NaN;
        if (symbolInfo != null && !Double.isNaN(lastPrice)) {
            item.setValue(symbolInfo.formatPrice(lastPrice, false, false, currencyFormatType));
            item.setColorValue(NumberFormatter.signColor(symbolInfo.getPrimaryCalc().getLastTrend(), context));
        } else {
            item.setValue(StringResources.INSTANCE.getString(R.string.no_value_one));
        }
        return item;
    }

    /**
     * Shows the display name or description, or a dash when there is no SymbolInfo or it yields
     * null.
     */
    @NotNull
    private SingleKeyItem buildDescription(Quote3 asset) {
        final SingleKeyItem item = new SingleKeyItem();
        SymbolInfo symbolInfo = asset.resolveQuote();
        String description = symbolInfo != null ? symbolInfo.getDisplayNameOrDescription() : null;
        item.setValue(description != null ? description : "-");
        return item;
    }

    /**
     * Uses the asset's symbol as it is, with no dash fallback.
     */
    @NotNull
    private SingleKeyItem buildAssetName(Quote3 asset) {
        final SingleKeyItem item = new SingleKeyItem();
        item.setValue(asset.getSymbol());
        return item;
    }

    /**
     * Shows the instrument unit, or a dash when the SymbolInfo, instrument or unit is missing. It
     * always sets the symbol-name colour itself, so it does not rely on the field default.
     */
    @NotNull
    private SingleKeyItem buildDefSymbol(Quote3 asset) {
        final SingleKeyItem item = new SingleKeyItem();
        SymbolInfo symbolInfo = asset.resolveQuote();
        Instrument instrument = symbolInfo != null ? symbolInfo.getInstrument() : null;
        String unit = instrument != null ? instrument.getUnit() : null;
        item.setValue(unit != null ? unit : "-");
        item.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_symbol_name));
        return item;
    }

    /**
     * Formats the base value with the quantity decimals that SymbolInfo gives for this asset's
     * index. Without SymbolInfo, the decimals come from the value itself via
     * Precision.precisionFor, whereas the current, intraday and SOD-for-MA quantity cells fall
     * back to 0 decimals.
     */
    @NotNull
    private SingleKeyItem buildSodQty(Quote3 asset) {
        final SingleKeyItem item = new SingleKeyItem();
        SymbolInfo symbolInfo = asset.resolveQuote();
        int qtyDecimals = symbolInfo != null ? symbolInfo.getQtyDecimalsFor(asset.getIndex()) : StringUnescaper.Precision.precisionFor(asset.getBaseValue(), 1, 0);
        item.setValue(NumberFormatter.formatNumber(asset.getBaseValue(), qtyDecimals, null, 2, null));
        item.setColorValue(ContextKt.resolveAttributeData(context, R.attr.color_asset_sod_qty));
        return item;
    }

    /**
     * Formats the asset's price with decimals derived from that same price by precisionFor; a null
     * price gives a dash.
     */
    @NotNull
    private SingleKeyItem buildLiqRate(Quote3 asset) {
        Double liquidationRate = asset.getPrice();
        final SingleKeyItem item = new SingleKeyItem();
        String value = liquidationRate != null
                ? NumberFormatter.formatNumber(liquidationRate, StringUnescaper.Precision.precisionFor(liquidationRate, 1, 0), null, 2, null)
                : "-";
        item.setValue(value != null ? value : "-");
        return item;
    }

    /**
     * Looks up the session Position at the asset's index. No position means no cell at all (null),
     * and an empty symbol name shows as a dash.
     */
    @Nullable
    private SingleKeyItem buildAccount(Quote3 asset) {
        Position position = ApiManager.INSTANCE.getSessionManager().getPositions().getPosition(asset.getIndex());
        if (position == null) return null;
        final SingleKeyItem item = new SingleKeyItem();
        item.setValue(position.getSymbolName().isEmpty() ? "-" : position.getSymbolName());
        return item;
    }

    /**
     * Formats the secondary value; decimals fall back to 0 when there is no SymbolInfo.
     */
    @NotNull
    private SingleKeyItem buildSodQtyForMa(Quote3 asset) {
        final SingleKeyItem item = new SingleKeyItem();
        SymbolInfo symbolInfo = asset.resolveQuote();
        int qtyDecimals = symbolInfo != null ? symbolInfo.getQtyDecimalsFor(asset.getIndex()) : 0;
        item.setValue(NumberFormatter.formatNumber(asset.getSecondaryValue(), qtyDecimals, null, 2, null));
        return item;
    }

    /**
     * Uses the asset's exchange name, falling back to its default exchange when the name is null.
     */
    @NotNull
    private SingleKeyItem buildSellExchange(Quote3 asset) {
        final SingleKeyItem item = new SingleKeyItem();
        String exchangeName = asset.getExchangeName();
        item.setValue(exchangeName != null ? exchangeName : asset.getDefaultExchange());
        return item;
    }

    /**
     * Formats the lower value, the same quantity that buildCurrentValueForSell multiplies by
     * price.
     */
    @NotNull
    private SingleKeyItem buildAvailableQty(Quote3 asset) {
        final SingleKeyItem item = new SingleKeyItem();

        SymbolInfo symbolInfo = asset.resolveQuote();
        int decimals = (symbolInfo != null)
                ? symbolInfo.getQtyDecimalsFor(asset.getIndex())
                : StringUnescaper.Precision.precisionFor(asset.getLowerValue(), 1, 0);

        item.setValue(NumberFormatter.formatNumber(asset.getLowerValue(), decimals, null, 2, null));
        return item;
    }

    /**
     * Formats the upper value, the quantity that buildCurrentValue multiplies by price; decimals
     * fall back to 0 without SymbolInfo.
     */
    @NotNull
    private SingleKeyItem buildCurrentQty(Quote3 asset) {
        final SingleKeyItem item = new SingleKeyItem();
        SymbolInfo symbolInfo = asset.resolveQuote();
        int qtyDecimals = symbolInfo != null ? symbolInfo.getQtyDecimalsFor(asset.getIndex()) : 0;
        item.setValue(NumberFormatter.formatNumber(asset.getUpperValue(), qtyDecimals, null, 2, null));
        return item;
    }

    /**
     * Values the lower quantity at the last price in the account's currency: value = lowerValue ×
     * lastPrice × conversion rate. It returns null only when no Position exists for the asset's
     * index. A missing SymbolInfo, primary calc or rate turns one factor into NaN, so the product
     * is NaN and the cell shows a dash.
     */
    @Nullable
    private SingleKeyItem buildCurrentValueForSell(Quote3 asset) {
        Position position = ApiManager.INSTANCE.getSessionManager().getPositions().getPosition(asset.getIndex());
        if (position == null) return null;
        final SingleKeyItem item = new SingleKeyItem();

        // The position's primary group supplies both the display precision (0 if absent) and the
        // account currency used for conversion.
        AccountMetrics accountMetrics = position.getPrimaryGroup();

        int precision = accountMetrics != null ? accountMetrics.getPrecision() : 0;

        SymbolInfo symbolInfo = asset.resolveQuote();
        QuoteData primaryCalc = symbolInfo != null ? symbolInfo.getPrimaryCalc() : null;
        double lastPrice = primaryCalc != null ? primaryCalc.getLastPrice() : Double.NaN;
        Instrument instrument = (symbolInfo != null) ? symbolInfo.getInstrument() : null;
        String extra2 = (instrument != null) ? instrument.getExtra2() : null;
        // Null extra2 and null currency are replaced by empty strings before they are passed to
        // convert.
        if (extra2 == null) extra2 = "";
        QuoteSnapshot accountPosition = (accountMetrics != null) ? accountMetrics.getPosition() : null;
        String baseCurrency = (accountPosition != null) ? accountPosition.getCurrency() : null;
        if (baseCurrency == null) baseCurrency = "";
        // Stays NaN when there is no SymbolInfo, so the product below becomes NaN.
        double conversionRate = Double.NaN;

        if (symbolInfo != null) {
            final BigDecimal rate = ConversionKt.convert(symbolInfo, position, 0, extra2, baseCurrency);
            conversionRate = (rate != null) ? rate.doubleValue() : Double.NaN;
        }

        // Example: lowerValue 10, lastPrice 2.5 and rate 1.2 give 30.0, formatted to the account
        // precision; a NaN rate makes the result NaN.
        double currentValue = asset.getLowerValue() * lastPrice * conversionRate;

        // the formatter reports the numeric value back so the cell can be coloured by it
        String currentValueStr = NumberUtils.isNotNaN(currentValue) ?
                CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(currentValue, precision, (value) -> {
                    // Runs only inside formatNumber. When the value is NaN this path is skipped,
                    // so the dash gets no colour here and receives the field default in
                    // createAssetCell.
                    item.setColorValue(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                }), accountMetrics, CoverageLevel.SIMPLE) : "-";

        item.setValue(currentValueStr);
        return item;
    }

    /**
     * Same valuation as buildCurrentValueForSell, but on the upper quantity. It returns null when
     * either the Position or the SymbolInfo is missing, instead of showing a dash. A null
     * conversion rate still makes the product NaN and shows a dash.
     */
    @Nullable
    private SingleKeyItem buildCurrentValue(Quote3 asset) {
        Position position = ApiManager.INSTANCE.getSessionManager().getPositions().getPosition(asset.getIndex());
        if (position == null) return null;
        SymbolInfo symbolInfo = asset.resolveQuote();

        if (symbolInfo == null) return null;
        final SingleKeyItem item = new SingleKeyItem();
        AccountMetrics accountMetrics = position.getPrimaryGroup();
        int precision = accountMetrics != null ? accountMetrics.getPrecision() : 0;
        double lastPrice = symbolInfo.getPrimaryCalc().getLastPrice();
        String extra2 = symbolInfo.getInstrument().getExtra2();
        QuoteSnapshot accountPosition = (accountMetrics != null) ? accountMetrics.getPosition() : null;
        String baseCurrency = (accountPosition != null)
                ?
                accountPosition.getCurrency() : null;
        // The currency falls back to an empty string; extra2 is passed as the instrument returns
        // it.
        if (baseCurrency == null) baseCurrency = "";

        BigDecimal rate = ConversionKt.convert(symbolInfo, position, 0, extra2, baseCurrency);

        double conversionRate = rate != null ? rate.doubleValue() : Double.NaN;
        // Example: upperValue 4, lastPrice 50 and rate 0.9 give 180.0, which the formatter
        // callback then colours by sign.
        double currentValue = asset.getUpperValue() * lastPrice * conversionRate;

        String currentValueStr = NumberUtils.isNotNaN(currentValue) ?
                CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(currentValue, precision, (value) -> {
                    item.setColorValue(NumberFormatter.signColor(value, context));
                    return Unit.INSTANCE;
                }), accountMetrics, CoverageLevel.SIMPLE) : "-";
        item.setValue(currentValueStr);
        return item;
    }

    /**
     * Formats the last price with CoverageLevel.NONE, unlike buildLastPrice, which uses the
     * constructor's level, and adds no trend colour. A missing SymbolInfo or a null formatted
     * result shows a dash.
     */
    @NotNull
    private SingleKeyItem buildCurrentPrice(Quote3 asset) {
        final SingleKeyItem item = new SingleKeyItem();
        final SymbolInfo symbolInfo = asset.resolveQuote();
        final SymbolInfo priceSource = asset.resolveQuote();
        QuoteData primaryCalc = priceSource != null ? priceSource.getPrimaryCalc() : null;
        double lastPrice = primaryCalc != null ? primaryCalc.getLastPrice() : Double.NaN;
        String formattedLastPrice = symbolInfo != null ? symbolInfo.formatPrice(lastPrice, false, false, CoverageLevel.NONE) : null;
        item.setValue(formattedLastPrice != null ? formattedLastPrice : "-");
        return item;
    }

    /**
     * Formats the adjustment quantity; decimals fall back to 0 without SymbolInfo.
     */
    @NotNull
    private SingleKeyItem buildIntradayQty(Quote3 asset) {
        final SingleKeyItem item = new SingleKeyItem();
        SymbolInfo symbolInfo = asset.resolveQuote();
        int qtyDecimals = symbolInfo != null ? symbolInfo.getQtyDecimalsFor(asset.getIndex()) : 0;
        item.setValue(NumberFormatter.formatNumber(asset.getAdjustment(), qtyDecimals, null, 2, null));
        return item;
    }

    /**
     * Shows the asset's broker code as it is.
     */
    @NotNull
    private SingleKeyItem buildExchange(Quote3 asset) {
        final SingleKeyItem item = new SingleKeyItem();
        item.setValue(asset.getBrokerCode());
        return item;
    }

    /**
     * Dispatches to the builder for the field, then decorates the result. It returns null only for
     * ACCOUNT, CURRENT_VALUE_FOR_SELL and CURRENT_VALUE, whose builders can yield no cell. A field
     * with no case here throws NoWhenBranchMatchedException.
     */
    @Nullable
    public DataColumn createAssetCell(AssetInfoField assetData, Quote3 asset) {
        Intrinsics.checkNotNullParameter(assetData, "assetData");
        Intrinsics.checkNotNullParameter(asset, "asset");
        SingleKeyItem item;

        switch (assetData) {
            case LAST_PRICE: {
                item = buildLastPrice(asset);
                break;
            }
            case DESCRIPTION: {
                item = buildDescription(asset);
                break;
            }
            case DEF_SYMBOL: {
                item = buildDefSymbol(asset);
                break;
            }

            case SOD_QTY: {
                item = buildSodQty(asset);
                break;
            }
            case CURRENT_VALUE_FOR_SELL: {
                item = buildCurrentValueForSell(asset);
                break;
            }
            case CURRENT_VALUE: {
                item = buildCurrentValue(asset);
                break;
            }

            case ASSET_NAME: {
                item = buildAssetName(asset);
                break;
            }

            case EXCHANGE: {
                item = buildExchange(asset);
                break;
            }
            case ACCOUNT: {
                item = buildAccount(asset);
                break;
            }

            case SOD_QTY_FOR_MA: {
                item = buildSodQtyForMa(asset);
                break;
            }
            case LIQ_RATE: {
                item = buildLiqRate(asset);
                break;
            }

            case INTRADAY_QTY: {
                item = buildIntradayQty(asset);
                break;
            }
            case AVAILABLE_QTY: {
                item = buildAvailableQty(asset);
                break;
            }
            case CURRENT_QTY: {
                item = buildCurrentQty(asset);
                break;
            }

            case CURRENT_PRICE: {
                item = buildCurrentPrice(asset);
                break;
            }
            case SELL_EXCHANGE: {
                item = buildSellExchange(asset);
                break;
            }

            default:
                throw new NoWhenBranchMatchedException();
        }
        // The null checks matter for the three builders that can return null. Every other item
        // gets its label from the field's string resource and its key and value view ids from the
        // field.
        if (item != null) item.setKey(StringResources.INSTANCE.getString(assetData.getStrResId()));
        if (item != null) item.setIds(assetData.getKeyResId(), assetData.getValueResId());
        // no colour set by the builder: use the field's default colour
        if (item != null && item.getColor() == -1)
            item.setColorValue(ContextKt.resolveAttributeData(context, assetData.getDefaultColorResId()));
        return item;
    }

}
