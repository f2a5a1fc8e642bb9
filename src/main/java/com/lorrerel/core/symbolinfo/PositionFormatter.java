/*
 * Turns one position, or a list of positions, into labelled SingleKeyItem rows for display.
 * formatPositionItem and formatTotalItem switch on a PositionDetailField to a private builder.
 * They then stamp the field's key text and resource ids onto the result and replace an unassigned
 * color (-1) with zeroColor. A builder returns null when its row should not appear, for example in
 * demo mode for order rows or when a required symbol or account is missing. Money rows take their
 * decimal count from the account's primary group, falling back to 2. Several pass a small
 * color-binder object into NumberFormatter.formatNumber so that the row's color follows the sign
 * of the amount.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.sign.FullSignColors;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.CorporateActionType;
import com.lorrerel.profinanceapi.types.PositionMode;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.NumberChecks;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.PositionExtensionsKt;
import com.lorrerel.utils.extension.TradeExtensionsKt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class PositionFormatter {
    private final Context context;
    /**
     * Package-private so the color-binder classes can read it through their formatter reference.
     */
    final FullSignColors colors;
    /**
     * When true, buildOpenPrice appends the instrument currency to the open price.
     */
    private final boolean compact;
    /**
     * Resolved once at construction. buildNetPl shows it while both the net P/L and the commission
     * are still unknown.
     */
    private final String calculatingText;

    /**
     * calculatingText is looked up through StringResources, not through the passed context.
     */
    public PositionFormatter(Context context, FullSignColors colors, boolean compact) {
        this.context = context;
        this.colors = colors;
        this.compact = compact;
        this.calculatingText = StringResources.INSTANCE.getString(R.string.calculating);
    }

    /**
     * Returns null for fields with no case here, the total fields among them, and whenever the
     * chosen builder returns null; no key, ids or data object are set then. NET_PL and NET_PROFIT
     * share one builder, so their rows differ only in key text and resource ids.
     */
    public final DataColumn formatPositionItem(PositionDetailField positionData, Position3 position) {
        String str;
        SingleKeyItem item;
        switch (positionData) {
            case POSITION_VALUE:
                item = buildPositionValue(position);
                break;
            case LEVERAGE:
                item = buildLeverage(position);
                break;
            case NET_PL:
            case NET_PROFIT:
                item = buildNetPl(position);
                break;
            case NET_PL_PERCENT:
                item = buildNetPlPercent(position);
                break;
            case GROSS_PL:
                item = buildGrossPl(position);
                break;
            case QUANTITY:
                item = buildQuantity(position);
                break;
            case SIDE_QUANTITY:
                item = buildSideQuantity(position);
                break;
            case FULL_SYMBOL_NAME:
                item = buildFullSymbolName(position);
                break;
            case DESCRIPTION:
                item = buildDescription(position);
                break;
            case FEE:
                item = buildFee(position);
                break;
            case DATE_TIME:
                item = buildDateTime(position);
                break;
            case CURRENT_PRICE:
                item = buildCurrentPrice(position);
                break;
            case LAST_PRICE:
                item = buildLastPrice(position);
                break;
            case OPEN_PRICE:
                item = buildOpenPrice(position);
                break;
            case STOP_LOSS:
                item = buildStopLoss(position);
                break;
            case STOP_LOSS_LIMIT:
                item = buildStopLossLimit(position);
                break;
            case TAKE_PROFFIT:
                item = buildTakeProfit(position);
                break;
            case POS_ID:
                item = buildPosId(position);
                break;
            case SWAPS:
                item = buildSwaps(position);
                break;
            case ACCOUNT:
                item = buildAccount(position);
                break;
            case MAM_GROUP_ID:
                item = buildMamGroupId(position);
                break;
            case PRODUCT_TYPE:
                item = buildProductType(position);
                break;
            case TRADING_EXCHANGE:
                item = buildTradingExchange(position);
                break;
            case SIDE:
                item = buildSide(position);
                break;
            case START_OF_DAY_QTY:
                item = buildStartOfDayQty(position);
                break;
            case CURRENT_PRODUCT_TYPE:
                item = buildCurrentProductType(position);
                break;
            case EXPOSURE:
                item = buildExposure(position);
                break;
            default:
                item = null;
                break;
        }
        // The key string is looked up only when a builder produced an item.
        if (item != null) {
            str = StringResources.INSTANCE.getString(positionData.getStrResId());
        } else {
            str = null;
        }
        if (item != null) {
            item.setKey(str);
        }
        if (item != null) {
            item.setIds(positionData.getKeyResId(), positionData.getValueResId());
        }
        // -1 means no color was assigned by the builder
        boolean hasNoColor = false;
        if (item != null && item.getColor() == -1) {
            hasNoColor = true;
        }
        // Placeholder and "-" rows from builders that set no color end up in the neutral zero
        // color here.
        if (hasNoColor) {
            item.setColorValue(this.colors.zeroColor());
        }
        // Attaches the field as the row's data object. formatTotalItem does not, so total rows
        // carry none.
        if (item != null) {
            item.setDataObject(positionData);
        }
        return item;
    }

    /**
     * Handles just the three total fields, and any other field returns null. The key, ids and
     * zero-color fallback follow formatPositionItem.
     */
    public final DataColumn formatTotalItem(PositionDetailField data, List<Position3> positions) {
        SingleKeyItem item;
        switch (data) {
            case TOTAL_NET_PL:
                item = buildTotalNetPl(positions);
                break;
            case TOTAL_GROSS_PL:
                item = buildTotalGrossPl(positions);
                break;
            case TOTAL_NET_PL_PERCENT:
                item = buildTotalNetPlPercent(positions);
                break;
            default:
                item = null;
                break;
        }
        if (item != null) {
            item.setKey(StringResources.INSTANCE.getString(data.getStrResId()));
        }
        if (item != null) {
            item.setIds(data.getKeyResId(), data.getValueResId());
        }
        if (item != null && item.getColor() == -1) {
            item.setColorValue(this.colors.zeroColor());
        }
        return item;
    }

    /**
     * Returns null unless CollectionExtensionsKt.hasSingleName(positions) holds. Each position
     * adds getNetValue / getOpenValue (net P/L over exposure) * 100. For example, 25 / 500 * 100 = 5 and -10 / 200 *
     * 100 = -5, which gives a total of 0.00.
     */
    public final SingleKeyItem buildTotalNetPlPercent(List<Position3> positions) {
        // This hasSingleName gate is shared by all three totals. When it fails, formatTotalItem
        // passes the null on.
        if (!CollectionExtensionsKt.hasSingleName(positions)) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        List<Double> netPlPercents = new ArrayList<>();
        for (Position3 it : positions) {
            // A zero exposure gives an infinite ratio, or NaN for 0/0. Such a value is skipped
            // below rather than summed, so one such position cannot turn the whole total into NaN.
            Double netPlPercent = it.getNetValue() / it.getOpenValue() * 100;
            if (!Double.isInfinite(netPlPercent.doubleValue()) && !Double.isNaN(netPlPercent.doubleValue())) {
                netPlPercents.add(netPlPercent);
            }
        }
        // Kotlin's sumOfDouble returns 0.0 for an empty list, so the row shows 0.00 when every
        // position was skipped.
        double netPlPercentTotal = CollectionsKt.sumOfDouble(netPlPercents);
        // The total percentage always uses two decimals, whatever the account precision. The
        // binder gives the row its color.
        String formattedNetPlPercent = NumberFormatter.formatNumber(netPlPercentTotal, 2, new TotalNetPlPercentColorBinder(summaryData, this), (RoundingMode) null, 4, (Object) null);
        // The percent_placeholder string is filled with the formatted number. The array copy just
        // builds the one-element varargs array.
        String format = String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder), Arrays.copyOf(new Object[]{formattedNetPlPercent}, 1));
        summaryData.setValue(format);
        return summaryData;
    }

    public final SingleKeyItem buildTotalNetPl(List<Position3> positions) {
        if (!CollectionExtensionsKt.hasSingleName(positions)) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        int precision = 2;
        // Precision is taken from the first position's account group and used for every position
        // in the list. It stays 2 when the group or its metrics are missing.
        Position group = CollectionsKt.first(positions).resolveMarketType();
        if (group != null) {
            AccountMetrics it = group.getPrimaryGroup();
            if (it != null) {
                precision = it.getPrecision();
            }
        }
        List<Double> netPls = new ArrayList<>();
        for (Position3 it2 : positions) {
            Double netPl = it2.getNetValue();
            // NaN and infinite net values are dropped before summing. For example, 12.5, NaN and
            // -2.5 sum to 10.0.
            if (!Double.isInfinite(netPl.doubleValue()) && !Double.isNaN(netPl.doubleValue())) {
                netPls.add(netPl);
            }
        }
        // Currency placement comes from the first position through formatForOperation, with
        // CoverageLevel.SIMPLE.
        summaryData.setValue(CurrencyFormatKt.formatForOperation(NumberFormatter.formatNumber(CollectionsKt.sumOfDouble(netPls), precision, new TotalNetPlColorBinder(summaryData, this)), CollectionsKt.first(positions), CoverageLevel.SIMPLE));
        return summaryData;
    }

    /**
     * Same rules as buildTotalNetPl, but each position contributes its getProfit (gross P/L).
     */
    public final SingleKeyItem buildTotalGrossPl(List<Position3> positions) {
        if (!CollectionExtensionsKt.hasSingleName(positions)) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        int precision = 2;
        Position group = CollectionsKt.first(positions).resolveMarketType();
        if (group != null) {
            AccountMetrics it = group.getPrimaryGroup();
            if (it != null) {
                precision = it.getPrecision();
            }
        }
        List<Double> grossPls = new ArrayList<>();
        for (Position3 it2 : positions) {
            // Same filter as the net total: if every profit is NaN, the sum is 0.0 and the row
            // shows zero.
            Double grossPl = it2.getProfit();
            if (!Double.isInfinite(grossPl.doubleValue()) && !Double.isNaN(grossPl.doubleValue())) {
                grossPls.add(grossPl);
            }
        }
        summaryData.setValue(CurrencyFormatKt.formatForOperation(NumberFormatter.formatNumber(CollectionsKt.sumOfDouble(grossPls), precision, new TotalGrossPlColorBinder(summaryData, this)), CollectionsKt.first(positions), CoverageLevel.SIMPLE));
        return summaryData;
    }

    private final SingleKeyItem buildExposure(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        // With no account metrics there is no row. Unlike the other money rows there is no
        // precision default and no binder, so this row sets no color of its own.
        AccountMetrics it = position.resolveMarketType() != null ? position.resolveMarketType().getPrimaryGroup() : null;
        if (it == null) {
            return null;
        }
        // Exposure is getOpenValue, formatted at the account precision and placed with the
        // account's currency via formatForPosition.
        summaryData.setValue(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(position.getOpenValue(), it.getPrecision(), (Function1) null, 2, (Object) null), it, CoverageLevel.SIMPLE));
        return summaryData;
    }

    /**
     * A NaN position value (getValue) shows the no_value_one placeholder and sets no color, so the row falls
     * back to zeroColor.
     */
    private final SingleKeyItem buildPositionValue(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        if (!NumberChecks.isNotNaN(position.getValue())) {
            summaryData.setValue(StringResources.INSTANCE.getString(R.string.no_value_one));
            return summaryData;
        }
        // Reached only for a non-NaN value. The default of 2 applies when the position has no
        // group or the group has no metrics.
        int precision = 2;
        Position group = position.resolveMarketType();
        if (group != null) {
            AccountMetrics it = group.getPrimaryGroup();
            if (it != null) {
                precision = it.getPrecision();
            }
        }
        summaryData.setValue(CurrencyFormatKt.formatForOperation(NumberFormatter.formatNumber(position.getValue(), precision, new PositionValueColorBinder(summaryData, this)), position, CoverageLevel.SIMPLE));
        return summaryData;
    }

    private final SingleKeyItem buildLeverage(Position3 position) {
        // A null leverage drops the row, and a leverage of 50 shows as "50 x".
        Short leverage = position.getLeverage();
        if (leverage == null) {
            return null;
        }
        short leverageValue = leverage.shortValue();
        SingleKeyItem summaryData = new SingleKeyItem();
        summaryData.setValue(leverageValue + " x");
        return summaryData;
    }

    /**
     * There are three outcomes. If getNetValue (net P/L) is known, it is formatted and colored. If it is
     * NaN but the fee is known, the row shows "-". If both are NaN, it shows calculatingText.
     */
    private final SingleKeyItem buildNetPl(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        // The row starts as calculatingText and is overwritten only by a formatted net P/L or by
        // "-".
        String value = this.calculatingText;
        boolean feeIsNaN = true;
        // Precision is resolved only on this branch, because the other two outcomes show text.
        if (!Double.isNaN(position.getNetValue())) {
            int precision = 2;
            Position group = position.resolveMarketType();
            if (group != null) {
                AccountMetrics it = group.getPrimaryGroup();
                if (it != null) {
                    precision = it.getPrecision();
                }
            }
            value = CurrencyFormatKt.formatForOperation(NumberFormatter.formatNumber(position.getNetValue(), precision, new NetPlColorBinder(summaryData, this)), position, CoverageLevel.SIMPLE);
        } else {
            // feeOf is non-NaN exactly when getCommission is non-null, so a known commission
            // switches the text from calculatingText to "-".
            if (!Double.isNaN(feeOf(position))) {
                feeIsNaN = false;
            }
            if (!feeIsNaN) {
                value = "-";
            }
        }
        summaryData.setValue(value);
        return summaryData;
    }

    /**
     * Worked example: getNetValue 25 with getOpenValue 500 shows "5.00" inside
     * percent_placeholder. A zero exposure or a NaN input shows "-" with no color.
     */
    private final SingleKeyItem buildNetPlPercent(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        // This is computed before precision is known. Account precision affects only the color
        // decision below, never how many decimals the percentage gets.
        double netPlPercent = position.getNetValue() / position.getOpenValue() * 100;
        String value;
        if (!Double.isInfinite(netPlPercent) && !Double.isNaN(netPlPercent)) {
            int precision = 2;
            Position group = position.resolveMarketType();
            if (group != null) {
                AccountMetrics it = group.getPrimaryGroup();
                if (it != null) {
                    precision = it.getPrecision();
                }
            }
            // The color follows the sign of the net P/L rounded to account precision
            double truncatedNetPl = NumberFormatter.truncate(position.getNetValue(), precision);
            int plColor = this.colors.signOf(truncatedNetPl);
            // No binder is passed here; the color computed above is set directly on the next line,
            // so a 5% row for a net P/L of 25 is colored like the 25.
            String formattedNetPlPercent = NumberFormatter.formatNumber(netPlPercent, 2, (Function1) null, (RoundingMode) null, 6, (Object) null);
            summaryData.setColorValue(plColor);
            value = String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder), Arrays.copyOf(new Object[]{formattedNetPlPercent}, 1));
        } else {
            value = "-";
        }
        summaryData.setValue(value);
        return summaryData;
    }

    /**
     * Shows "-" when getProfit (gross P/L) is NaN. That row has no color and falls back to zeroColor.
     */
    private final SingleKeyItem buildGrossPl(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        String value = "-";
        if (NumberChecks.isNotNaN(position.getProfit())) {
            int precision = 2;
            Position group = position.resolveMarketType();
            if (group != null) {
                AccountMetrics it = group.getPrimaryGroup();
                if (it != null) {
                    precision = it.getPrecision();
                }
            }
            value = CurrencyFormatKt.formatForOperation(NumberFormatter.formatNumber(position.getProfit(), precision, new GrossPlColorBinder(summaryData, this)), position, CoverageLevel.SIMPLE);
        }
        summaryData.setValue(value);
        return summaryData;
    }

    private final SingleKeyItem buildQuantity(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        SymbolInfo symbol = position.getSymbolInfo();
        // A missing symbol returns an empty item instead of null, so formatPositionItem still
        // emits the row with its key but without a value.
        if (symbol == null) {
            return summaryData;
        }
        // The shown quantity is volume times the symbol's quantity multiplier. For example, volume
        // 3 with multiplier 100 gives 300 before instrument formatting.
        String formatQuantityPrecisionByInstrument = NumberUtils.formatForInstrument(position.getVolume().multiply(symbol.getQtyMultiplier()), symbol, Integer.valueOf(position.getTypeId()));
        summaryData.setValue(formatQuantityPrecisionByInstrument);
        // The primary color is used whatever the sign of the quantity.
        summaryData.setColorValue(this.colors.primaryColor());
        return summaryData;
    }

    private final SingleKeyItem buildSideQuantity(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        SymbolInfo symbol = position.getSymbolInfo();
        if (symbol == null) {
            return summaryData;
        }
        // Sell positions get a down arrow and textColor, others an up arrow and infoColor. A sell
        // with volume 2 and multiplier 100 shows the down arrow followed by 200 as the instrument
        // formats it.
        summaryData.setValue((position.isSell() ? "↓" : "↑") + NumberUtils.formatForInstrument(position.getVolume().multiply(symbol.getQtyMultiplier()), symbol, Integer.valueOf(position.getTypeId())));
        summaryData.setColorValue(position.isSell() ? this.colors.textColor() : this.colors.infoColor());
        return summaryData;
    }

    private final SingleKeyItem buildFullSymbolName(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        SymbolInfo symbol = position.getSymbolInfo();
        String value = symbol != null ? symbol.getDisplayPrice() : null;
        // No symbol, or a symbol with no display text, shows "-".
        if (value == null) {
            value = "-";
        }
        summaryData.setValue(value);
        // The position label replaces the symbol text for corporate-action positions whose side is
        // not NONE, and for RIGHTS_ISSUE in any category.
        if ((position.getCategory() == TradeType.CORPORATE_ACTION && position.getPositionSide() != CorporateActionType.NONE) || position.getPositionSide() == CorporateActionType.RIGHTS_ISSUE) {
            summaryData.setValue(PositionExtensionsKt.getPositionLabel(position));
        }
        // The accent color is applied to the symbol text, the "-" fallback and the label alike.
        summaryData.setColorValue(this.colors.accentColor());
        return summaryData;
    }

    private final SingleKeyItem buildDescription(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        SymbolInfo symbol = position.getSymbolInfo();
        String value = symbol != null ? symbol.getDisplayNameOrDescription() : null;
        if (value == null) {
            value = "-";
        }
        // No color is set, so the row takes zeroColor in formatPositionItem.
        summaryData.setValue(value);
        return summaryData;
    }

    private final SingleKeyItem buildDateTime(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        // The open date is formatted with a short date style and a medium time style.
        summaryData.setValue(DateExtensionsKt.formatDateTime$default(position.getOpenDate(), DateStyle.SHORT, DateStyle.MEDIUM, null, null, 12, null));
        return summaryData;
    }

    /**
     * The position's fee is its commission; NaN while the commission is not known yet.
     */
    private static double feeOf(Position3 position) {
        BigDecimal commission = position.getCommission();
        return commission == null ? Double.NaN : commission.doubleValue();
    }

    private final SingleKeyItem buildFee(Position3 position) {
        int precision = 2;
        Position group = position.resolveMarketType();
        if (group != null) {
            AccountMetrics it = group.getPrimaryGroup();
            if (it != null) {
                precision = it.getPrecision();
            }
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        // The commission is negated before formatting, so a commission of 3.5 shows as -3.50 at
        // precision 2 and is colored as a negative amount.
        summaryData.setValue(CurrencyFormatKt.formatForOperation(NumberFormatter.formatNumber(feeOf(position) * -1, precision, new FeeColorBinder(summaryData, this)), position, CoverageLevel.SIMPLE));
        return summaryData;
    }

    private final SingleKeyItem buildStopLoss(Position3 position) {
        // A missing symbol drops the row, and so does demo mode (checked next); the take-profit
        // and stop-loss-limit rows also vanish in demo mode.
        SymbolInfo orderSymbolInfo = position.getSymbolInfo();
        if (orderSymbolInfo == null) {
            return null;
        }
        Order slOrder = position.getPrimaryOrder();
        if (ApiManager.INSTANCE.getQuoteManager().isDemoMode()) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        String value;
        if (slOrder != null) {
            double price;
            if (slOrder.isType4()) { // order type 4 = stop-limit (stop price + limit)
                // A stop-limit order shows its limit price; one with no limit price drops the row
                // entirely instead of showing "-".
                BigDecimal limitPrice = slOrder.getLimitPrice();
                if (limitPrice == null) {
                    return null;
                }
                price = limitPrice.doubleValue();
            } else {
                // Other order kinds show the order's own price.
                price = slOrder.getPrice().doubleValue();
            }
            summaryData.setValue(orderSymbolInfo.formatPrice(price, true, true, CoverageLevel.NONE));
            // An order type code of 5 gets the ol_tr_postfix string appended after the formatted
            // price.
            if (slOrder.getOrderTypeCode() == 5) {
                summaryData.setValue(summaryData.getValue() + " " + StringResources.INSTANCE.getString(R.string.ol_tr_postfix));
            }
            // With no stop-loss side (the price side of the stop-loss order), the price is returned without a side suffix.
            PriceSide it = slOrder.getTrailingOrder();
            if (it == null) {
                return summaryData;
            }
            value = summaryData.getValue() + " " + EnumLabelsKt.toOrderSideLabel(it);
        } else {
            // With no primary order the row is kept and shows "-".
            value = "-";
        }
        summaryData.setValue(value);
        return summaryData;
    }

    private final SingleKeyItem buildTakeProfit(Position3 position) {
        Order tpOrder = position.getSecondaryOrder();
        if (ApiManager.INSTANCE.getQuoteManager().isDemoMode()) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        String value = "-";
        if (tpOrder != null) {
            BigDecimal it = tpOrder.getPrice();
            SymbolInfo symbolInfo = position.getSymbolInfo();
            // Decimals come from the symbol for this particular price, or 2 when the position has
            // no symbol. Unlike buildStopLoss, a missing symbol does not drop the row.
            String formatNumberByPrecisionPair = NumberUtils.formatDouble(it.doubleValue(), symbolInfo == null ? 2 : (int) symbolInfo.getPriceDecimalsFor(tpOrder.getPrice()));
            summaryData.setValue(formatNumberByPrecisionPair);
            PriceSide it2 = tpOrder.getTrailingOrder();
            if (it2 == null) {
                return summaryData;
            }
            value = summaryData.getValue() + " " + EnumLabelsKt.toOrderSideLabel(it2);
        }
        summaryData.setValue(value);
        return summaryData;
    }

    private final SingleKeyItem buildStopLossLimit(Position3 position) {
        BigDecimal triggerPrice;
        // Demo mode, a missing primary order or an order without a price drops the row.
        if (ApiManager.INSTANCE.getQuoteManager().isDemoMode() || position.getPrimaryOrder() == null || (triggerPrice = position.getPrimaryOrder().getPrice()) == null) {
            return null;
        }
        Order order = position.getPrimaryOrder();
        // Only stop-limit (type 4) orders get this row. It shows the order's price as the trigger,
        // while buildStopLoss shows the same order's limit price.
        if (order == null || !order.isType4()) {
            return null;
        }
        BigDecimal it = triggerPrice;
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        summaryData.setValue(symbolInfo.formatPrice(it.doubleValue(), true, true, CoverageLevel.NONE));
        PriceSide it2 = order.getTrailingOrder();
        if (it2 != null) {
            summaryData.setValue(summaryData.getValue() + " " + EnumLabelsKt.toOrderSideLabel(it2));
        }
        return summaryData;
    }

    private final SingleKeyItem buildCurrentPrice(Position3 position) {
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        // A NaN current price shows no_value_one, but the color from getSignValue is applied
        // either way.
        summaryData.setValue(NumberChecks.isNotNaN(position.getCurrentPrice()) ? symbolInfo.formatPrice(position.getCurrentPrice(), true, true, CoverageLevel.NONE) : StringResources.INSTANCE.getString(R.string.no_value_one));
        summaryData.setColorValue(this.colors.signOf(Integer.valueOf(position.getSignValue())));
        return summaryData;
    }

    private final SingleKeyItem buildLastPrice(Position3 position) {
        SymbolInfo symbol = position.getSymbolInfo();
        if (symbol == null) {
            return null;
        }
        // The last price comes from the symbol's primary quote, not from the position, and a
        // missing quote drops the row.
        QuoteData quote = symbol.getPrimaryCalc();
        if (quote == null) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        // A NaN last price shows the placeholder and sets no color, so the row falls back to
        // zeroColor; otherwise the color follows the quote's last trend.
        if (Double.isNaN(quote.getLastPrice())) {
            summaryData.setValue(StringResources.INSTANCE.getString(R.string.no_value_one));
        } else {
            summaryData.setValue(symbol.formatPrice(quote.getLastPrice(), true, true, CoverageLevel.SIMPLE));
            summaryData.setColorValue(this.colors.signOf(quote.getLastTrend()));
        }
        return summaryData;
    }

    private final SingleKeyItem buildOpenPrice(Position3 position) {
        SymbolInfo symbolInfo = position.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        // Both the default tick group's precision and the precision the symbol gives for this
        // exact open price feed the formatting.
        String lastPriceFormatedString = NumberUtils.formatWithDigits(position.getOpenPrice(), symbolInfo.getDefaultTickGroup().getPrecision(), symbolInfo.getPrecisionFor(position.getOpenPrice()));
        if (this.compact) {
            lastPriceFormatedString = CurrencyFormatKt.formatForAsset(lastPriceFormatedString, symbolInfo.getInstrumentCurrency(), CoverageLevel.SIMPLE);
        }
        summaryData.setValue(lastPriceFormatedString);
        return summaryData;
    }

    private final SingleKeyItem buildPosId(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        // The order number is shown as plain text with no color.
        summaryData.setValue(String.valueOf(position.getOrderNumber()));
        return summaryData;
    }

    private final SingleKeyItem buildSwaps(Position3 position) {
        int precision = 2;
        Position group = position.resolveMarketType();
        if (group != null) {
            AccountMetrics it = group.getPrimaryGroup();
            if (it != null) {
                precision = it.getPrecision();
            }
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        // The account precision, or 2 when absent, is passed for both digit arguments; there is no
        // color binder, so the row gets zeroColor.
        String formatNumber = NumberUtils.formatWithDigits(position.getSwap(), precision, precision);
        summaryData.setValue(formatNumber);
        return summaryData;
    }

    private final SingleKeyItem buildAccount(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        Position it = position.resolveMarketType();
        // A missing account, or an account without a description, drops the row.
        if (it == null) {
            return null;
        }
        String description = it.getDescription();
        if (description == null) {
            return null;
        }
        summaryData.setValue(description);
        return summaryData;
    }

    private final SingleKeyItem buildMamGroupId(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        // Only a positive ticket yields a row; 0 or a negative ticket means no row.
        if (position.getTicket() > 0L) {
            summaryData.setValue(String.valueOf(position.getTicket()));
            return summaryData;
        }
        return null;
    }

    private final SingleKeyItem buildProductType(Position3 position) {
        // Positions in the GENERAL category get no product-type row.
        if (position.getCategory() == TradeType.GENERAL) {
            return null;
        }
        SymbolInfo symbol = position.getSymbolInfo();
        if (symbol == null) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        summaryData.setValue(TradeLabels.Companion.getProductTypeLabel(position.getCategory(), symbol.getInstrumentType()));
        return summaryData;
    }

    private final SingleKeyItem buildCurrentProductType(Position3 position) {
        SymbolInfo it = position.getSymbolInfo();
        if (it == null) {
            return null;
        }
        // The instrument's position mode is stored as a byte and compared with ONE_POSITION's
        // ordinal, so reordering the PositionMode constants would change this test.
        boolean isSinglePosition = it.getInstrument().getPositionMode() == ((byte) PositionMode.ONE_POSITION.ordinal());
        Position account = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        RuleSettings settings = account == null ? null : account.getDetails();
        // This is false when there is no current account or it has no details.
        boolean isTradingModeEnabled = settings != null ? settings.isTradingModeModification() : false;
        Collection productTypes = TradeExtensionsKt.getProductTypes(it, position.getTypeId());
        // Shown only when the product type can actually be switched
        if (productTypes.size() <= 1 || !isTradingModeEnabled || !isSinglePosition) {
            return null;
        }
        SymbolInfo it2 = position.getSymbolInfo();
        if (it2 == null) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        summaryData.setValue(TradeLabels.Companion.getProductTypeLabel(position.getCategory(), it2.getInstrumentType()));
        return summaryData;
    }

    private final SingleKeyItem buildTradingExchange(Position3 position) {
        SymbolInfo symbol = position.getSymbolInfo();
        if (symbol == null) {
            return null;
        }
        // Forex symbols get no exchange row, and neither does an instrument with no exchange name.
        if (symbol.isForex()) {
            return null;
        }
        SingleKeyItem summaryData = new SingleKeyItem();
        String exchangeName = symbol.getInstrument().getExchangeName();
        if (exchangeName == null) {
            return null;
        }
        summaryData.setValue(exchangeName);
        return summaryData;
    }

    private final SingleKeyItem buildSide(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        // Sell positions show pl_short in negativeColor and others pl_long in positiveColor,
        // independent of profit or loss.
        if (position.isSell()) {
            summaryData.setValue(StringResources.INSTANCE.getString(R.string.pl_short));
            summaryData.setColorValue(this.colors.negativeColor());
        } else {
            summaryData.setValue(StringResources.INSTANCE.getString(R.string.pl_long));
            summaryData.setColorValue(this.colors.positiveColor());
        }
        return summaryData;
    }

    private final SingleKeyItem buildStartOfDayQty(Position3 position) {
        SingleKeyItem summaryData = new SingleKeyItem();
        SymbolInfo symbol = position.getSymbolInfo();
        if (symbol == null) {
            // A missing symbol returns an empty item and keeps the row without a value, whereas a
            // missing start-of-day quantity drops the row.
            return summaryData;
        }
        Double startOfDayQuantity = position.getStartOfDayQuantity();
        if (startOfDayQuantity == null) {
            return null;
        }
        double it = startOfDayQuantity.doubleValue();
        // Converting through String.valueOf keeps the decimal digits as printed: 0.1 becomes
        // BigDecimal 0.1 rather than the binary expansion of the double. Times a multiplier of
        // 100, that equals 10.
        BigDecimal it2 = new BigDecimal(String.valueOf(it)).multiply(symbol.getQtyMultiplier());
        SingleKeyItem summaryData2 = new SingleKeyItem();
        String formatQuantityPrecisionByInstrument = NumberUtils.formatForInstrument(it2, symbol, Integer.valueOf(position.getTypeId()));
        summaryData2.setValue(formatQuantityPrecisionByInstrument);
        return summaryData2;
    }
}
