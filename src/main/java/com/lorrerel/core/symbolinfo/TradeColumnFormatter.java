/*
 * Builds labeled display cells (SingleKeyItem) for trade detail rows from PositionSummary records.
 * Each public cellFor switches on an OrderDetailField and calls one private builder. The builder
 * reads the trade, formats the number with NumberFormatter, NumberUtils or CurrencyFormatKt, and
 * picks colors from the shared ExtraSignColors. After the builder returns, cellFor sets the label
 * key, the resource ids and a fallback color. A builder that returns null makes cellFor return
 * null for that field. quantityCell also reads the session symbol map held by ApiManager.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.sign.ExtraSignColors;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PositionSummary;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.ProductCategory;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.OrderExtensionsKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TradeColumnFormatter {
    /**
     * Every color these cells use comes from this object. It is set once in the constructor and
     * never replaced.
     */
    private final ExtraSignColors colors;

    public TradeColumnFormatter(ExtraSignColors colors) {
        // The Kotlin intrinsic check throws on a null argument, so the field is never null
        // afterwards.
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.colors = colors;
    }

    public final ExtraSignColors getColors() {
        return this.colors;
    }

    /**
     * Returns null when the trade has no leverage, so cellFor yields no cell for that field.
     * Otherwise the short is shown with an " x" suffix; for example 50 becomes "50 x". No color is
     * set here.
     */
    private final SingleKeyItem leverageCell(PositionSummary tr) {
        Short leverage = tr.getLeverage();
        if (leverage == null) {
            return null;
        }
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setValue(((int) leverage.shortValue()) + " x");
        return cell;
    }

    /**
     * Each trade gives a currency: multi-asset accounts use the instrument currency of the symbol,
     * and other accounts use the currency of the primary group's position snapshot. Trades whose
     * currency can't be resolved are skipped. For example USD, USD, unknown leaves one distinct
     * currency, so a total is built. Mixed currencies, or none at all, give null.
     */
    private final SingleKeyItem totalNetPlCell(List<PositionSummary> trades) {
        List<String> currencies = new ArrayList<>();
        for (PositionSummary pos : trades) {
            String currency = null;
            if (pos.getAccount() != null && pos.getAccount().isMultiAsset()) {
                SymbolInfo symbolInfo = pos.getSymbolInfo();
                if (symbolInfo != null) {
                    currency = symbolInfo.getInstrumentCurrency();
                }
            } else if (pos.getAccount() != null) {
                AccountMetrics primaryGroup = pos.getAccount().getPrimaryGroup();
                if (primaryGroup != null) {
                    QuoteSnapshot position = primaryGroup.getPosition();
                    if (position != null) {
                        currency = position.getCurrency();
                    }
                }
            }
            if (currency != null) {
                currencies.add(currency);
            }
        }
        // The total is only shown when all trades share a single currency
        if (CollectionsKt.distinct(currencies).size() == 1) {
            SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            PositionSummary firstPos = CollectionsKt.first(trades);
            // Precision is 2 unless the first trade's account has a primary group. Only the first
            // trade is consulted.
            int profitPrecision = 2;
            if (firstPos.getAccount() != null) {
                AccountMetrics primaryGroup2 = firstPos.getAccount().getPrimaryGroup();
                if (primaryGroup2 != null) {
                    profitPrecision = primaryGroup2.getPrecision();
                }
            }
            // Sums getMarginRate over all trades and drops null, NaN and infinite values. For
            // example 10.5, NaN and -3.0 sum to 7.5. If every value is dropped, the sum is 0.0.
            List<Double> rates = new ArrayList<>();
            for (PositionSummary pos2 : trades) {
                Double marginRate = pos2.getMarginRate();
                if (marginRate != null) {
                    double rate = marginRate.doubleValue();
                    if (Double.isInfinite(rate) || Double.isNaN(rate)) {
                        marginRate = null;
                    }
                }
                if (marginRate != null) {
                    rates.add(marginRate);
                }
            }
            // The formatNumber callback colors the cell by the sign of the value it is handed. The
            // currency formatting then uses the first trade as its context.
            cell.setValue(CurrencyFormatKt.formatForOperation(NumberFormatter.formatNumber(CollectionsKt.sumOfDouble(rates), profitPrecision, (Function1) new Function1<Double, Unit>() {
                @Override
                public Unit invoke(Double it) {
                    cell.setColorValue(colors.signOf(it));
                    return Unit.INSTANCE;
                }
            }), CollectionsKt.first(trades), CoverageLevel.SIMPLE));
            return cell;
        }
        return null;
    }

    /**
     * Shows a direction arrow, ↓ for a sell and ↑ otherwise, then the quantity times the symbol's
     * quantity multiplier, formatted for that instrument and type id. For example quantity 2 with
     * multiplier 100 formats 200. Without symbol info this returns an empty cell rather than null,
     * so the field still appears.
     */
    private final SingleKeyItem sideQuantityCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        SymbolInfo symbolInfo = tr.getSymbolInfo();
        if (symbolInfo != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(tr.isSell() ? "↓" : "↑");
            sb.append(NumberUtils.formatForInstrument(tr.getQuantity().multiply(symbolInfo.getQtyMultiplier()), symbolInfo, Integer.valueOf(tr.getTypeId())));
            cell.setValue(sb.toString());
            // A sell gets textColor and any other trade gets infoColor.
            int i = tr.isSell() ? this.colors.textColor() : colors.infoColor();
            cell.setColorValue(i);
        }
        return cell;
    }

    /**
     * Uses the symbol's display name or description, or "-" when there is no symbol or no text.
     */
    private final SingleKeyItem descriptionCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        SymbolInfo symbolInfo = tr.getSymbolInfo();
        String description = symbolInfo != null ? symbolInfo.getDisplayNameOrDescription() : null;
        if (description == null) {
            description = "-";
        }
        cell.setValue(description);
        return cell;
    }

    private final SingleKeyItem orderTypeCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Passes false as the second argument to getOrderTypeName. The cell is always
        // warningColor.
        cell.setValue(TradeLabels.Companion.getOrderTypeName(tr.getOrderType(), false));
        cell.setColorValue(colors.warningColor());
        return cell;
    }

    /**
     * Formats getMarginRate when it is present and not NaN. Only NaN is rejected here, so an
     * infinite rate still reaches formatting. Precision comes from the account's primary group and
     * defaults to 2.
     */
    private final SingleKeyItem netPlCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        String value;
        Double marginRate = tr.getMarginRate();
        if (marginRate != null && !Double.isNaN(marginRate.doubleValue())) {
            Position pos = tr.getAccount();
            int profitPrecision = 2;
            if (pos != null) {
                AccountMetrics primaryGroup = pos.getPrimaryGroup();
                if (primaryGroup != null) {
                    profitPrecision = primaryGroup.getPrecision();
                }
            }
            Double netProfit = tr.getMarginRate();
            if (netProfit == null) {
                return null;
            }
            String profit = NumberFormatter.formatNumber(netProfit.doubleValue(), profitPrecision, (Function1) new Function1<Double, Unit>() {
                @Override
                public Unit invoke(Double it) {
                    cell.setColorValue(colors.signOf(it));
                    return Unit.INSTANCE;
                }
            });
            // A null formatted string makes the whole cell null, so cellFor returns null.
            if (profit == null) {
                return null;
            }
            value = CurrencyFormatKt.formatForOperation(profit, tr, CoverageLevel.SIMPLE);
        } else {
            // With no usable rate, a NaN getNetProfit shows the localized "calculating" text, and
            // any other value shows "-".
            value = Double.isNaN(tr.getNetProfit()) ? StringResources.INSTANCE.getString(R.string.calculating) : "-";
        }
        cell.setValue(value);
        return cell;
    }

    /**
     * Formats getAveragePrice with sign coloring when the value is finite, using the account's
     * precision (default 2). NaN or infinity shows "-".
     */
    private final SingleKeyItem grossPlCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        double averagePrice = tr.getAveragePrice();
        String value;
        if (!Double.isInfinite(averagePrice) && !Double.isNaN(averagePrice)) {
            Position pos = tr.getAccount();
            int profitPrecision = 2;
            if (pos != null) {
                AccountMetrics primaryGroup = pos.getPrimaryGroup();
                if (primaryGroup != null) {
                    profitPrecision = primaryGroup.getPrecision();
                }
            }
            value = CurrencyFormatKt.formatForOperation(NumberFormatter.formatNumber(tr.getAveragePrice(), profitPrecision, (Function1) new Function1<Double, Unit>() {
                @Override
                public Unit invoke(Double it) {
                    cell.setColorValue(colors.signOf(it));
                    return Unit.INSTANCE;
                }
            }), tr, CoverageLevel.SIMPLE);
        } else {
            value = "-";
        }
        cell.setValue(value);
        return cell;
    }

    private final SingleKeyItem quantityCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        SymbolInfo symbolInfo = tr.getSymbolInfo();
        // The session lookup only runs when the trade has its own symbol info. Without it the cell
        // stays empty, even if the session map has an entry.
        if (symbolInfo == null) {
            return cell;
        }
        // Looks up a SymbolInfo in the session's symbol map under the trade's account code. If one
        // exists, its multiplier and formatting take precedence over the trade's own symbol info.
        SymbolInfo prevMappedInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSession().getSymbols().get(tr.getAccountCode());
        String buildVolume = prevMappedInfo != null ? NumberUtils.formatForInstrument(tr.getQuantity().multiply(prevMappedInfo.getQtyMultiplier()), prevMappedInfo, Integer.valueOf(tr.getTypeId())) : NumberUtils.formatForInstrument(tr.getQuantity().multiply(symbolInfo.getQtyMultiplier()), symbolInfo, Integer.valueOf(tr.getTypeId()));
        Intrinsics.checkNotNullExpressionValue(buildVolume, "{\n            FormatUtil\u2026, tr.accountID)\n        }");
        cell.setValue(buildVolume);
        // Formatted quantities are always primaryColor.
        cell.setColorValue(colors.primaryColor());
        return cell;
    }

    private final SingleKeyItem fullSymbolNameCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        String name;
        SymbolInfo symbolInfo = tr.getSymbolInfo();
        if (symbolInfo != null) {
            // The cell text is getDisplayPrice of the symbol, falling back to "-". It is always
            // accentColor.
            name = symbolInfo.getDisplayPrice();
        } else {
            name = null;
        }
        if (name == null) {
            name = "-";
        }
        cell.setValue(name);
        cell.setColorValue(colors.accentColor());
        return cell;
    }

    private final SingleKeyItem accountNameCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        String name;
        Position pos = tr.getAccount();
        if (pos != null) {
            name = pos.getSymbolName();
        } else {
            name = null;
        }
        // A trade without an account, or without a name on it, makes cellFor return null for this
        // field.
        if (name == null) {
            return null;
        }
        cell.setValue(name);
        return cell;
    }

    private final SingleKeyItem exposureCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Formats getRealizedProfit with the trade's decimal places and passes no sign callback.
        // This builder sets no color, so cellFor's fallback decides it.
        cell.setValue(CurrencyFormatKt.formatForOperation(NumberFormatter.formatNumber(tr.getRealizedProfit(), OrderExtensionsKt.getDecimalPlaces(tr), null, 2, null), tr, CoverageLevel.SIMPLE));
        return cell;
    }

    private final SingleKeyItem dateCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Formats the trade date, passing DateStyle.SHORT then DateStyle.MEDIUM, and leaves the
        // other options at their defaults.
        cell.setValue(DateExtensionsKt.formatDateTime$default(tr.getDate(), DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null));
        return cell;
    }

    private final SingleKeyItem executionFeeCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Formats getNetProfit with the trade's decimal places. Unlike the profit builders above,
        // the color comes from signColorOf, not signOf.
        cell.setValue(CurrencyFormatKt.formatForOperation(NumberFormatter.formatNumber(tr.getNetProfit(), OrderExtensionsKt.getDecimalPlaces(tr), (Function1) new Function1<Double, Unit>() {
            @Override
            public Unit invoke(Double it) {
                cell.setColorValue(getColors().signColorOf(it));
                return Unit.INSTANCE;
            }
        }), tr, CoverageLevel.SIMPLE));
        return cell;
    }

    private final SingleKeyItem priceCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        BigDecimal bigDecimal = tr.getPrice();
        SymbolInfo symbolInfo = tr.getSymbolInfo();
        // Passes 8 and the symbol's price decimals for this exact price to formatDecimalRange.
        // When symbol info is missing, 0 is passed instead of the symbol's decimals.
        String price = NumberUtils.formatDecimalRange(bigDecimal, 8, symbolInfo != null ? (int) symbolInfo.getPriceDecimalsFor(tr.getPrice()) : 0, false);
        Intrinsics.checkNotNullExpressionValue(price, "formatNumber(tr.price, F\u2026             ?: 0, false)");
        cell.setValue(price);
        return cell;
    }

    private final SingleKeyItem boughtCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setValue(tr.getBoughtDisplay().getValue());
        // A non-DEFAULT product category appends a space and its label to the displayed value. A
        // DEFAULT category leaves the value unchanged.
        if (tr.getBoughtDisplay().getExpType() != ProductCategory.DEFAULT) {
            String value = cell.getValue() + " " + TradeLabels.Companion.getProductCategoryLabel(tr.getBoughtDisplay().getExpType());
            cell.setValue(value);
        }
        return cell;
    }

    private final SingleKeyItem soldCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setValue(tr.getSoldDisplay().getValue());
        // Same rule as boughtCell, applied to the sold side.
        if (tr.getSoldDisplay().getExpType() != ProductCategory.DEFAULT) {
            cell.setValue(cell.getValue() + " " + TradeLabels.Companion.getProductCategoryLabel(tr.getSoldDisplay().getExpType()));
        }
        return cell;
    }

    private final SingleKeyItem tradeIdCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // The cell text is the trade's getVolume converted with String.valueOf.
        cell.setValue(String.valueOf(tr.getVolume()));
        return cell;
    }

    private final SingleKeyItem externalTradeIdCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Shows getCurrency, or "-" when that string is empty.
        cell.setValue((tr.getCurrency().length() == 0 ? 1 : 0) != 0 ? "-" : tr.getCurrency());
        return cell;
    }

    private final SingleKeyItem externalOrderIdCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        String externalOrderId = tr.getExternalOrderId();
        // A null external order id shows "-".
        cell.setValue(externalOrderId != null ? externalOrderId : "-");
        return cell;
    }

    private final SingleKeyItem volumeCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Formats getMargin as a BigDecimal with the trade's decimal places. The callback colors
        // the cell with signColorOf for that BigDecimal.
        cell.setValue(CurrencyFormatKt.formatForOperation(NumberFormatter.formatNumber(tr.getMargin(), OrderExtensionsKt.getDecimalPlaces(tr), null, (Function1) new Function1<BigDecimal, Unit>() {
            @Override
            public Unit invoke(BigDecimal it) {
                Intrinsics.checkNotNullParameter(it, "it");
                cell.setColorValue(colors.signColorOf(it));
                return Unit.INSTANCE;
            }
        }, 2, null), tr, CoverageLevel.SIMPLE));
        return cell;
    }

    private final SingleKeyItem productTypeCell(PositionSummary tr) {
        // GENERAL and CORPORATE_ACTION trades get no product-type cell. For any other type, a
        // missing symbol also gives null. Otherwise the label is built from the trade type and the
        // instrument type.
        if (tr.getTradeType() != TradeType.GENERAL && tr.getTradeType() != TradeType.CORPORATE_ACTION) {
            SymbolInfo symbolInfo = tr.getSymbolInfo();
            if (symbolInfo == null) {
                return null;
            }
            SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            cell.setValue(TradeLabels.Companion.getProductTypeLabel(tr.getTradeType(), symbolInfo.getInstrumentType()));
            return cell;
        }
        return null;
    }

    private final SingleKeyItem executionVenueCell(PositionSummary tr) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        String name;
        SymbolInfo symbolInfo = tr.getSymbolInfo();
        Instrument instrument = symbolInfo != null ? symbolInfo.getInstrument() : null;
        if (instrument != null) {
            name = instrument.getName();
        } else {
            name = null;
        }
        if (name == null) {
            name = "-";
        }
        // A non-empty getStatus3 wins. Otherwise the instrument's name is used, or "-" when there
        // is no symbol, instrument or name.
        cell.setValue(tr.getStatus3().length() > 0 ? tr.getStatus3() : name);
        return cell;
    }

    private final SingleKeyItem tradingExchangeCell(PositionSummary tr) {
        boolean showExchange;
        SymbolInfo symbolInfo = tr.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        // Forex symbols never get an exchange cell. A missing symbol, or an instrument with no
        // name, also gives null.
        if (symbolInfo.isForex()) {
            showExchange = false;
        } else {
            showExchange = true;
        }
        if (showExchange) {
            SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            String name = symbolInfo.getInstrument().getName();
            if (name == null) {
                return null;
            }
            cell.setValue(name);
            return cell;
        }
        return null;
    }

    /**
     * NET_PROFIT and NET_PL both go to netPlCell. Any field not listed here, such as TOTAL_NET_PL,
     * gives null; that field needs the list overload.
     */
    public final DataColumn cellFor(OrderDetailField tradeData, PositionSummary trade) {
        Intrinsics.checkNotNullParameter(tradeData, "tradeData");
        Intrinsics.checkNotNullParameter(trade, "trade");
        SingleKeyItem cell;
        switch (tradeData) {
            case BOUGHT: {
                cell = boughtCell(trade);
                break;
            }
            case SIDE_QUANTITY: {
                cell = sideQuantityCell(trade);
                break;
            }
            case DESCRIPTION: {
                cell = descriptionCell(trade);
                break;
            }
            case SOLD: {
                cell = soldCell(trade);
                break;
            }
            case PRICE: {
                cell = priceCell(trade);
                break;
            }
            case VOLUME: {
                cell = volumeCell(trade);
                break;
            }
            case EXECUTION_FEE: {
                cell = executionFeeCell(trade);
                break;
            }
            case EXPOSURE: {
                cell = exposureCell(trade);
                break;
            }
            case DATE: {
                cell = dateCell(trade);
                break;
            }
            case NET_PROFIT: {
                cell = netPlCell(trade);
                break;
            }
            case GROSS_PL: {
                cell = grossPlCell(trade);
                break;
            }
            case ORDER_TYPE: {
                cell = orderTypeCell(trade);
                break;
            }
            case TRADE_ID: {
                cell = tradeIdCell(trade);
                break;
            }
            case EXTERNAL_ORDER_ID: {
                cell = externalOrderIdCell(trade);
                break;
            }
            case EXTERNAL_TRADE_ID: {
                cell = externalTradeIdCell(trade);
                break;
            }
            case LEVERAGE: {
                cell = leverageCell(trade);
                break;
            }
            case QUANTITY: {
                cell = quantityCell(trade);
                break;
            }
            case FULL_SYMBOL_NAME: {
                cell = fullSymbolNameCell(trade);
                break;
            }
            case ACCOUNT_NAME: {
                cell = accountNameCell(trade);
                break;
            }
            case NET_PL: {
                cell = netPlCell(trade);
                break;
            }
            case PRODUCT_TYPE: {
                cell = productTypeCell(trade);
                break;
            }
            case EXECUTION_VENUE: {
                cell = executionVenueCell(trade);
                break;
            }
            case TRADING_EXCHANGE: {
                cell = tradingExchangeCell(trade);
                break;
            }
            default: {
                cell = null;
                break;
            }
        }
        if (cell != null) {
            // The key is filled in here, after the builder runs, so none of the builders set a
            // label.
            cell.setKey(StringResources.INSTANCE.getString(tradeData.getStrResId()));
        }
        if (cell != null) {
            cell.setIds(tradeData.getKeyResId(), tradeData.getValueResId());
        }
        // Any cell whose color still reads -1 after its builder runs falls back to zeroColor.
        if (cell != null && cell.getColor() == -1) {
            cell.setColorValue(this.colors.zeroColor());
        }
        return (DataColumn) cell;
    }

    /**
     * This overload covers totals over several trades. Only TOTAL_NET_PL produces a cell; every
     * other field gives null. The key, ids and color fallback then follow the same steps as the
     * single-trade overload.
     */
    public final DataColumn cellFor(OrderDetailField tradeData, List<PositionSummary> trades) {
        Intrinsics.checkNotNullParameter(tradeData, "tradeData");
        Intrinsics.checkNotNullParameter(trades, "trades");
        SingleKeyItem cell;
        switch (tradeData) {
            case TOTAL_NET_PL: {
                cell = totalNetPlCell(trades);
                break;
            }
            default: {
                cell = null;
                break;
            }
        }
        if (cell != null) {
            cell.setKey(StringResources.INSTANCE.getString(tradeData.getStrResId()));
        }
        if (cell != null) {
            cell.setIds(tradeData.getKeyResId(), tradeData.getValueResId());
        }
        if (cell != null && cell.getColor() == -1) {
            cell.setColorValue(this.colors.zeroColor());
        }
        return (DataColumn) cell;
    }
}
