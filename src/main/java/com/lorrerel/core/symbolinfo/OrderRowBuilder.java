/*
 * Builds one labelled display row for a single detail field of a trading order, picking the key
 * text, the formatted value and a text color. The public build method switches on the requested
 * OrderDetailField2 value, calls the matching private row method and then stamps the field's
 * resource ids and a fallback color onto the result. Each row method reads the Order, its
 * SymbolInfo and quote data, and sometimes the session's symbol or account store through
 * ApiManager, returning null when the row does not apply to that order. The row methods share only
 * the color palette and the compact-price flag set at construction, but currentPriceRow also
 * writes the resolved current price back into the order it is given.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.sign.DetailedSignColors;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.ProductCategory;
import com.lorrerel.profinanceapi.types.QuantityUnit;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DoubleUtils;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.utils.extension.OrderExtensionsKt;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless apart from its constructor arguments, so one instance can build rows for many orders;
 * every row method is independent and can be called in any order through build.
 */
public class OrderRowBuilder {
    private final Context context;
    /**
     * Palette that every row color comes from, such as warning or success for the side, sign
     * colors for trends and quantities, and zero color as the default.
     */
    private final DetailedSignColors colors;
    /**
     * When true, the price, last-price and market-limit rows format with CoverageLevel.SIMPLE
     * instead of CoverageLevel.NONE; the current, stop-limit, stop and stop-loss-limit prices
     * ignore it and always use NONE.
     */
    private final boolean compactPrices;

    /**
     * Both object arguments are checked with Intrinsics, so a null context or palette throws at
     * construction instead of failing later inside a row method.
     */
    public OrderRowBuilder(Context context, DetailedSignColors colors, boolean compactPrices) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.context = context;
        this.colors = colors;
        this.compactPrices = compactPrices;
    }

    /**
     * Never returns null; the status text comes from the order's getStatus2 value mapped through
     * the shared trade label helper.
     */
    private final SingleKeyItem orderStatusRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.ORDER_STATUS.getStrResId()));
        item.setValue(TradeLabels.Companion.getOrderStatusLabel(order.getStatus2()));
        return item;
    }

    /**
     * Formats the order's open date with a short date part and a medium time part, so the row
     * always has a value even for filled or cancelled orders.
     */
    private final SingleKeyItem dateRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.DATE.getStrResId()));
        item.setValue(DateExtensionsKt.formatDateTime$default(order.getOpenDate(), DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null));
        return item;
    }

    /**
     * General and corporate-action orders get no product-type row, and neither do orders without
     * symbol info; otherwise the label combines the order category with the instrument type.
     */
    private final SingleKeyItem productTypeRow(Order order) {
        if (order.getCategory() == TradeType.GENERAL || order.getCategory() == TradeType.CORPORATE_ACTION) {
            return null;
        }
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.PRODUCT_TYPE.getStrResId()));
        item.setValue(TradeLabels.Companion.getProductTypeLabel(order.getCategory(), si.getInstrumentType()));
        return item;
    }

    /**
     * Forex symbols have no exchange row; for other symbols a null exchange name also drops the
     * row, even though the key was already set on the item, because the whole item is discarded.
     */
    private final SingleKeyItem tradingExchangeRow(Order order) {
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return null;
        }
        if (si.isForex()) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.TRADING_EXCHANGE.getStrResId()));
        String exchangeName = si.getInstrument().getExchangeName();
        if (exchangeName == null) {
            return null;
        }
        item.setValue(exchangeName);
        return item;
    }

    /**
     * Sell orders show the sell label in the warning color and all others the buy label in the
     * success color, so the choice rests only on isSell.
     */
    private final SingleKeyItem sideRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.SIDE.getStrResId()));
        if (order.isSell()) {
            item.setValue(StringResources.INSTANCE.getString(R.string.oe_sell));
            item.setColorValue(this.colors.warningColor());
        } else {
            item.setValue(StringResources.INSTANCE.getString(R.string.oe_buy));
            item.setColorValue(this.colors.successColor());
        }
        return item;
    }

    /**
     * Without symbol info this returns an item with no key or value rather than null, so build
     * still gives it resource ids and the zero color.
     */
    private final SingleKeyItem sideQuantityRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return item;
        }
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.QUANTITY.getStrResId()));
        StringBuilder text = new StringBuilder();
        // A down arrow marks a sell and an up arrow a buy, placed directly before the number with
        // no space, for example a buy of 5 lots becomes an up arrow followed by 5.
        text.append(order.isSell() ? "\u2193" : "\u2191");
        // The displayed size is the raw amount times the symbol's quantity multiplier, formatted
        // for that instrument and account, for example amount 2 with multiplier 100 gives 200.
        text.append(NumberUtils.formatForInstrument(order.getAmount().multiply(si.getQtyMultiplier()), si, Integer.valueOf(order.getAccountId())));
        item.setValue(text.toString());
        item.setColorValue(order.isSell() ? this.colors.primaryColor() : this.colors.infoColor());
        return item;
    }

    /**
     * Falls back to a dash both when the order has no symbol info and when the symbol has neither
     * a display name nor a description.
     */
    private final SingleKeyItem descriptionRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.DESCRIPTION.getStrResId()));
        SymbolInfo si = order.getSymbolInfo();
        String description = "-";
        if (si != null) {
            String descriptionOrDisplayName = si.getDisplayNameOrDescription();
            if (descriptionOrDisplayName == null) {
                descriptionOrDisplayName = "-";
            }
            description = descriptionOrDisplayName;
        }
        item.setValue(description);
        return item;
    }

    /**
     * Same dash fallback as the description row, but the value is drawn in the accent color so the
     * symbol name stands out.
     */
    private final SingleKeyItem fullSymbolNameRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.FULL_SYMBOL_NAME.getStrResId()));
        SymbolInfo si = order.getSymbolInfo();
        String name = "-";
        if (si != null) {
            String fullName = si.getFullSymbolName();
            if (fullName == null) {
                fullName = "-";
            }
            name = fullName;
        }
        item.setValue(name);
        item.setColorValue(this.colors.accentColor());
        return item;
    }

    /**
     * Orders without a leverage value get no row; a leverage of 20 is shown as the text "20 x".
     */
    private final SingleKeyItem leverageRow(Order order) {
        Short leverage = order.getLeverage();
        if (leverage == null) {
            return null;
        }
        short leverageValue = leverage;
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.LEVERAGE.getStrResId()));
        item.setValue((int) leverageValue + " x");
        return item;
    }

    /**
     * The exec type is labelled with the same helper that labels the order status, so both rows
     * share one set of texts.
     */
    private final SingleKeyItem execTypeRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.EXEC_TYPE.getStrResId()));
        item.setValue(TradeLabels.Companion.getOrderStatusLabel(order.getExecType()));
        return item;
    }

    /**
     * The second argument to getOrderTypeName is true for inactive orders, letting the label
     * differ between working and finished orders; the value always uses the error color.
     */
    private final SingleKeyItem orderTypeRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.ORDER_TYPE.getStrResId()));
        item.setValue(TradeLabels.Companion.getOrderTypeName(order.getOrderType(), !order.isActive()));
        item.setColorValue(this.colors.errorColor());
        return item;
    }

    /**
     * Like the side-quantity row, a missing symbol yields an empty item rather than null.
     */
    private final SingleKeyItem quantityRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return item;
        }
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.QUANTITY.getStrResId()));
        // Prefer the session's cached symbol when one exists
        SymbolInfo si2 = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSymbolStore().getSymbolInfos().get(order.getSymbol());
        if (si2 != null) {
            si = si2;
        }
        // The multiplier and the number format come from the cached symbol when found, else from
        // the order's own symbol info, so the two sources can give different precision for the
        // same amount.
        String formatForInstrument = NumberUtils.formatForInstrument(order.getAmount().multiply(si.getQtyMultiplier()), si, Integer.valueOf(order.getAccountId()));
        Intrinsics.checkNotNullExpressionValue(formatForInstrument, "formatQuantityPrecisionB\u2026nt), si, order.accountID)");
        item.setValue(formatForInstrument);
        item.setColorValue(this.colors.textColor());
        return item;
    }

    /**
     * Has a side effect: the price it resolves is stored on the order through setCurrentPrice, so
     * later readers of getCurrentPrice see this value.
     */
    private final SingleKeyItem currentPriceRow(Order order) {
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.CURRENT_PRICE.getStrResId()));
        // A sell reads the bid first, falls back to the last price when the bid is NaN, and as a
        // final step to the ask-side request price; a buy tries the request price, then last, then
        // bid. For example a sell with NaN bid and last 101.5 shows 101.5.
        if (order.isSell()) {
            order.setCurrentPrice(Double.isNaN(si.getPrimaryCalc().getBidPriceForRequest(order.resolveMarketType())) ? si.getPrimaryCalc().getLastPrice() : si.getPrimaryCalc().getBidPriceForRequest(order.resolveMarketType()));
            if (Double.isNaN(order.getCurrentPrice())) {
                order.setCurrentPrice(si.getPrimaryCalc().getPriceForRequest(order.resolveMarketType()));
            }
        } else {
            order.setCurrentPrice(Double.isNaN(si.getPrimaryCalc().getPriceForRequest(order.resolveMarketType())) ? si.getPrimaryCalc().getLastPrice() : si.getPrimaryCalc().getPriceForRequest(order.resolveMarketType()));
            if (Double.isNaN(order.getCurrentPrice())) {
                order.setCurrentPrice(si.getPrimaryCalc().getBidPriceForRequest(order.resolveMarketType()));
            }
        }
        // A price that still fails DoubleUtils.isValid after the fallbacks is shown as the
        // no-value placeholder instead of a formatted number.
        item.setValue(DoubleUtils.isValid(order.getCurrentPrice()) ? si.formatPrice(order.getCurrentPrice(), true, true, CoverageLevel.NONE) : StringResources.INSTANCE.getString(R.string.no_value_one));
        // Trend color follows getSide, not isSell: side 0 reads the ask trend, side 1 reads the
        // bid trend, and any other side keeps trend 0.
        int side = order.getSide();
        int trend = 0;
        Integer sideTrend;
        if (side != 0) {
            if (side == 1) {
                sideTrend = si.getPrimaryCalc().getBidTrend();
                if (sideTrend != null) {
                    trend = sideTrend;
                }
            }
        } else {
            sideTrend = si.getPrimaryCalc().getAskTrend();
            if (sideTrend != null) {
                trend = sideTrend;
            }
        }
        // A missing trend also stays 0, so for example side 1 with a null bid trend is colored as
        // trend 0.
        item.setColorValue(this.colors.signOf(Integer.valueOf(trend)));
        return item;
    }

    /**
     * Unlike the current-price row, this never falls back to bid or ask; a NaN last price shows
     * the placeholder.
     */
    private final SingleKeyItem lastPriceRow(Order order) {
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return null;
        }
        QuoteData primaryCalc = si.getPrimaryCalc();
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.LAST_PRICE.getStrResId()));
        if (Double.isNaN(primaryCalc.getLastPrice())) {
            // No color is set on this path, so build later applies the zero color to the
            // placeholder.
            item.setValue(StringResources.INSTANCE.getString(R.string.no_value_one));
        } else {
            item.setValue(this.compactPrices ? si.formatPrice(primaryCalc.getLastPrice(), true, true, CoverageLevel.SIMPLE) : si.formatPrice(primaryCalc.getLastPrice(), true, true, CoverageLevel.NONE));
            item.setColorValue(this.colors.signOf(primaryCalc.getLastTrend()));
        }
        return item;
    }

    /**
     * Always returns a row; only period type 4 gets a date suffix.
     */
    private final SingleKeyItem tifRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.TIF.getStrResId()));
        item.setValue(TradeLabels.Companion.getTimeInForceLabel(order.getPeriodType()));
        if (order.getPeriodType() == 4) {
            // The formatted date from getOpenTime2 is wrapped in parentheses and appended with no
            // space, giving text like the time-in-force label immediately followed by "(date)".
            item.setValue(item.getValue() + '(' + DateExtensionsKt.formatDate$default(order.getOpenTime2(), DateStyle.SHORT, (Locale) null, (TimeZone) null, 6, (Object) null) + ')');
        }
        return item;
    }

    /**
     * Shows the order's own price in the zero color; when the order has a trailing side, its label
     * is appended after a space.
     */
    private final SingleKeyItem priceRow(Order order) {
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.PRICE.getStrResId()));
        item.setValue(this.compactPrices ? si.formatPrice(order.getPrice().doubleValue(), true, true, CoverageLevel.SIMPLE) : si.formatPrice(order.getPrice().doubleValue(), true, true, CoverageLevel.NONE));
        PriceSide priceSide = order.getTrailingOrder();
        if (priceSide != null) {
            item.setValue(item.getValue() + ' ' + EnumLabelsKt.toOrderSideLabel(priceSide));
        }
        item.setColorValue(this.colors.zeroColor());
        return item;
    }

    /**
     * Only order types 1, 3 and 4 get this row; every other type, and any order without symbol
     * info, returns null.
     */
    private final SingleKeyItem marketLimitPriceRow(Order order) {
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return null;
        }
        if (order.getOrderType() != 1 && order.getOrderType() != 3 && order.getOrderType() != 4) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.MARKET_LIMIT_PRICE.getStrResId()));
        item.setValue(this.compactPrices ? si.formatPrice(order.getPrice().doubleValue(), true, true, CoverageLevel.SIMPLE) : si.formatPrice(order.getPrice().doubleValue(), true, true, CoverageLevel.NONE));
        // Unlike the plain price row, the color comes from the sign of the order price, through
        // signColorOf.
        item.setColorValue(this.colors.signColorOf(order.getPrice()));
        return item;
    }

    /**
     * Applies only to type 4 orders that carry a limit price; the key is set before that check,
     * but the item is dropped when the check fails.
     */
    private final SingleKeyItem stopLimitPriceRow(Order order) {
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.STOP_LIMIT_PRICE.getStrResId()));
        BigDecimal limitPrice = order.getLimitPrice();
        if (order.getOrderType() != 4 || limitPrice == null) {
            return null;
        }
        item.setValue(si.formatPrice(limitPrice.doubleValue(), true, true, CoverageLevel.NONE));
        return item;
    }

    /**
     * The stop price comes from the limit price for type 4 orders that have one, and from the
     * order price for types 2 and 5.
     */
    private final SingleKeyItem stopPriceRow(Order order) {
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.STOP_PRICE.getStrResId()));
        BigDecimal limitPrice = order.getLimitPrice();
        double rawStopPrice;
        if (order.getOrderType() == 4 && limitPrice != null) {
            rawStopPrice = limitPrice.doubleValue();
        } else {
            // A type 4 order with a null limit price also lands here and returns null, because 4
            // is neither 2 nor 5.
            if (order.getOrderType() != 2 && order.getOrderType() != 5) {
                return null;
            }
            rawStopPrice = order.getPrice().doubleValue();
        }
        item.setValue(si.formatPrice(rawStopPrice, true, true, CoverageLevel.NONE));
        return item;
    }

    /**
     * The value is whatever getPositionLabel returns, with no fallback text applied here.
     */
    private final SingleKeyItem boundToRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.BOUND_TO.getStrResId()));
        item.setValue(order.getPositionLabel());
        return item;
    }

    /**
     * A sold amount whose expiry category is not DEFAULT gets that category's label appended after
     * a space.
     */
    private final SingleKeyItem soldRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.SOLD.getStrResId()));
        item.setValue(order.getSoldDisplay().getValue());
        if (order.getSoldDisplay().getExpType() != ProductCategory.DEFAULT) {
            item.setValue(item.getValue() + ' ' + TradeLabels.Companion.getProductCategoryLabel(order.getSoldDisplay().getExpType()));
        }
        return item;
    }

    /**
     * Mirrors the sold row for the bought side, with the same category suffix rule.
     */
    private final SingleKeyItem boughtRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.BOUGHT.getStrResId()));
        item.setValue(order.getBoughtDisplay().getValue());
        if (order.getBoughtDisplay().getExpType() != ProductCategory.DEFAULT) {
            item.setValue(item.getValue() + ' ' + TradeLabels.Companion.getProductCategoryLabel(order.getBoughtDisplay().getExpType()));
        }
        return item;
    }

    /**
     * Only active orders with a positive ticket get this row, so a ticket of 0 or below, or a
     * finished order, gives null.
     */
    private final SingleKeyItem mamGroupIdRow(Order order) {
        SingleKeyItem newSingleItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        if (!order.isActive() || order.getTicket() <= 0) {
            return null;
        }
        newSingleItem.setKey(StringResources.INSTANCE.getString(OrderDetailField2.MAM_GROUP_ID.getStrResId()));
        newSingleItem.setValue(String.valueOf(order.getTicket()));
        return newSingleItem;
    }

    /**
     * Reads getTicketId, which is a separate getter from the getTicket used by the group id row.
     */
    private final SingleKeyItem orderIdRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.ORDER_ID.getStrResId()));
        item.setValue(String.valueOf(order.getTicketId()));
        return item;
    }

    /**
     * A null market note is shown as a dash rather than dropping the row.
     */
    private final SingleKeyItem externalOrderIdRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.EXTERNAL_ORDER_ID.getStrResId()));
        String marketNote = order.getMarketNote();
        if (marketNote == null) {
            marketNote = "-";
        }
        item.setValue(marketNote);
        return item;
    }

    /**
     * Returns null when the session's account store has no account for this order's account id, or
     * when that account's name (its description) is null.
     */
    private final SingleKeyItem accountNameRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.ACCOUNT_NAME.getStrResId()));
        // Looks the account up by the order's account id in the session's account store on every
        // call, so the row can appear or vanish as that store changes.
        Position account = ApiManager.INSTANCE.getSessionManager().getAccountStore().findAccount(order.getAccountId());
        if (account != null) {
            String value = account.getDescription(); // the account name, as in PositionFormatter.buildAccount
            if (value != null) {
                item.setValue(value);
                return item;
            }
        }
        return null;
    }

    /**
     * Inactive orders get no stop-loss row; for active ones the key and formatting depend on the
     * stop-loss unit and mode.
     */
    private final SingleKeyItem stopLossPriceRow(Order order) {
        if (!order.isActive()) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Position2 position = order;
        QuantityUnit sltpUnit = OrderExtensionsKt.getSlTpUnit(position);
        String unitString;
        // When there is no unit, or its label is null, the unit text becomes empty, so the offset
        // key can end with a comma and a space.
        if (sltpUnit == null || (unitString = EnumLabelsKt.toPriceUnitLabel(sltpUnit)) == null) {
            unitString = "";
        }
        String price;
        // Only without a unit and outside trailing mode is the value shown as a plain stop-loss
        // price under the field's own key.
        if (sltpUnit == null && order.getStopLossMode() != OffsetType.TR_OFFSET) {
            item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.STOP_LOSS_PRICE.getStrResId()));
            price = OrderExtensionsKt.formatOffsetInUnit$default(position, false, null, 3, null);
            if (price == null) {
                price = StringResources.INSTANCE.getString(R.string.no_value_one);
            }
        } else if (order.getStopLossMode() == OffsetType.TR_OFFSET) {
            QuantityUnit unit = AppSettings.FeatureFlags.isPointsOffset() ? QuantityUnit.POINTS : QuantityUnit.LOTS;
            item.setKey(StringResources.INSTANCE.getString(R.string.ol_trailing_sl_offset) + ", " + EnumLabelsKt.toPriceUnitLabel(unit));
            price = OrderExtensionsKt.formatOffset$default(position, false, 1, null);
            if (price == null) {
                price = StringResources.INSTANCE.getString(R.string.no_value_one);
            }
        } else {
            item.setKey(StringResources.INSTANCE.getString(R.string.oe_sl_offset) + ", " + unitString);
            price = OrderExtensionsKt.formatOffsetInUnit$default(position, false, null, 3, null);
            if (price == null) {
                price = StringResources.INSTANCE.getString(R.string.no_value_one);
            }
        }
        item.setValue(price);
        // After any of the three branches, a stop-loss side label is appended after a space when
        // the order has one.
        PriceSide orderSide = order.getStopLossOrder();
        if (orderSide != null) {
            item.setValue(item.getValue() + ' ' + EnumLabelsKt.toOrderSideLabel(orderSide));
        }
        return item;
    }

    /**
     * Needs an active order, a stop-loss limit (the order's stop price: the limit beyond the SL trigger) and symbol info. PRICE mode formats the limit as a
     * price. OFFSET mode formats it as an offset. Every other mode returns null.
     */
    private final SingleKeyItem stopLossLimitRow(Order order) {
        if (!order.isActive()) {
            return null;
        }
        BigDecimal rawStopLossLimit = order.getStopPrice();
        if (rawStopLossLimit == null) {
            return null;
        }
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return null;
        }
        // The points-offset flag is read once up front but is only used in the OFFSET branch.
        boolean usePoints = AppSettings.FeatureFlags.isPointsOffset();
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        OffsetType stopLossMode = order.getStopLossMode();
        String stopLossLimit;
        // In PRICE mode the stop-loss limit is formatted as a price with no coverage.
        if (stopLossMode == OffsetType.PRICE) {
            item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.STOP_LOSS_LIMIT.getStrResId()));
            stopLossLimit = si.formatPrice(rawStopLossLimit.doubleValue(), true, true, CoverageLevel.NONE);
        } else if (stopLossMode == OffsetType.OFFSET) {
            item.setKey(StringResources.INSTANCE.getString(R.string.ol_stop_loss_limit_offset));
            BigDecimal realOffset = order.getStopPrice();
            if (realOffset == null) {
                return null;
            }
            // With points enabled, the offset is treated as ticks, converted to a price distance
            // with the default tick, and shown with that tick group's precision as both minimum
            // and maximum decimals.
            if (usePoints) {
                stopLossLimit = NumberUtils.formatDecimalRange(si.ticksToPriceWithDefaultTick(realOffset), si.getDefaultTickGroup().getPrecision(), si.getDefaultTickGroup().getPrecision(), false);
                Intrinsics.checkNotNullExpressionValue(stopLossLimit, "formatNumber(symbol.tick\u2026precision.toInt(), false)");
            } else {
                // Without points, the raw offset is shown with zero decimals, so for example 15 is
                // shown as 15.
                stopLossLimit = NumberUtils.formatDecimalRange(realOffset, 0, 0, false);
                Intrinsics.checkNotNullExpressionValue(stopLossLimit, "formatNumber(realOffset, 0, 0, false)");
            }
        } else {
            return null;
        }
        item.setValue(stopLossLimit);
        // As in the stop-loss row, a side label is appended when the order carries one.
        PriceSide stopLossOrderSide = order.getStopLossOrder();
        if (stopLossOrderSide != null) {
            item.setValue(item.getValue() + ' ' + EnumLabelsKt.toOrderSideLabel(stopLossOrderSide));
        }
        return item;
    }

    /**
     * Active orders only; the key switches between the take-profit price and a take-profit offset
     * with its unit label.
     */
    private final SingleKeyItem takeProfitPriceRow(Order order) {
        if (!order.isActive()) {
            return null;
        }
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Position2 position = order;
        // Both unit variables come from the same getSlTpUnit call, so the key choice and the unit
        // text always agree.
        QuantityUnit sltpUnit = OrderExtensionsKt.getSlTpUnit(position);
        QuantityUnit tpUnit = OrderExtensionsKt.getSlTpUnit(position);
        String tpUnitString;
        if (tpUnit == null || (tpUnitString = EnumLabelsKt.toPriceUnitLabel(tpUnit)) == null) {
            tpUnitString = "";
        }
        item.setKey(sltpUnit == null ? StringResources.INSTANCE.getString(OrderDetailField2.TAKE_PROFIT_PRICE.getStrResId()) : StringResources.INSTANCE.getString(R.string.oe_tp_offset) + ", " + tpUnitString);
        // A null formatted value becomes the placeholder, and a take-profit side label is appended
        // when present.
        String tpPrice = OrderExtensionsKt.formatEntryOffset$default(position, false, null, 3, null);
        item.setValue(tpPrice == null ? StringResources.INSTANCE.getString(R.string.no_value_one) : tpPrice);
        PriceSide orderSide = order.getTakeProfitOrder();
        if (orderSide != null) {
            item.setValue(item.getValue() + ' ' + EnumLabelsKt.toOrderSideLabel(orderSide));
        }
        return item;
    }

    private final SingleKeyItem remainingQtyRow(Order order) {
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return null;
        }
        // Remaining quantity is the amount minus the getClosePrice value, scaled by the quantity
        // multiplier; for example amount 10, close value 4 and multiplier 1 gives 6.
        BigDecimal scaledValue = order.getAmount().subtract(order.getClosePrice()).multiply(si.getQtyMultiplier());
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.REMAINING_QTY.getStrResId()));
        String formatForInstrument = NumberUtils.formatForInstrument(scaledValue, si, Integer.valueOf(order.getAccountId()));
        Intrinsics.checkNotNullExpressionValue(formatForInstrument, "formatQuantityPrecisionB\u2026ue, symbol, or.accountID)");
        item.setValue(formatForInstrument);
        DetailedSignColors detailedSignColors = this.colors;
        Intrinsics.checkNotNullExpressionValue(scaledValue, "value");
        // The color comes from the sign of that scaled remainder through signColorOf.
        item.setColorValue(detailedSignColors.signColorOf(scaledValue));
        return item;
    }

    /**
     * Returns an empty item without symbol info, like the other quantity rows, and has no color of
     * its own, so build applies the zero color.
     */
    private final SingleKeyItem filledAmountRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return item;
        }
        item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.FILLED_AMOUNT.getStrResId()));
        SymbolInfo si2 = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSymbolStore().getSymbolInfos().get(order.getSymbol());
        if (si2 != null) {
            si = si2;
        }
        // The filled amount is the getClosePrice value scaled by the multiplier of the cached
        // symbol when one exists.
        String formatForInstrument = NumberUtils.formatForInstrument(order.getClosePrice().multiply(si.getQtyMultiplier()), si, Integer.valueOf(order.getAccountId()));
        Intrinsics.checkNotNullExpressionValue(formatForInstrument, "formatQuantityPrecisionB\u2026nt), si, order.accountID)");
        item.setValue(formatForInstrument);
        return item;
    }

    /**
     * Without symbol info this gives an empty item, but an order that is not an MCX commodity
     * gives null, so the two cases reach build differently.
     */
    private final SingleKeyItem disclosedQuantityRow(Order order) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        SymbolInfo si = order.getSymbolInfo();
        if (si == null) {
            return item;
        }
        if (OrderExtensionsKt.isMcxCommodity(order)) {
            item.setKey(StringResources.INSTANCE.getString(OrderDetailField2.DISCLOSED_QUANTITY.getStrResId()));
            SymbolInfo symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSymbolStore().getSymbolInfos().get(order.getSymbol());
            String disclosedQuantity;
            if (symbolInfo != null) {
                // Disclosed quantity is the executed amount times the multiplier, using the
                // session's cached symbol when found and the order's own symbol info otherwise.
                disclosedQuantity = NumberUtils.formatForInstrument(order.getExecutedAmount().multiply(symbolInfo.getQtyMultiplier()), symbolInfo, Integer.valueOf(order.getAccountId()));
            } else {
                disclosedQuantity = NumberUtils.formatForInstrument(order.getExecutedAmount().multiply(si.getQtyMultiplier()), si, Integer.valueOf(order.getAccountId()));
            }
            Intrinsics.checkNotNullExpressionValue(disclosedQuantity, "{\n                Format\u2026.accountID)\n            }");
            item.setValue(disclosedQuantity);
            return item;
        }
        return null;
    }

    /**
     * Both arguments are null-checked; any enum value without a case throws
     * NoWhenBranchMatchedException rather than returning an empty row.
     */
    public final DataColumn build(OrderDetailField2 orderData, Order order) {
        Intrinsics.checkNotNullParameter(orderData, "orderData");
        Intrinsics.checkNotNullParameter(order, "order");
        SingleKeyItem item;
        switch (orderData) {
            case LEVERAGE:
                item = leverageRow(order);
                break;
            case SIDE_QUANTITY:
                item = sideQuantityRow(order);
                break;
            case DESCRIPTION:
                item = descriptionRow(order);
                break;
            case CURRENT_PRICE:
                item = currentPriceRow(order);
                break;
            case TIF:
                item = tifRow(order);
                break;
            case PRICE:
                item = priceRow(order);
                break;
            case MARKET_LIMIT_PRICE:
                item = marketLimitPriceRow(order);
                break;
            case STOP_LIMIT_PRICE:
                item = stopLimitPriceRow(order);
                break;
            case STOP_PRICE:
                item = stopPriceRow(order);
                break;
            case BOUND_TO:
                item = boundToRow(order);
                break;
            case SOLD:
                item = soldRow(order);
                break;
            case BOUGHT:
                item = boughtRow(order);
                break;
            case MAM_GROUP_ID:
                item = mamGroupIdRow(order);
                break;
            case STOP_LOSS_PRICE:
                item = stopLossPriceRow(order);
                break;
            case TAKE_PROFIT_PRICE:
                item = takeProfitPriceRow(order);
                break;
            case REMAINING_QTY:
                item = remainingQtyRow(order);
                break;
            case ACCOUNT_NAME:
                item = accountNameRow(order);
                break;
            case ORDER_ID:
                item = orderIdRow(order);
                break;
            case ORDER_STATUS:
                item = orderStatusRow(order);
                break;
            case DATE:
                item = dateRow(order);
                break;
            case QUANTITY:
                item = quantityRow(order);
                break;
            case DISCLOSED_QUANTITY:
                item = disclosedQuantityRow(order);
                break;
            case ORDER_TYPE:
                item = orderTypeRow(order);
                break;
            case FULL_SYMBOL_NAME:
                item = fullSymbolNameRow(order);
                break;
            case EXEC_TYPE:
                item = execTypeRow(order);
                break;
            case PRODUCT_TYPE:
                item = productTypeRow(order);
                break;
            case EXTERNAL_ORDER_ID:
                item = externalOrderIdRow(order);
                break;
            case TRADING_EXCHANGE:
                item = tradingExchangeRow(order);
                break;
            case SIDE:
                item = sideRow(order);
                break;
            case STOP_LOSS_LIMIT:
                item = stopLossLimitRow(order);
                break;
            case LAST_PRICE:
                item = lastPriceRow(order);
                break;
            case FILLED_AMOUNT:
                item = filledAmountRow(order);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Ids are set only on a non-null row, so a field that does not apply to this order reaches
        // the caller as null.
        if (item != null) {
            item.setIds(orderData.getKeyResId(), orderData.getValueResId());
        }
        // Rows that set no color of their own get the default one
        if (item != null && item.getColor() == -1) {
            item.setColorValue(this.colors.zeroColor());
        }
        // The row is returned as a DataColumn, so a null row from any method above passes through
        // as null.
        return (DataColumn) item;
    }
}
