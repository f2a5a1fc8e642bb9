/*
 * Builds the labelled rows shown for one account summary field, each a SingleKeyItem with a key, a
 * formatted value and a sign colour. calculate switches on the AccountSummaryField and hands off
 * to exactly one private builder. Each builder reads from AccountMetrics, the Position, the Order
 * and/or the OrderMessage, and returns an empty list, one row, or one row per funds record.
 * Numbers go through NumberFormatter.formatNumber, mostly at the price scale of the account's
 * position snapshot (0 when there is none), and a callback colours the row by the value's sign
 * using the stored Context. The Context is the only state kept; every call builds new items.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.cache.ConversionKt;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Commission;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.PriceCalculator;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.messages.FundsRecord;
import com.lorrerel.profinanceapi.messages.FundsRecordExt;
import com.lorrerel.profinanceapi.messages.OrderMessage;
import com.lorrerel.profinanceapi.messages.PriceValue;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.extension.NumberFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Turns account, order and order-message figures into display rows. Within this class the held
 * Context is read only by the sign-colour callbacks and by getContext.
 */
public class RiskRowBuilder {

    private final Context ctx;

    /**
     * The context must be non-null; checkNotNullParameter fails fast on null, so every colour
     * callback can rely on ctx being set.
     */
    public RiskRowBuilder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.ctx = context;
    }

    public final Context getContext() {
        return ctx;
    }

    /**
     * Maps a flag to the localized yes/no strings from StringResources. It is used only by the
     * short-selling row.
     */
    private String toYesNo(boolean value) {
        return value
                ? StringResources.INSTANCE.getString(R.string.margin_bool_yes)
                : StringResources.INSTANCE.getString(R.string.margin_bool_no);
    }

    /**
     * Every argument except msg is null-checked. msg may be null; builders that read it then
     * return an empty list rather than failing. The result is never null, though it may be empty.
     */
    public final List<DataColumn> calculate(AccountSummaryField riskData, Order order,
                                            Position account, AccountMetrics assetAccount,
                                            OrderMessage msg, Commission commission) {
        Intrinsics.checkNotNullParameter(riskData, "riskData");
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(assetAccount, "assetAccount");
        Intrinsics.checkNotNullParameter(commission, "commission");

        order.getPriceStatus();

        List list;
        // Each enum constant is routed to one builder. A constant added to AccountSummaryField
        // without a case here reaches the default branch and throws NoWhenBranchMatchedException
        // at runtime. A null riskData never gets this far, because it is rejected above.
        switch (riskData) {
            case BALANCE:
                list = buildBalanceRows(riskData, assetAccount);
                break;
            case AVAILABLE_FUNDS:
                list = buildAvailableFundsRows(riskData, assetAccount, msg);
                break;
            case AVAILABLE_FUNDS_EQUITIES:
                list = buildEquityRows(riskData, assetAccount);
                break;
            case AVAILABLE_FUNDS_OPTIONS:
                list = buildOptionsRows(riskData, assetAccount);
                break;
            case INCOMING_FUNDS:
                list = buildIncomingFundsRows(riskData, assetAccount);
                break;
            case MARGIN_AVAILABLE:
                list = buildMarginAvailableRows(riskData, assetAccount);
                break;
            case IMPLICIT_ON_FUNDS:
                list = buildImplicitFundsRows(riskData, assetAccount, msg);
                break;
            case AFTER_TRADE_FUNDS:
                list = buildAfterTradeFundsRows(riskData, assetAccount, msg);
                break;
            case AFTER_TRADE_MARGIN:
                list = buildAfterTradeMarginRows(riskData, assetAccount, msg);
                break;
            case IMPACT_ON_MARGIN:
                list = buildImpactOnMarginRows(riskData, assetAccount, msg);
                break;
            case BLOCKING_FOR_STOCKS:
                list = buildStockBlockingRows(riskData, assetAccount);
                break;
            case BLOCKED_FOR_FIXED_INCOME:
                list = buildBlockedFundsRows(riskData, assetAccount);
                break;
            case SPREAD_INIT_LOSS:
                // The three symbol-based fields (spread loss, P/L per tick, short selling) need
                // the Position and the Order's symbol info. The other cases read only account
                // metrics and the order message.
                list = buildSpreadLossRows(riskData, account, assetAccount, order);
                break;
            case PL_PER_TICK:
                list = buildPlPerTickRows(riskData, account, assetAccount, order);
                break;
            case SHORT_POSITION_ALLOW:
                list = buildMarginStatusRows(riskData, account, order);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return list;
    }

    /**
     * Produces a single yes/no row telling whether a short position is allowed. It returns an
     * empty list when the order has no symbol info or no quote map for the position's symbol id,
     * when no margin settings can be found, or when the symbol is an index or its route does not
     * support short selling.
     */
    private List<SingleKeyItem> buildMarginStatusRows(AccountSummaryField riskData,
                                                      Position account, Order order) {
        SymbolInfo symbolInfo = order.getSymbolInfo();
        if (symbolInfo == null) return CollectionsKt.emptyList();

        // The quote map holds margin settings keyed by trade type for the position's symbol id.
        // The first lookup below uses the order's category as that key.
        Map<TradeType, MarginSettings> settingMap = symbolInfo.getQuoteMap(account.getSymbolId());
        if (settingMap == null) return CollectionsKt.emptyList();

        MarginSettings marginSettings = settingMap.get(order.getCategory());
        if (marginSettings == null) {
            // When no settings are keyed by the order's trade type, a second key taken from the
            // map's key set is tried. If that key also has no settings, no row is shown.
            TradeType fallbackKey = CollectionsKt.firstOrNull(settingMap.keySet());
            marginSettings = settingMap.get(fallbackKey);
            if (marginSettings == null) return CollectionsKt.emptyList();
        }

        // The non-short-circuit & evaluates both sides, so getRoute() is called even when
        // isIndices() is true. The row is built only for a non-index symbol on a route that
        // supports short selling.
        if (!symbolInfo.isIndices() & symbolInfo.getRoute().isShortSellingSupported()) {
            double quantity = symbolInfo.getInstrument().getQuantity();
            double threshold = 0.0;
            // A NaN quantity fails isNotNaN and so counts as not non-positive, leaving the setting
            // unchanged. For example, quantity 0 with short selling allowed shows "no"; quantity 5
            // with it allowed shows "yes"; and when the setting disallows it, the row shows "no"
            // whatever the quantity.
            boolean isQuantityNotPositive = (quantity <= threshold & NumberUtils.isNotNaN(quantity));

            SingleKeyItem item = new SingleKeyItem();
            item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
            // A valid non-positive quantity turns an allowed short position into "no"
            item.setValue(isQuantityNotPositive & marginSettings.isShortSellAllowed()
                    ? toYesNo(false)
                    : toYesNo(marginSettings.isShortSellAllowed()));

            return CollectionsKt.listOf(item);
        }

        return CollectionsKt.emptyList();
    }

    /**
     * Produces one spread-cost row in the position's currency, coloured by sign. It returns an
     * empty list when the order has no symbol info or when the spread cannot be computed.
     */
    private List<SingleKeyItem> buildSpreadLossRows(AccountSummaryField riskData,
                                                    Position account, AccountMetrics assetAccount,
                                                    Order order) {
        SymbolInfo symbolInfo = order.getSymbolInfo();
        if (symbolInfo == null) return CollectionsKt.emptyList();
        String fromCurrency = symbolInfo.getInstrument().getCurrency();
        QuoteSnapshot position = assetAccount.getPosition();
        // Without a position snapshot or its currency, an empty target currency is passed to the
        // conversion.
        String toCurrency = (position != null) ? position.getCurrency() : null;
        if (toCurrency == null) toCurrency = "";
        BigDecimal convert_rate =
                ConversionKt.convert(symbolInfo, account, order.getPriceStatusCode(), fromCurrency, toCurrency);
        // A null conversion rate becomes NaN rather than ending the method early. Multiplying by
        // NaN makes both prices NaN, which leads to the null spread and the empty list below.
        double convert_rateD = (convert_rate != null)?convert_rate.doubleValue():Double.NaN;
        // The calculator derived from the position for this symbol is what the primary price
        // calculation uses to read the ask and bid.
        PriceCalculator priceCalculator = account.evaluate(symbolInfo);
        double ask = symbolInfo.getPrimaryCalc().getAskPriceAt(priceCalculator, true) * convert_rateD;
        double bid = symbolInfo.getPrimaryCalc().getBidPriceAt(priceCalculator, true) * convert_rateD;
        // Spread = (ask − bid) × order quantity × lot (contract) size, all after conversion. For
        // example, (1.1002 − 1.1000) × 2 × 100000 = 40. If either price is NaN the spread is null
        // and no row is built.
        Double spread = NumberUtils.isNotNaN(bid) && NumberUtils.isNotNaN(ask)
                        ? (ask - bid)* order.getAmount().doubleValue() * symbolInfo.getEffectiveLotSize().doubleValue()
                        : null;
        if (spread != null) {
            double spreadValue = spread.doubleValue();
            Double value = Double.valueOf(spreadValue);

            SingleKeyItem item = new SingleKeyItem();
            item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
            // The decimal places come from the position snapshot's price scale. When there is no
            // snapshot, 0 decimals are used.
            QuoteSnapshot precisionPosition = assetAccount.getPosition();
            item.setValue(NumberFormatter
                    .formatNumber(
                            value.doubleValue(),
                            precisionPosition != null ? precisionPosition.getPriceScale() : 0,
                            new Function1<Double, Unit>() {
                                // This unboxed helper is called from invoke, which adapts the
                                // Kotlin Function1 interface and returns Unit as that interface
                                // requires.
                                public void applyValue(double it) {
                                    item.setColorValue(NumberFormatter.signColor(it, ctx));
                                }

                                @Override
                                public Unit invoke(Double value) {
                                    applyValue(value.doubleValue());
                                    return Unit.INSTANCE;
                                }
                            }));
            return CollectionsKt.listOf(item);
        }

        return CollectionsKt.emptyList();
    }

    /**
     * Always yields exactly one row holding the account balance, with no null or empty case. Its
     * precision falls back to 0 decimals when there is no position snapshot.
     */
    private List<SingleKeyItem> buildBalanceRows(AccountSummaryField riskData, AccountMetrics assetAccount) {
        SingleKeyItem item = new SingleKeyItem();
        item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
        double balance = assetAccount.getBalance();
        QuoteSnapshot position = assetAccount.getPosition();
        item.setValue(NumberFormatter
                .formatNumber(
                        balance,
                        position != null ? position.getPriceScale() : 0,
                        new Function1<Double, Unit>() {
                            public void applyValue(double it) {
                                item.setColorValue(NumberFormatter.signColor(it, ctx));
                            }

                            @Override
                            public Unit invoke(Double value) {
                                applyValue(value.doubleValue());
                                return Unit.INSTANCE;
                            }
                        }));
        return CollectionsKt.listOf(item);
    }

    /**
     * Always yields one row with the account's available funds. The order message is passed in but
     * plays no part in the value shown.
     */
    private List<SingleKeyItem> buildAvailableFundsRows(AccountSummaryField riskData,
                                                        AccountMetrics assetAccount,
                                                        OrderMessage msg) {
        SingleKeyItem item = new SingleKeyItem();
        item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
        double availableFunds = assetAccount.getAvailableFunds();
        QuoteSnapshot position = assetAccount.getPosition();
        item.setValue(NumberFormatter
                .formatNumber(
                        availableFunds,
                        position != null ? position.getPriceScale() : 0,
                  new Function1<Double, Unit>() {
                            public void applyValue(double it) {
                                item.setColorValue(NumberFormatter.signColor(it, ctx));
                            }

                            @Override
                            public Unit invoke(Double value) {
                                applyValue(value.doubleValue());
                                return Unit.INSTANCE;
                            }
                        }));
        return CollectionsKt.listOf(item);
    }

    /**
     * Produces one row with the profit or loss for a single tick on the order, converted to the
     * position's currency. It returns an empty list when the order has no symbol info or no
     * conversion rate can be obtained.
     */
    private List<SingleKeyItem> buildPlPerTickRows(AccountSummaryField riskData,
                                                   Position account, AccountMetrics assetAccount,
                                                   Order order) {
        SymbolInfo symbol = order.getSymbolInfo();
        if (symbol == null) return CollectionsKt.emptyList();
        String fromCurrency = symbol.getInstrument().getCurrency();
        QuoteSnapshot position = assetAccount.getPosition();
        String toCurrency = (position != null) ? position.getCurrency() : null;
        if (toCurrency == null) toCurrency = "";
        BigDecimal convertRate =
                ConversionKt.convert(symbol, account, order.getPriceStatusCode(), fromCurrency, toCurrency);
        // Unlike the spread row, a missing rate here ends the method at once instead of flowing on
        // as NaN.
        if (convertRate == null) return CollectionsKt.emptyList();
        // The tick group is chosen by the order's price. An order without a price has no tick
        // group, so both the tick cost and the point size below fall back to zero.
        PriceValue tickGroup = order.getPrice() != null ? symbol.getTickGroupFor(order.getPrice()) : null;

        BigDecimal tickCost = tickGroup != null ? tickGroup.getTickCostBD() : null;
        // A missing tick cost becomes BigDecimal.ZERO, which then matches the last test of the
        // condition below and forces the tick cost to be recomputed.
        if (tickCost == null) tickCost = BigDecimal.ZERO;

        // Without a usable tick cost from the tick group, derive it from contract size and point size
        if (!(symbol.isFutures() || symbol.isOptions() || symbol.isForward())
                || (symbol.isFutures() || symbol.isFuturesOption()) && symbol.getInstrument().isTickCostCalculated()
                || Intrinsics.areEqual(tickCost, BigDecimal.ZERO)) {
            BigDecimal pointSize = tickGroup != null ? tickGroup.getPointSizeBD() : null;
            if (pointSize == null) pointSize = BigDecimal.ZERO;
            // Tick cost becomes contract size × point size. For example, 100000 × 0.0001 =
            // 10.0000. With no tick group the point size is zero, so the tick cost, and therefore
            // the row, is zero.
            tickCost = symbol.getContractSize().multiply(pointSize);
        }

        // Displayed value = tick cost × order quantity × conversion rate × face value
        // multiplier. For example, 10 × 2 × 0.9 = 18, and with no multiplier (treated as 1) the
        // row shows 18.
        BigDecimal result1 = tickCost.multiply(order.getAmount()).multiply(convertRate);
        // When the face value multiplier converts to null, it is replaced by ONE, so the product
        // above is left unchanged.
        BigDecimal faceValueMultiplier = NumberUtils.doubleToBigDecimal(symbol.getFaceValueMultiplier());
        BigDecimal result2 = result1.multiply(
                faceValueMultiplier != null
                        ? faceValueMultiplier
                        : BigDecimal.ONE);
        SingleKeyItem item = new SingleKeyItem();
        item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
        QuoteSnapshot precisionPosition = assetAccount.getPosition();
        // This is the BigDecimal overload of formatNumber, which keeps the product exact rather
        // than turning it into a double. Its callback checks that the value it receives is
        // non-null before colouring the item.
        item.setValue(
                NumberFormatter.formatNumber(
                result2,
                precisionPosition != null ? precisionPosition.getPriceScale() : 0,
                null,
                new Function1<BigDecimal, Unit>() {
                    public void applyValue(BigDecimal it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        item.setColorValue(NumberFormatter.signColor(it, ctx));
                    }

                    @Override
                    public Unit invoke(BigDecimal value) {
                        applyValue(value);
                        return Unit.INSTANCE;
                    }
                },
                2,
                null
        ));
        return CollectionsKt.listOf(item);
    }

    /**
     * Produces one row per equities funds record, keyed by the record's own name rather than by
     * the field's string resource. An empty record set gives an empty list.
     */
    private List<SingleKeyItem> buildEquityRows(AccountSummaryField riskData,
                                                AccountMetrics assetAccount) {
        Iterable<FundsRecord> records = assetAccount.getAvailableFundsEquities();
        // The capacity hint is the record count when records is a Collection, and 10 otherwise.
        Collection<SingleKeyItem> rows =
                new ArrayList<>(
                        CollectionsKt.collectionSizeOrDefault(records, 10));
        for (FundsRecord item : records) {
            SingleKeyItem currencyFundsViews = new SingleKeyItem();

            currencyFundsViews.setKey(item.getName());
            double fundsValue = item.getValue();
            // The position snapshot is read afresh for each record, but every row in the list uses
            // the same precision.
            QuoteSnapshot position = assetAccount.getPosition();
            currencyFundsViews.setValue(NumberFormatter
                    .formatNumber(
                            fundsValue,
                            position != null ? position.getPriceScale() : 0,
                            new Function1<Double, Unit>() {
                                public void applyValue(double it) {
                                    currencyFundsViews.setColorValue(NumberFormatter.signColor(it, ctx));
                                }

                                @Override
                                public Unit invoke(Double value) {
                                    applyValue(value.doubleValue());
                                    return Unit.INSTANCE;
                                }
                            }));
            rows.add(currencyFundsViews);
        }
        // rows was created as an ArrayList, so the cast to List holds.
        return (List<SingleKeyItem>) rows;
    }

    /**
     * Produces one row only when a message is present and carries an impact-on-funds figure.
     * Otherwise it returns an empty list.
     */
    private List<SingleKeyItem> buildImplicitFundsRows(AccountSummaryField riskData,
                                                       AccountMetrics assetAccount,
                                                       OrderMessage msg) {
        Double impactOnFunds = msg != null ? msg.getImpactOnFunds() : null;
        if (impactOnFunds != null) {
            double availableFunds = impactOnFunds;
            SingleKeyItem item = new SingleKeyItem();
            item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
            QuoteSnapshot position = assetAccount.getPosition();
            item.setValue(NumberFormatter
                    .formatNumber(
                            availableFunds,
                            position != null ? position.getPriceScale() : 0,
                            new Function1<Double, Unit>() {
                                public void applyValue(double it) {
                                    item.setColorValue(NumberFormatter.signColor(it, ctx));
                                }

                                @Override
                                public Unit invoke(Double value) {
                                    applyValue(value.doubleValue());
                                    return Unit.INSTANCE;
                                }
                            }));
            return CollectionsKt.listOf(item);
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Works like the equities builder, but over the options funds records. Each row is keyed by
     * the record's name, and no records yield an empty list.
     */
    private List<SingleKeyItem> buildOptionsRows(AccountSummaryField riskData,
                                                 AccountMetrics assetAccount) {
        Iterable<FundsRecordExt> records  = assetAccount.getAvailableFundsOptions();
        Collection<SingleKeyItem> rows =
                new ArrayList<>(
                        CollectionsKt.collectionSizeOrDefault(records, 10));
        for (FundsRecordExt item : records) {
            SingleKeyItem currencyFundsViews = new SingleKeyItem();
            currencyFundsViews.setKey(item.getName());
            double fundsValue = item.getValue();
            QuoteSnapshot position = assetAccount.getPosition();
            currencyFundsViews.setValue(NumberFormatter
                    .formatNumber(
                            fundsValue,
                            position != null ? position.getPriceScale() : 0,
                            new Function1<Double, Unit>() {
                                public void applyValue(double it) {
                                    currencyFundsViews.setColorValue(NumberFormatter.signColor(it, ctx));
                                }

                                @Override
                                public Unit invoke(Double value) {
                                    applyValue(value.doubleValue());
                                    return Unit.INSTANCE;
                                }
                            }));
            rows.add(currencyFundsViews);
        }
        return (List<SingleKeyItem>) rows;
    }

    /**
     * Produces one row only when the message carries an after-trade funds figure. This is the only
     * builder that also attaches the message's tooltip to its row.
     */
    private List<SingleKeyItem> buildAfterTradeFundsRows(AccountSummaryField riskData,
                                                         AccountMetrics assetAccount,
                                                         OrderMessage msg) {
        Double afterTradeFunds = msg != null ? msg.getAfterTradeFunds() : null;
        if (afterTradeFunds != null) {
            double afterTrade = afterTradeFunds;
            QuoteSnapshot position = assetAccount.getPosition();
            int fieldPrecision = position != null ? position.getPriceScale() : 0;
            SingleKeyItem item = new SingleKeyItem();
            item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
            // A non-null afterTradeFunds implies msg is non-null, so msg can be dereferenced here
            // without a check.
            item.setTooltip(msg.getTooltip());
            item.setValue(NumberFormatter
                    .formatNumber(
                            afterTrade,
                            fieldPrecision,
                            new Function1<Double, Unit>() {
                                public void applyValue(double it) {
                                    item.setColorValue(NumberFormatter.signColor(it, ctx));
                                }

                                @Override
                                public Unit invoke(Double value) {
                                    applyValue(value.doubleValue());
                                    return Unit.INSTANCE;
                                }
                            }));
            return CollectionsKt.listOf(item);
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Always yields exactly one row, coloured by sign like the others.
     */
    private List<SingleKeyItem> buildBlockedFundsRows(AccountSummaryField riskData,
                                                      AccountMetrics assetAccount) {
        SingleKeyItem item = new SingleKeyItem();
        item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
        // The BLOCKED_FOR_FIXED_INCOME figure. Precision comes from the account itself, not from its position snapshot, so there is no
        // fallback to 0 here.
        item.setValue(NumberFormatter
                .formatNumber(
                        assetAccount.getBlockedForFixedIncome(),
                        assetAccount.getPrecision(),
                        new Function1<Double, Unit>() {
                            public void applyValue(double it) {
                                item.setColorValue(NumberFormatter.signColor(it, ctx));
                            }

                            @Override
                            public Unit invoke(Double value) {
                                applyValue(value.doubleValue());
                                return Unit.INSTANCE;
                            }
                        }));
        return CollectionsKt.listOf(item);
    }

    /**
     * Produces one row only when a message is present and carries an after-trade margin figure.
     * Otherwise it returns an empty list.
     */
    private List<SingleKeyItem> buildAfterTradeMarginRows(AccountSummaryField riskData,
                                                          AccountMetrics assetAccount,
                                                          OrderMessage msg) {
        Double afterTradeMargin = msg != null ? msg.getAfterTradeMargin() : null;
        if (afterTradeMargin != null) {
            double afterTrade = afterTradeMargin;
            QuoteSnapshot position = assetAccount.getPosition();
            int fieldPrecision = position != null ? position.getPriceScale() : 0;
            SingleKeyItem item = new SingleKeyItem();
            item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
            item.setValue(NumberFormatter
                    .formatNumber(
                            afterTrade,
                            fieldPrecision,
                            new Function1<Double, Unit>() {
                                public void applyValue(double it) {
                                    item.setColorValue(NumberFormatter.signColor(it, ctx));
                                }

                                @Override
                                public Unit invoke(Double value) {
                                    applyValue(value.doubleValue());
                                    return Unit.INSTANCE;
                                }
                            }));
            return CollectionsKt.listOf(item);
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Always yields one row for the INCOMING_FUNDS field. Its value is the account's charged fee,
     * as returned by getFeeCharged.
     */
    private List<SingleKeyItem> buildIncomingFundsRows(AccountSummaryField riskData,
                                                       AccountMetrics assetAccount) {
        SingleKeyItem item = new SingleKeyItem();
        item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
        double incomingFunds = assetAccount.getFeeCharged();
        QuoteSnapshot position = assetAccount.getPosition();
        item.setValue(NumberFormatter
                .formatNumber(
                        incomingFunds,
                        position != null ? position.getPriceScale() : 0,
                        new Function1<Double, Unit>() {
                            public void applyValue(double it) {
                                item.setColorValue(NumberFormatter.signColor(it, ctx));
                            }

                            @Override
                            public Unit invoke(Double value) {
                                applyValue(value.doubleValue());
                                return Unit.INSTANCE;
                            }
                        }));
        return CollectionsKt.listOf(item);
    }

    /**
     * Produces one row only when a message is present and carries an impact-on-margin figure.
     * Otherwise it returns an empty list.
     */
    private List<SingleKeyItem> buildImpactOnMarginRows(AccountSummaryField riskData,
                                                        AccountMetrics assetAccount,
                                                        OrderMessage msg) {
        Double impactOnMargin = msg != null ? msg.getImpactOnMargin() : null;
        if (impactOnMargin != null) {
            double impact = impactOnMargin;
            QuoteSnapshot position = assetAccount.getPosition();
            int fieldPrecision = position != null ? position.getPriceScale() : 0;
            SingleKeyItem item = new SingleKeyItem();
            item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
            item.setValue(NumberFormatter
                    .formatNumber(
                            impact,
                            fieldPrecision,
                            new Function1<Double, Unit>() {
                                public void applyValue(double it) {
                                    item.setColorValue(NumberFormatter.signColor(it, ctx));
                                }

                                @Override
                                public Unit invoke(Double value) {
                                    applyValue(value.doubleValue());
                                    return Unit.INSTANCE;
                                }
                            }));
            return CollectionsKt.listOf(item);
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Always yields one row for the MARGIN_AVAILABLE field. Its value is read from getEquityCache.
     */
    private List<SingleKeyItem> buildMarginAvailableRows(AccountSummaryField riskData,
                                                         AccountMetrics assetAccount) {
        SingleKeyItem item = new SingleKeyItem();
        item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
        double marginAvailable = assetAccount.getEquityCache();
        QuoteSnapshot position = assetAccount.getPosition();
        item.setValue(NumberFormatter
                .formatNumber(
                        marginAvailable,
                        position != null ? position.getPriceScale() : 0,
                        new Function1<Double, Unit>() {
                            public void applyValue(double it) {
                                item.setColorValue(NumberFormatter.signColor(it, ctx));
                            }

                            @Override
                            public Unit invoke(Double value) {
                                applyValue(value.doubleValue());
                                return Unit.INSTANCE;
                            }
                        }));
        return CollectionsKt.listOf(item);
    }

    /**
     * Always yields one row for the BLOCKING_FOR_STOCKS field. Its value is read from
     * getMarginCall, at the position's price scale or 0 decimals when there is no snapshot.
     */
    private List<SingleKeyItem> buildStockBlockingRows(AccountSummaryField riskData,
                                                       AccountMetrics assetAccount) {
        SingleKeyItem item = new SingleKeyItem();
        item.setKey(StringResources.INSTANCE.getString(riskData.getStrResId()));
        double stockBlocking = assetAccount.getMarginCall();
        QuoteSnapshot position = assetAccount.getPosition();
        item.setValue(NumberFormatter
                .formatNumber(
                        stockBlocking,
                        position != null ? position.getPriceScale() : 0,
                        new Function1<Double, Unit>() {
                            public void applyValue(double it) {
                                item.setColorValue(NumberFormatter.signColor(it, ctx));
                            }

                            @Override
                            public Unit invoke(Double value) {
                                applyValue(value.doubleValue());
                                return Unit.INSTANCE;
                            }
                        }));
        return CollectionsKt.listOf(item);
    }
}
