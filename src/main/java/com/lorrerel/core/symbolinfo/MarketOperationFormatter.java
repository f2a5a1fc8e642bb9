/*
 * Builds the display rows of an order preview. For one OrderPreviewField and one market operation
 * (a Position2, possibly an Order) it produces a SingleKeyItem holding a formatted value, a colour
 * and sometimes a tooltip. getData picks one private format method per field, then stamps the
 * field's key and value resource ids, its localised key text and, when no colour was chosen, the
 * zero colour from SimpleSignColors. The format methods take their inputs from the operation, its
 * SymbolInfo, the account resolved for it, the session cache and accounts reached through
 * ApiManager, and the OrderMessage returned by OrderUtils.findMatchingEntry. A missing required
 * input makes a method return null (no row) or a row showing the no_value_one string, and
 * estimated figures are wrapped in the approximately_placeholder format. Apart from its
 * constructor arguments the class keeps no state, so its methods need no particular call order.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.sign.SimpleSignColors;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.ConversionKt;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.MarginSettings;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Commission;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.MarginAlert;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.messages.OrderMessage;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.BlackScholes;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.StringUnescaper.DecimalUtils;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.profinanceapi.utils.StringUnescaper.OrderUtils;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.OrderExtensionsKt;
import com.lorrerel.utils.extension.TradeExtensionsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MarketOperationFormatter {
    // Opaque black, used until the formatting callback reports the sign colour
    private static final int DEFAULT_VALUE_COLOR = -16777216;

    private final AccountInfoBuilder accountInfoMaker;
    /**
     * Read only through getContext, by the sign-colour callback of formatAvailableCash; every
     * other colour choice goes through colors.
     */
    private final Context context;
    /**
     * Supplies every other colour: signOf for values whose sign matters, zeroColor as getData's
     * fallback, positiveColor and negativeColor for gains, losses and fees, and primaryColor for
     * text rows such as exchange and comment.
     */
    private final SimpleSignColors colors;

    /**
     * Stores the collaborators as given; nothing is computed or checked here.
     */
    public MarketOperationFormatter(Context context, AccountInfoBuilder accountInfoMaker, SimpleSignColors colors) {
        this.context = context;
        this.accountInfoMaker = accountInfoMaker;
        this.colors = colors;
    }

    /**
     * Exposed so the anonymous callbacks below can reach the context through the enclosing
     * instance.
     */
    public final Context getContext() {
        return this.context;
    }

    /**
     * Same role for the sign colours used inside the formatting callbacks.
     */
    public final SimpleSignColors getColors() {
        return this.colors;
    }

    /**
     * Resolves the optional quote from a bit mask. When the bit with value 4 is set the passed
     * quote is dropped, so a mask of 4 or 5 calls getData with a null quote, while a mask of 0 or
     * 2 passes the quote through unchanged. Any non-null marker is refused with
     * UnsupportedOperationException before the mask is looked at.
     */
    public static DataColumn getData$default(MarketOperationFormatter marketOperationFormatter, OrderPreviewField orderPreviewField, Position2 marketOperation, Quote3 quote, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getData");
        }
        if ((mask & 4) != 0) {
            quote = null;
        }
        return marketOperationFormatter.getData(orderPreviewField, marketOperation, quote);
    }

    /**
     * The form Kotlin callers use, with the trailing quote left out (as getData$default with mask
     * 4): ASSET_AVAILABLE_QTY then yields null.
     */
    public final DataColumn getData(OrderPreviewField marketOperationData, Position2 marketOperation) {
        return getData(marketOperationData, marketOperation, null);
    }

    /**
     * Dispatches on the field, then decorates the result in a fixed order: resource ids, then the
     * localised key, then the zero-colour fallback. Because the key is set after the formatter
     * ran, it replaces any key a formatter set itself, such as the available-funds label from
     * formatAvailableCash. A null from a formatter skips all three steps and is returned as null,
     * meaning no row. An enum constant not listed in the switch throws
     * NoWhenBranchMatchedException.
     */
    public final DataColumn getData(OrderPreviewField marketOperationData, Position2 marketOperation, Quote3 quote) {
        SingleKeyItem singleKeyItem;
        switch (marketOperationData) {
            case ASSET_AVAILABLE_QTY:
                singleKeyItem = formatAssetAvailableQty(marketOperation, quote);
                break;
            case QUANTITY:
                singleKeyItem = formatQuantity(marketOperation);
                break;
            case AVAILABLE_CASH:
                // AVAILABLE_CASH ignores the operation entirely and reads the current asset's
                // metrics from the app's account settings.
                singleKeyItem = formatAvailableCash(AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset());
                break;
            // Both quantity spellings share one computation, and the four price fields below all
            // show the operation's own price, with nothing specific to limit, stop or market.
            case AVAILABLE_QTY:
            case AVAILABLE_QUANTITY:
                singleKeyItem = formatAvailableQty(marketOperation);
                break;
            case PRICE:
            case LIMIT_PRICE:
            case STOP_PRICE:
            case MARKET_PRICE:
                singleKeyItem = formatPrice(marketOperation);
                break;
            case LAST_PRICE:
                singleKeyItem = formatLastPrice(marketOperation);
                break;
            case EXCHANGE:
                singleKeyItem = formatExchange(marketOperation);
                break;
            case COMMENT:
                singleKeyItem = formatComment(marketOperation);
                break;
            case TYPE:
                singleKeyItem = formatType(marketOperation);
                break;
            case SIDE:
                singleKeyItem = formatSide(marketOperation);
                break;
            case POTENTIAL_GAIN:
                singleKeyItem = formatPotentialGain(marketOperation);
                break;
            case POTENTIAL_LOSS:
                singleKeyItem = formatPotentialLoss(marketOperation);
                break;
            case EST_COST:
                singleKeyItem = formatEstCost(marketOperation);
                break;
            case EST_COST_APPROXIMATELY:
                singleKeyItem = formatEstCostApproximately(marketOperation);
                break;
            case EST_QUANTITY:
                singleKeyItem = formatEstQuantity(marketOperation);
                break;
            case EST_QUANTITY_APPROXIMATELY:
                singleKeyItem = formatEstQuantityApproximately(marketOperation);
                break;
            case EST_FEES:
                singleKeyItem = formatEstFees(marketOperation);
                break;
            case EST_FEES_APPROXIMATELY:
                singleKeyItem = formatEstFeesApproximately(marketOperation);
                break;
            case COST:
                singleKeyItem = formatCost(marketOperation);
                break;
            case FEES:
                singleKeyItem = formatFees(marketOperation);
                break;
            case AFTER_TRADE_CASH:
                singleKeyItem = formatAfterTradeCash(marketOperation);
                break;
            case TOTAL_COST:
                singleKeyItem = formatTotalCost(marketOperation);
                break;
            case REQUIRED_MARGIN:
                singleKeyItem = formatRequiredMargin(marketOperation);
                break;
            case MARGIN_RETURNED:
                singleKeyItem = formatMarginReturned(marketOperation);
                break;
            case LEVERAGE:
                singleKeyItem = formatLeverage(marketOperation);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (singleKeyItem != null) {
            singleKeyItem.setIds(marketOperationData.getKeyResId(), marketOperationData.getValueResId());
        }
        if (singleKeyItem != null) {
            singleKeyItem.setKey(StringResources.INSTANCE.getString(marketOperationData.getStrResId()));
        }
        // -1 means no colour was assigned by the field formatter
        if (singleKeyItem != null && singleKeyItem.getColor() == -1) {
            singleKeyItem.setColorValue(this.colors.zeroColor());
        }
        // The cast relies on SingleKeyItem being a DataColumn; a null item passes through the cast
        // unchanged.
        return (DataColumn) singleKeyItem;
    }

    /**
     * Shows the operation's status short followed by " x", so a status of 10 becomes "10 x"; a
     * null status gives no row. No colour is set here.
     */
    private final SingleKeyItem formatLeverage(Position2 marketOperation) {
        Short status = marketOperation.getStatus();
        if (status != null) {
            short shortValue = status;
            SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            singleKeyItem.setValue((int) shortValue + " x");
            return singleKeyItem;
        }
        return null;
    }

    /**
     * Rounds the asset's available quantity (Quote3.getLowerValue, as AssetRowFactory shows it) to the quantity decimals set for this operation's type id.
     * Missing symbol info, quote or rounded text each give null.
     */
    private final SingleKeyItem formatAssetAvailableQty(Position2 marketOperation, Quote3 quote) {
        SymbolInfo symbolInfo = marketOperation.getSymbolInfo();
        SingleKeyItem singleKeyItem = null;
        if (symbolInfo != null) {
            // The decimals depend on the operation's type id, so the same asset quantity can round
            // differently for different operation types.
            int qtyDecimalsFor = symbolInfo.getQtyDecimalsFor(Integer.valueOf(marketOperation.getTypeId()));
            if (quote != null) {
                String round = NumberFormatter.formatNumber(quote.getLowerValue(), qtyDecimalsFor, null, 2, null);
                if (round != null) {
                    singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                    singleKeyItem.setValue(round);
                }
            }
        }
        return singleKeyItem;
    }

    private final SingleKeyItem formatAvailableCash(AccountMetrics accountMetrics) {
        // getData later replaces this key with the AVAILABLE_CASH field's own text.
        final SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setKey(StringResources.INSTANCE.getString(AccountField.AVAILABLE_FUNDS.getStrResId()));
        // Free margin is rendered with the position snapshot's price scale as the decimal count,
        // falling back to 0 decimals when the metrics carry no position, and is then decorated for
        // the account by formatForPosition.
        double freeMargin = accountMetrics.getFreeMargin();
        QuoteSnapshot position = accountMetrics.getPosition();
        singleKeyItem.setValue(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(freeMargin, position != null ? position.getPriceScale() : 0, new Function1<Double, Unit>() {
            // Runs only if formatNumber calls it back; the colour then comes from the
            // context-based sign colour of the value rather than from colors.
            @Override
            public Unit invoke(Double value) {
                singleKeyItem.setColorValue(NumberFormatter.signColor(value, getContext()));
                return Unit.INSTANCE;
            }
        }), accountMetrics, CoverageLevel.SIMPLE));
        return singleKeyItem;
    }

    /**
     * Shows the margin an order needs, taken from the matching OrderMessage's required-margin
     * value. Only Orders whose account is found by the order's type id and has a primary group get
     * a row. A positive value yields null here and is shown by formatMarginReturned instead.
     * Examples: -250 shows here as 250 at the group's precision, +250 shows only as margin
     * returned, and 0 shows here as 0.
     */
    private final SingleKeyItem formatRequiredMargin(Position2 marketOperation) {
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        if (order == null) {
            return null;
        }
        Position account = ApiManager.INSTANCE.getSessionManager().getAccounts().findById(order.getTypeId());
        if (account != null) {
            AccountMetrics primaryGroup = account.getPrimaryGroup();
            if (primaryGroup != null) {
                OrderMessage findMatchingEntry = OrderUtils.findMatchingEntry(marketOperation);
                Double rxValue;
                double doubleValue;
                // A missing entry or value becomes NaN. NaN is not greater than zero, so it passes
                // the check below and ends as the no_value_one text rather than as no row.
                if (findMatchingEntry != null && (rxValue = findMatchingEntry.getRequiredMargin()) != null) {
                    doubleValue = rxValue;
                } else {
                    doubleValue = Double.NaN;
                }
                if (doubleValue > 0.0d) {
                    return null;
                }
                // abs turns the negative amount into the figure shown; NaN stays NaN and an
                // infinity stays infinite, and both are caught by the check below.
                double requiredMargin = Math.abs(doubleValue);
                final SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                singleKeyItem.setValue(!Double.isInfinite(requiredMargin) && !Double.isNaN(requiredMargin)
                        ? CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(requiredMargin, primaryGroup.getPrecision(), new Function1<Double, Unit>() {
                            @Override
                            public Unit invoke(Double value) {
                                // signOf sees the already non-negative value, so this colour is
                                // the one signOf gives for zero or positive amounts.
                                singleKeyItem.setColorValue(getColors().signOf(value));
                                return Unit.INSTANCE;
                            }
                        }), primaryGroup, CoverageLevel.SIMPLE)
                        : StringResources.INSTANCE.getString(R.string.no_value_one));
                return singleKeyItem;
            }
        }
        return null;
    }

    /**
     * Counterpart of formatRequiredMargin for positive required-margin values. Zero or negative
     * values, a non-Order, and a missing account, primary group, matching entry or value each give
     * null. Example: a required margin of 120.5 is shown as 120.5 at the primary group's precision
     * and coloured by signOf.
     */
    private final SingleKeyItem formatMarginReturned(Position2 marketOperation) {
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        if (order == null) {
            return null;
        }
        Position account = ApiManager.INSTANCE.getSessionManager().getAccounts().findById(order.getTypeId());
        if (account != null) {
            AccountMetrics primaryGroup = account.getPrimaryGroup();
            if (primaryGroup != null) {
                OrderMessage findMatchingEntry = OrderUtils.findMatchingEntry(marketOperation);
                if (findMatchingEntry != null) {
                    Double rxValue = findMatchingEntry.getRequiredMargin();
                    if (rxValue != null) {
                        // Zero and negative values belong to formatRequiredMargin. NaN is not <=
                        // 0, so a NaN value passes here too and, as it does there, ends as
                        // no_value_one.
                        if (rxValue.doubleValue() <= 0.0d) {
                            return null;
                        }
                        double doubleValue = rxValue.doubleValue();
                        final SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                        // NaN and infinite values reach the no_value_one branch; any finite
                        // positive value is formatted.
                        singleKeyItem.setValue(!Double.isInfinite(doubleValue) && !Double.isNaN(doubleValue)
                                ? CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(doubleValue, primaryGroup.getPrecision(), new Function1<Double, Unit>() {
                                    @Override
                                    public Unit invoke(Double value) {
                                        singleKeyItem.setColorValue(getColors().signOf(value));
                                        return Unit.INSTANCE;
                                    }
                                }), primaryGroup, CoverageLevel.SIMPLE)
                                : StringResources.INSTANCE.getString(R.string.no_value_one));
                        return singleKeyItem;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Shows how much of the symbol is still free. It takes the summed amounts of all cached
     * positions on the symbol and the summed amounts of its active cached orders, subtracts the
     * absolute order sum from the absolute position sum, and multiplies by the symbol's quantity
     * multiplier. Example: positions 10 and -3 sum to 7 and active orders 2 and 1 sum to 3, so 7 -
     * 3 = 4, and a multiplier of 100 shows 400. If the orders summed to 9 the result would be -2;
     * nothing clamps it. Only a missing symbol info gives null.
     */
    private final SingleKeyItem formatAvailableQty(Position2 marketOperation) {
        final SymbolInfo symbolInfo = marketOperation.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        // Positions are matched by their symbol id against the symbol info's id; an empty cache
        // leaves the sum at zero.
        Collection<Position3> values = ApiManager.INSTANCE.getSessionManager().getCache().getPositionsDictionary().values();
        List<Position3> symbolPositions = new ArrayList<>();
        for (Position3 position : values) {
            if (Intrinsics.areEqual(position.getSymbolId(), symbolInfo.getSymbolId())) {
                symbolPositions.add(position);
            }
        }
        BigDecimal sumPositionsQty = BigDecimal.valueOf(0L);
        for (Position3 position : symbolPositions) {
            sumPositionsQty = sumPositionsQty.add(position.getAmount());
        }
        Collection<Order> values2 = ApiManager.INSTANCE.getSessionManager().getCache().getOrdersDictionary().values();
        // The sequence is lazy: both filters run only while the loop below iterates, keeping the
        // symbol's orders that are active.
        Sequence<Order> symbolOrders = SequencesKt.filter(SequencesKt.filter(CollectionsKt.asSequence(values2), new Function1<Order, Boolean>() {
            @Override
            public Boolean invoke(Order it) {
                return Intrinsics.areEqual(it.getSymbol(), symbolInfo.getSymbolId());
            }
        }), new Function1<Order, Boolean>() {
            @Override
            public Boolean invoke(Order it) {
                return it.isActive();
            }
        });
        BigDecimal sumOrdersQty = BigDecimal.valueOf(0L);
        Iterator<Order> iterator = symbolOrders.iterator();
        while (iterator.hasNext()) {
            sumOrdersQty = sumOrdersQty.add(iterator.next().getAmount());
        }
        // abs is applied to the sums, not to each entry, so long and short amounts cancel before
        // the subtraction.
        BigDecimal subtract = sumPositionsQty.abs().subtract(sumOrdersQty.abs());
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setValue(NumberUtils.formatForInstrument(subtract.multiply(symbolInfo.getQtyMultiplier()), symbolInfo, Integer.valueOf(marketOperation.getTypeId())));
        return singleKeyItem;
    }

    /**
     * Shows the estimated quantity from the matching OrderMessage, for Orders only. The item is
     * built with no_value_one as its second constructor argument, and the early returns hand that
     * item back unchanged when getCommission is null, the entry is missing, or the amount is null,
     * NaN or infinite. A missing symbol info gives no row, but only after the commission check, so
     * an order with neither a commission nor a symbol info still gets the placeholder row.
     */
    private final SingleKeyItem formatEstQuantity(Position2 marketOperation) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0, null, 509, null);
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        if (order == null) {
            return null;
        }
        if (order.getCommission() == null) {
            return singleKeyItem;
        }
        SymbolInfo symbolInfo = order.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        OrderMessage findMatchingEntry = OrderUtils.findMatchingEntry(order);
        if (findMatchingEntry != null) {
            Double amount = findMatchingEntry.getAmount();
            // Non-finite amounts are nulled so that they follow the same path as a missing amount.
            double doubleValue = amount != null ? amount.doubleValue() : Double.NaN;
            if (Double.isInfinite(doubleValue) || Double.isNaN(doubleValue)) {
                amount = null;
            }
            if (amount != null) {
                double doubleValue2 = amount;
                // Building the BigDecimal from String.valueOf keeps the double's shortest decimal
                // text, so 0.1 stays 0.1 instead of the long binary expansion that new
                // BigDecimal(0.1) would give.
                String formatQtyFromAbsolute = symbolInfo.formatQtyFromAbsolute(new BigDecimal(String.valueOf(doubleValue2)), Integer.valueOf(marketOperation.getTypeId()), false);
                // The plain text is kept for near-zero amounts and for non-investing orders. An
                // investing order with a real amount, say 2.5, is shown through the
                // approximately_placeholder format instead.
                String value = NumberUtils.isNearZero(doubleValue2) || !order.isInvesting() ? formatQtyFromAbsolute : null;
                if (value == null) {
                    value = String.format(StringResources.INSTANCE.getString(R.string.approximately_placeholder), formatQtyFromAbsolute);
                }
                singleKeyItem.setValue(value);
                // The colour follows the sign of the raw amount, not of the formatted text.
                singleKeyItem.setColorValue(this.colors.signOf(doubleValue2));
                return singleKeyItem;
            }
        }
        return singleKeyItem;
    }

    /**
     * Same steps as formatEstQuantity, except that the approximately wrap ignores whether the
     * order is investing: any amount that is not near zero is wrapped.
     */
    private final SingleKeyItem formatEstQuantityApproximately(Position2 marketOperation) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0, null, 509, null);
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        if (order == null) {
            return null;
        }
        if (order.getCommission() == null) {
            return singleKeyItem;
        }
        SymbolInfo symbolInfo = order.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        OrderMessage findMatchingEntry = OrderUtils.findMatchingEntry(order);
        if (findMatchingEntry != null) {
            Double amount = findMatchingEntry.getAmount();
            double doubleValue = amount != null ? amount.doubleValue() : Double.NaN;
            if (Double.isInfinite(doubleValue) || Double.isNaN(doubleValue)) {
                amount = null;
            }
            if (amount != null) {
                double doubleValue2 = amount;
                String formatQtyFromAbsolute = symbolInfo.formatQtyFromAbsolute(new BigDecimal(String.valueOf(doubleValue2)), Integer.valueOf(marketOperation.getTypeId()), false);
                // Only the near-zero test decides here, so 2.5 is wrapped even for a non-investing
                // order while 0 stays plain.
                String value = NumberUtils.isNearZero(doubleValue2) ? formatQtyFromAbsolute : null;
                if (value == null) {
                    value = String.format(StringResources.INSTANCE.getString(R.string.approximately_placeholder), formatQtyFromAbsolute);
                }
                singleKeyItem.setValue(value);
                singleKeyItem.setColorValue(this.colors.signOf(doubleValue2));
                return singleKeyItem;
            }
        }
        return singleKeyItem;
    }

    /**
     * Shows an order's total cost as a base amount plus the estimated commission, both scaled to
     * the account's precision. A non-Order, or a missing resolved account, symbol info, quote-map
     * entry for the operation's category, primary group or position snapshot, gives null. A
     * missing base amount or commission gives the no_value_one placeholder row. Example: a base of
     * 100.00 and a commission of 1.50 give a total of 101.50, wrapped in approximately_placeholder
     * for an investing order.
     */
    private final SingleKeyItem formatTotalCost(Position2 marketOperation) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0, null, 509, null);
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        if (order == null) {
            return null;
        }
        Position resolveMarketType = order.resolveMarketType();
        if (resolveMarketType == null) {
            return null;
        }
        SymbolInfo symbolInfo = order.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        // The margin settings are looked up first by the resolved account's symbol id, then by the
        // operation's category; below they decide where the base amount comes from.
        Map<TradeType, MarginSettings> quotesFor = symbolInfo.getQuoteMap(resolveMarketType.getSymbolId());
        if (quotesFor != null) {
            MarginSettings marginSettings = quotesFor.get(marketOperation.getCategory());
            if (marginSettings != null) {
                AccountMetrics primaryGroup = resolveMarketType.getPrimaryGroup();
                if (primaryGroup != null) {
                    QuoteSnapshot position = primaryGroup.getPosition();
                    if (position != null) {
                        OrderMessage findMatchingEntry = OrderUtils.findMatchingEntry(marketOperation);
                        Commission totals;
                        Double estimatedCommission;
                        // A null entry or null totals leave the commission null, which later
                        // returns the placeholder even when the base amount is known.
                        if (findMatchingEntry != null && (totals = findMatchingEntry.computeTotals(symbolInfo, order, position)) != null) {
                            estimatedCommission = totals.getTotalCommission();
                        } else {
                            estimatedCommission = null;
                        }
                        AccountMetrics primaryGroup2 = resolveMarketType.getPrimaryGroup();
                        // The primary group is read again here, and 2 decimals are used if that
                        // read returns null.
                        int precision = primaryGroup2 != null ? primaryGroup2.getPrecision() : 2;
                        BigDecimal baseAmount;
                        // When isMarginPriceBasedCustomCoef is false, the base is the order's
                        // getCommission value, or computeProfitValue when that is null. Otherwise
                        // it is the absolute required margin from the matching entry, so -80
                        // becomes 80.
                        if (!marginSettings.isMarginPriceBasedCustomCoef()) {
                            BigDecimal orderCost = order.getCommission();
                            if (orderCost == null) {
                                orderCost = order.computeProfitValue();
                            }
                            if (orderCost == null) {
                                return singleKeyItem;
                            }
                            // The base is scaled with the same precision later applied to the
                            // commission before the two are added.
                            baseAmount = NumberFormatter.scale(orderCost, precision, null, 2, null);
                            if (baseAmount == null) {
                                return singleKeyItem;
                            }
                        } else {
                            OrderMessage findMatchingEntry2 = OrderUtils.findMatchingEntry(marketOperation);
                            Double rxValue;
                            BigDecimal oppositePositionAmount;
                            if (findMatchingEntry2 != null && (rxValue = findMatchingEntry2.getRequiredMargin()) != null
                                    && (oppositePositionAmount = NumberUtils.toBigDecimal(rxValue.doubleValue())) != null) {
                                baseAmount = oppositePositionAmount.abs();
                            } else {
                                baseAmount = null;
                            }
                            if (baseAmount == null) {
                                return singleKeyItem;
                            }
                        }
                        if (estimatedCommission != null) {
                            BigDecimal commissionDecimal = NumberUtils.toBigDecimal(estimatedCommission.doubleValue());
                            if (commissionDecimal != null) {
                                BigDecimal scaledCommission = NumberFormatter.scale(commissionDecimal, precision, null, 2, null);
                                if (scaledCommission != null) {
                                    // Ref holders let the anonymous callback replace the total and
                                    // the colour, since Java anonymous classes can only capture
                                    // effectively final locals.
                                    final Ref.ObjectRef<BigDecimal> totalCost = new Ref.ObjectRef<>();
                                    totalCost.element = baseAmount.add(scaledCommission);
                                    final Ref.IntRef colorValue = new Ref.IntRef();
                                    // If formatNumber never calls back, the row keeps the
                                    // opaque-black default instead of a sign colour.
                                    colorValue.element = DEFAULT_VALUE_COLOR;
                                    AccountMetrics primaryGroup3 = resolveMarketType.getPrimaryGroup();
                                    String formattedCost = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(totalCost.element, primaryGroup3 != null ? primaryGroup3.getPrecision() : 2, null, new Function1<BigDecimal, Unit>() {
                                        @Override
                                        public Unit invoke(BigDecimal it) {
                                            totalCost.element = it;
                                            colorValue.element = getColors().signOf(it);
                                            return Unit.INSTANCE;
                                        }
                                    }, 2, null), resolveMarketType.getPrimaryGroup(), CoverageLevel.SIMPLE);
                                    // The zero test reads totalCost after the callback may have
                                    // replaced it; a non-investing order, or a total of zero,
                                    // shows the plain text.
                                    String costText = DecimalUtils.isEqualTo(totalCost.element, BigDecimal.ZERO) || !order.isInvesting() ? formattedCost : null;
                                    if (costText == null) {
                                        costText = String.format(StringResources.INSTANCE.getString(R.string.approximately_placeholder), formattedCost);
                                    }
                                    singleKeyItem.setValue(costText);
                                    singleKeyItem.setColorValue(colorValue.element);
                                    String tooltip = StringResources.INSTANCE.getString(R.string.investing_estimated_total_cost);
                                    // The tooltip text is set only for investing orders, while the
                                    // tooltip id is set in every case.
                                    singleKeyItem.setTooltip(order.isInvesting() ? tooltip : null);
                                    singleKeyItem.setTooltipId(R.id.investing_id_total_cost_tooltip);
                                    return singleKeyItem;
                                }
                            }
                        }
                        return singleKeyItem;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Shows the order's estimated cost from computeProfitValue, formatted at the account's
     * primary-group precision (2 when there is none). A non-Order or a missing resolved account
     * gives null, and a null computeProfitValue gives the placeholder row. When getMultiplier is 1
     * and the value is not zero the text is wrapped in approximately_placeholder, so 250.00 at
     * multiplier 1 is wrapped while 0.00, or any value at another multiplier, stays plain.
     */
    private final SingleKeyItem formatEstCost(Position2 marketOperation) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0, null, 509, null);
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        if (order == null) {
            return null;
        }
        Position resolveMarketType = order.resolveMarketType();
        if (resolveMarketType == null) {
            return null;
        }
        final Ref.ObjectRef<BigDecimal> estimatedCost = new Ref.ObjectRef<>();
        BigDecimal computeProfitValue = order.computeProfitValue();
        if (computeProfitValue == null) {
            return singleKeyItem;
        }
        estimatedCost.element = computeProfitValue;
        final Ref.IntRef colorValue = new Ref.IntRef();
        colorValue.element = DEFAULT_VALUE_COLOR;
        AccountMetrics primaryGroup = resolveMarketType.getPrimaryGroup();
        String formattedCost = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(estimatedCost.element, primaryGroup != null ? primaryGroup.getPrecision() : 2, null, new Function1<BigDecimal, Unit>() {
            @Override
            public Unit invoke(BigDecimal it) {
                // Replacing the element with the value formatNumber passes back makes the zero
                // test below use that value rather than the raw one.
                estimatedCost.element = it;
                colorValue.element = getColors().signOf(it);
                return Unit.INSTANCE;
            }
        }, 2, null), resolveMarketType.getPrimaryGroup(), CoverageLevel.SIMPLE);
        // The null check keeps a null text from being passed to String.format; a null value is
        // then set as is.
        if (formattedCost != null && order.getMultiplier() == 1 && !DecimalUtils.isEqualTo(estimatedCost.element, BigDecimal.ZERO)) {
            formattedCost = String.format(StringResources.INSTANCE.getString(R.string.approximately_placeholder), formattedCost);
        }
        singleKeyItem.setValue(formattedCost);
        singleKeyItem.setColorValue(colorValue.element);
        return singleKeyItem;
    }

    /**
     * Works like formatEstCost, but wraps any non-zero value regardless of multiplier. It fills
     * the row only when the symbol info has a primary calc whose last price converts to a
     * BigDecimal; otherwise the placeholder row is returned. The resolved account is checked only
     * inside that branch, so its absence gives null only when such a last price exists.
     */
    private final SingleKeyItem formatEstCostApproximately(Position2 marketOperation) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0, null, 509, null);
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        if (order == null) {
            return null;
        }
        final Ref.ObjectRef<BigDecimal> estimatedCost = new Ref.ObjectRef<>();
        BigDecimal computeProfitValue = order.computeProfitValue();
        if (computeProfitValue == null) {
            return singleKeyItem;
        }
        estimatedCost.element = computeProfitValue;
        SymbolInfo symbolInfo = order.getSymbolInfo();
        if (symbolInfo != null) {
            QuoteData primaryCalc = symbolInfo.getPrimaryCalc();
            // The converted last price serves only as a gate; its value does not enter the cost.
            if (primaryCalc != null && NumberUtils.toBigDecimal(primaryCalc.getLastPrice()) != null) {
                Position resolveMarketType = order.resolveMarketType();
                if (resolveMarketType == null) {
                    return null;
                }
                final Ref.IntRef colorValue = new Ref.IntRef();
                colorValue.element = DEFAULT_VALUE_COLOR;
                AccountMetrics primaryGroup = resolveMarketType.getPrimaryGroup();
                String formattedCost = CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(estimatedCost.element, primaryGroup != null ? primaryGroup.getPrecision() : 2, null, new Function1<BigDecimal, Unit>() {
                    @Override
                    public Unit invoke(BigDecimal it) {
                        estimatedCost.element = it;
                        colorValue.element = getColors().signOf(it);
                        return Unit.INSTANCE;
                    }
                }, 2, null), resolveMarketType.getPrimaryGroup(), CoverageLevel.SIMPLE);
                if (formattedCost != null && !DecimalUtils.isEqualTo(estimatedCost.element, BigDecimal.ZERO)) {
                    formattedCost = String.format(StringResources.INSTANCE.getString(R.string.approximately_placeholder), formattedCost);
                }
                singleKeyItem.setValue(formattedCost);
                singleKeyItem.setColorValue(colorValue.element);
            }
        }
        return singleKeyItem;
    }

    /**
     * Shows the estimated fees as the total commission from the matching entry's computeTotals, at
     * the primary group's precision. A non-Order, or a missing symbol info, resolved account,
     * primary group or position snapshot, gives null; missing totals still give a row, showing
     * no_value_one. Non-zero fees get the negative colour and, when getMultiplier is 1, the
     * approximately wrap. So fees of 1.20 at multiplier 1 show wrapped and in the negative colour,
     * while fees of 0 stay plain without that colour. formatFees builds on this result.
     */
    private final SingleKeyItem formatEstFees(Position2 marketOperation) {
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        if (order == null) {
            return null;
        }
        SymbolInfo symbolInfo = order.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        Position resolveMarketType = order.resolveMarketType();
        if (resolveMarketType == null) {
            return null;
        }
        AccountMetrics primaryGroup = resolveMarketType.getPrimaryGroup();
        int precision = primaryGroup != null ? primaryGroup.getPrecision() : 2;
        AccountMetrics primaryGroup2 = resolveMarketType.getPrimaryGroup();
        if (primaryGroup2 != null) {
            QuoteSnapshot position = primaryGroup2.getPosition();
            if (position != null) {
                OrderMessage findMatchingEntry = OrderUtils.findMatchingEntry(marketOperation);
                Commission totals;
                BigDecimal fees;
                if (findMatchingEntry != null && (totals = findMatchingEntry.computeTotals(symbolInfo, order, position)) != null) {
                    fees = NumberUtils.toBigDecimal(totals.getTotalCommission());
                } else {
                    fees = null;
                }
                int negativeColor = this.colors.negativeColor();
                String formattedFees;
                String formatForPosition;
                if (fees != null && (formattedFees = NumberFormatter.formatNumber(fees, precision, null, null, 6, null)) != null) {
                    formatForPosition = CurrencyFormatKt.formatForPosition(formattedFees, resolveMarketType.getPrimaryGroup(), CoverageLevel.SIMPLE);
                } else {
                    formatForPosition = null;
                }
                SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                String value;
                // fees is non-null whenever formatForPosition is, so thanks to the short-circuit
                // && the isEqualTo calls here and below only ever see a real value.
                if (formatForPosition != null && order.getMultiplier() == 1 && !DecimalUtils.isEqualTo(fees, BigDecimal.ZERO)) {
                    value = String.format(StringResources.INSTANCE.getString(R.string.approximately_placeholder), formatForPosition);
                } else if (formatForPosition == null) {
                    value = StringResources.INSTANCE.getString(R.string.no_value_one);
                } else {
                    value = formatForPosition;
                }
                singleKeyItem.setValue(value);
                boolean hasFees = formatForPosition != null && !DecimalUtils.isEqualTo(fees, BigDecimal.ZERO);
                // Without fees the item keeps its own colour, which getData may then replace with
                // the zero colour.
                singleKeyItem.setColorValue(hasFees ? negativeColor : singleKeyItem.getColor());
                return singleKeyItem;
            }
        }
        return null;
    }

    /**
     * Same as formatEstFees, except that the absolute value of the fees is formatted and any
     * non-zero amount is wrapped regardless of multiplier. Fees of -1.20 therefore show as 1.20
     * inside approximately_placeholder, in the negative colour. Missing totals give the
     * no_value_one row.
     */
    private final SingleKeyItem formatEstFeesApproximately(Position2 marketOperation) {
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        if (order == null) {
            return null;
        }
        Position resolveMarketType = order.resolveMarketType();
        if (resolveMarketType == null) {
            return null;
        }
        SymbolInfo symbolInfo = order.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        AccountMetrics primaryGroup = resolveMarketType.getPrimaryGroup();
        int precision = primaryGroup != null ? primaryGroup.getPrecision() : 2;
        AccountMetrics primaryGroup2 = resolveMarketType.getPrimaryGroup();
        if (primaryGroup2 != null) {
            QuoteSnapshot position = primaryGroup2.getPosition();
            if (position != null) {
                OrderMessage findMatchingEntry = OrderUtils.findMatchingEntry(marketOperation);
                Commission totals;
                BigDecimal fees;
                if (findMatchingEntry != null && (totals = findMatchingEntry.computeTotals(symbolInfo, order, position)) != null) {
                    fees = NumberUtils.toBigDecimal(totals.getTotalCommission());
                } else {
                    fees = null;
                }
                int negativeColor = this.colors.negativeColor();
                BigDecimal abs;
                String formattedFees;
                String formatForPosition;
                if (fees != null && (abs = fees.abs()) != null
                        && (formattedFees = NumberFormatter.formatNumber(abs, precision, null, null, 6, null)) != null) {
                    formatForPosition = CurrencyFormatKt.formatForPosition(formattedFees, resolveMarketType.getPrimaryGroup(), CoverageLevel.SIMPLE);
                } else {
                    formatForPosition = null;
                }
                SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                String value;
                if (formatForPosition != null && !DecimalUtils.isEqualTo(fees, BigDecimal.ZERO)) {
                    value = String.format(StringResources.INSTANCE.getString(R.string.approximately_placeholder), formatForPosition);
                } else if (formatForPosition == null) {
                    value = StringResources.INSTANCE.getString(R.string.no_value_one);
                } else {
                    value = formatForPosition;
                }
                singleKeyItem.setValue(value);
                boolean hasFees = formatForPosition != null && !DecimalUtils.isEqualTo(fees, BigDecimal.ZERO);
                singleKeyItem.setColorValue(hasFees ? negativeColor : singleKeyItem.getColor());
                return singleKeyItem;
            }
        }
        return null;
    }

    /**
     * Shows an Order's cost: its getCommission value when present, otherwise computeProfitValue as
     * an estimate; if both are null the placeholder row is returned. A missing resolved account or
     * primary group gives null, and so does a non-Order, but only once those two exist. Otherwise
     * the returned item is a second one, coloured by signOf the value formatNumber passes back.
     */
    private final SingleKeyItem formatCost(Position2 marketOperation) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, StringResources.INSTANCE.getString(R.string.no_value_one), 0, 0, 0, null, null, 0, null, 509, null);
        Position resolveMarketType = marketOperation.resolveMarketType();
        if (resolveMarketType != null) {
            AccountMetrics primaryGroup = resolveMarketType.getPrimaryGroup();
            if (primaryGroup != null) {
                Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
                if (order == null) {
                    return null;
                }
                BigDecimal commission = marketOperation.getCommission();
                final Ref.ObjectRef<BigDecimal> totalCost = new Ref.ObjectRef<>();
                BigDecimal cost;
                if (commission == null) {
                    cost = order.computeProfitValue();
                    if (cost == null) {
                        return singleKeyItem;
                    }
                } else {
                    cost = commission;
                }
                totalCost.element = cost;
                final SingleKeyItem singleKeyItem2 = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                singleKeyItem2.setValue(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(totalCost.element, primaryGroup.getPrecision(), null, new Function1<BigDecimal, Unit>() {
                    @Override
                    public Unit invoke(BigDecimal it) {
                        totalCost.element = it;
                        singleKeyItem2.setColorValue(getColors().signOf(it));
                        return Unit.INSTANCE;
                    }
                }, 2, null), primaryGroup, CoverageLevel.SIMPLE));
                // Without a commission the cost is only an estimate
                if (commission == null) {
                    // Example: an investing order with no commission and an estimated 99.90 shows
                    // the wrapped text plus the estimated-cost tooltip; at 0.00 it shows the plain
                    // text but still gets the tooltip.
                    if (!DecimalUtils.isEqualTo(totalCost.element, BigDecimal.ZERO) && order.isInvesting()) {
                        // getValue re-reads the text set above, so the wrap applies to the
                        // currency-decorated string.
                        singleKeyItem2.setValue(String.format(StringResources.INSTANCE.getString(R.string.approximately_placeholder), singleKeyItem2.getValue()));
                    }
                    if (order.isInvesting()) {
                        singleKeyItem2.setTooltip(StringResources.INSTANCE.getString(R.string.investing_estimated_cost));
                        singleKeyItem2.setTooltipId(R.id.investing_id_cost_tooltip);
                    }
                }
                return singleKeyItem2;
            }
        }
        return null;
    }

    /**
     * Shows the most an operation can gain, from BlackScholes.exposure, at the current asset's
     * precision. The cross rate comes from ConversionKt.convert with the account currency and the
     * instrument currency for the operation's side; a null rate is passed on as NaN. When
     * getMultiplier is 1 the price comes from resolveBoundPrice for the side; otherwise it is the
     * operation's own price. Only a missing symbol info gives null, and the row always gets the
     * positive colour.
     */
    private final SingleKeyItem formatPotentialGain(Position2 marketOperation) {
        SymbolInfo symbolInfo = marketOperation.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        AccountMetrics accountMetrics = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset();
        Position resolveMarketType = marketOperation.resolveMarketType();
        QuoteSnapshot position = accountMetrics.getPosition();
        String currency;
        // Account metrics without a position snapshot or currency pass an empty currency to the
        // conversion.
        if (position == null || (currency = position.getCurrency()) == null) {
            currency = "";
        }
        String instrumentCurrency = symbolInfo.getInstrumentCurrency();
        BigDecimal convert = ConversionKt.convert(symbolInfo, resolveMarketType, marketOperation.getSide(), currency, instrumentCurrency);
        double crossRate = convert != null ? convert.doubleValue() : Double.NaN;
        double price = marketOperation.getMultiplier() == 1
                ? TradeExtensionsKt.resolveBoundPrice(symbolInfo, marketOperation.resolveMarketType(), marketOperation.getSide())
                : marketOperation.getPrice().doubleValue();
        // exposure() gives the potential gain (unbounded for a bought call), exposureOther() the
        // potential loss; both take the arguments in this order: price, strike, price multiplier,
        // quantity, cross rate (divides) and lot size.
        double expectedProfit = BlackScholes.INSTANCE.exposure(symbolInfo.getDerivativeType(), marketOperation.getSide(), price, symbolInfo.getStrikePrice(), symbolInfo.getPriceMultiplier(), marketOperation.getAmount().doubleValue(), crossRate, symbolInfo.getEffectiveLotSize().doubleValue());
        // NaN is tested first and shows no_value_one, and an infinite result shows the infinity
        // sign; anything else is formatted at the account's precision and decorated by
        // formatForPosition.
        String string = Double.isNaN(expectedProfit) ? StringResources.INSTANCE.getString(R.string.no_value_one)
                : Double.isInfinite(expectedProfit) ? "\u221e"
                : CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(expectedProfit, accountMetrics.getPrecision(), null, 2, null), accountMetrics, CoverageLevel.SIMPLE);
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setValue(string);
        singleKeyItem.setColorValue(this.colors.positiveColor());
        return singleKeyItem;
    }

    /**
     * Mirror of formatPotentialGain built on BlackScholes.exposureOther, with the same inputs, the
     * same NaN and infinity handling and the negative colour.
     */
    private final SingleKeyItem formatPotentialLoss(Position2 marketOperation) {
        SymbolInfo symbolInfo = marketOperation.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        AccountMetrics accountMetrics = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset();
        Position resolveMarketType = marketOperation.resolveMarketType();
        QuoteSnapshot position = accountMetrics.getPosition();
        String currency;
        if (position == null || (currency = position.getCurrency()) == null) {
            currency = "";
        }
        String instrumentCurrency = symbolInfo.getInstrumentCurrency();
        BigDecimal convert = ConversionKt.convert(symbolInfo, resolveMarketType, marketOperation.getSide(), currency, instrumentCurrency);
        double crossRate = convert != null ? convert.doubleValue() : Double.NaN;
        double price = marketOperation.getMultiplier() == 1
                ? TradeExtensionsKt.resolveBoundPrice(symbolInfo, marketOperation.resolveMarketType(), marketOperation.getSide())
                : marketOperation.getPrice().doubleValue();
        double expectedLoss = BlackScholes.INSTANCE.exposureOther(symbolInfo.getDerivativeType(), marketOperation.getSide(), price, symbolInfo.getStrikePrice(), symbolInfo.getPriceMultiplier(), marketOperation.getAmount().doubleValue(), crossRate, symbolInfo.getEffectiveLotSize().doubleValue());
        String string = Double.isNaN(expectedLoss) ? StringResources.INSTANCE.getString(R.string.no_value_one)
                : Double.isInfinite(expectedLoss) ? "\u221e"
                : CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(expectedLoss, accountMetrics.getPrecision(), null, 2, null), accountMetrics, CoverageLevel.SIMPLE);
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setValue(string);
        singleKeyItem.setColorValue(this.colors.negativeColor());
        return singleKeyItem;
    }

    /**
     * Shows fees by reusing formatEstFees for the value, the colour and its null cases, then
     * overriding the text: no_value_one when the totals are missing and the investing_free string
     * when the commission is near zero. It runs computeTotals itself to decide these overrides. It
     * needs a resolved account with a primary group and position snapshot, an Order and a symbol
     * info; otherwise it returns null, as it does when formatEstFees returns null.
     */
    private final SingleKeyItem formatFees(Position2 marketOperation) {
        Position resolveMarketType = marketOperation.resolveMarketType();
        SingleKeyItem result = null;
        if (resolveMarketType != null) {
            AccountMetrics primaryGroup = resolveMarketType.getPrimaryGroup();
            if (primaryGroup != null) {
                QuoteSnapshot position = primaryGroup.getPosition();
                if (position != null) {
                    Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
                    if (order == null) {
                        return null;
                    }
                    SymbolInfo symbolInfo = order.getSymbolInfo();
                    if (symbolInfo == null) {
                        return null;
                    }
                    OrderMessage findMatchingEntry = OrderUtils.findMatchingEntry(marketOperation);
                    Commission totals;
                    double totalCommission;
                    // Missing totals become NaN so that the NaN test below can tell them apart
                    // from a real zero.
                    if (findMatchingEntry != null && (totals = findMatchingEntry.computeTotals(symbolInfo, order, position)) != null) {
                        totalCommission = totals.getTotalCommission();
                    } else {
                        totalCommission = Double.NaN;
                    }
                    SingleKeyItem formatEstFees = formatEstFees(marketOperation);
                    if (formatEstFees != null) {
                        // NaN is checked before near-zero, so missing totals never show as free;
                        // all other values keep the text formatEstFees produced, wrapped or not.
                        if (Double.isNaN(totalCommission)) {
                            formatEstFees.setValue(StringResources.INSTANCE.getString(R.string.no_value_one));
                        } else if (NumberUtils.isNearZero(totalCommission)) {
                            // The colour stays as formatEstFees set it: an exact zero keeps the
                            // fallback colour, while a tiny non-zero amount shown as free keeps
                            // the negative colour.
                            formatEstFees.setValue(StringResources.INSTANCE.getString(R.string.investing_free));
                        }
                        // The estimated-fees tooltip depends only on getMultiplier being 1, not on
                        // the investing flag that other rows check.
                        if (marketOperation.getMultiplier() == 1) {
                            formatEstFees.setTooltip(StringResources.INSTANCE.getString(R.string.investing_estimated_fees));
                            formatEstFees.setTooltipId(R.id.investing_id_fees_tooltip);
                        }
                        result = formatEstFees;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Shows the AFTER_TRADE_CASH value from the matching entry's getRgValue. It is formatted with
     * the operation's own decimal places and decorated by formatForValue with the position
     * snapshot rather than the primary group. A missing resolved account, primary group or
     * snapshot gives null; a missing, NaN or infinite value gives no_value_one. No colour is set
     * here.
     */
    private final SingleKeyItem formatAfterTradeCash(Position2 marketOperation) {
        Position resolveMarketType = marketOperation.resolveMarketType();
        if (resolveMarketType != null) {
            AccountMetrics primaryGroup = resolveMarketType.getPrimaryGroup();
            if (primaryGroup != null) {
                QuoteSnapshot position = primaryGroup.getPosition();
                if (position != null) {
                    OrderMessage findMatchingEntry = OrderUtils.findMatchingEntry(marketOperation);
                    Double rgValue;
                    double doubleValue;
                    if (findMatchingEntry != null && (rgValue = findMatchingEntry.getRgValue()) != null) {
                        doubleValue = rgValue;
                    } else {
                        doubleValue = Double.NaN;
                    }
                    SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                    singleKeyItem.setValue(Double.isInfinite(doubleValue) || Double.isNaN(doubleValue)
                            ? StringResources.INSTANCE.getString(R.string.no_value_one)
                            : CurrencyFormatKt.formatForValue(NumberFormatter.formatNumber(doubleValue, OrderExtensionsKt.getDecimalPlaces(marketOperation), null, 2, null), position, CoverageLevel.SIMPLE));
                    return singleKeyItem;
                }
            }
        }
        return null;
    }

    /**
     * The label comes from TradeLabels for the operation's multiplier; this row always exists.
     */
    private final SingleKeyItem formatType(Position2 marketOperation) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setValue(TradeLabels.Companion.getOrderTypeName(marketOperation.getMultiplier(), false));
        return singleKeyItem;
    }

    /**
     * The side label comes from TradeLabels; this row always exists and sets no colour.
     */
    private final SingleKeyItem formatSide(Position2 marketOperation) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setValue(TradeLabels.Companion.getOrderSideLabel(marketOperation.getSide()));
        return singleKeyItem;
    }

    /**
     * Shows the quantity. CASH-unit operations need an Order and show the matching entry's
     * estimate in place of getAmount when that estimate converts to a BigDecimal. With both a
     * commission and an estimate present, a NaN estimate shows no_value_one, and an investing
     * order with a non-zero estimate gets the approximately wrap and the quantity tooltip. Other
     * units show getAmount times the quantity multiplier, so an amount of 2 with a multiplier of
     * 100 shows as 200. A missing symbol info gives null in both cases.
     */
    private final SingleKeyItem formatQuantity(Position2 marketOperation) {
        SymbolInfo symbolInfo = marketOperation.getSymbolInfo();
        Double amount = null;
        if (symbolInfo == null) {
            return null;
        }
        if (marketOperation.getUnit() == QuantityMode.CASH) {
            Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
            if (order == null) {
                return null;
            }
            SymbolInfo symbolInfo2 = order.getSymbolInfo();
            if (symbolInfo2 == null) {
                return null;
            }
            OrderMessage findMatchingEntry = OrderUtils.findMatchingEntry(order);
            if (findMatchingEntry != null) {
                amount = findMatchingEntry.getAmount();
            }
            // order is the same object as marketOperation, only cast, so these reads come from the
            // order.
            BigDecimal commission = marketOperation.getCommission();
            BigDecimal quantity = marketOperation.getAmount();
            if (amount != null) {
                BigDecimal estimatedQuantity = NumberUtils.toBigDecimal(amount.doubleValue());
                if (estimatedQuantity != null) {
                    // If toBigDecimal returns null for the estimate, the operation's own amount is
                    // shown instead.
                    quantity = estimatedQuantity;
                }
            }
            SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            singleKeyItem.setValue(symbolInfo2.formatQtyFromAbsolute(quantity, Integer.valueOf(marketOperation.getTypeId()), false));
            if (commission != null && amount != null) {
                // The NaN check comes first and replaces the formatted text, and near-zero
                // estimates stay plain.
                if (Double.isNaN(amount.doubleValue())) {
                    singleKeyItem.setValue(StringResources.INSTANCE.getString(R.string.no_value_one));
                } else if (!NumberUtils.isNearZero(amount) && order.isInvesting()) {
                    singleKeyItem.setValue(String.format(StringResources.INSTANCE.getString(R.string.approximately_placeholder), singleKeyItem.getValue()));
                }
                if (order.isInvesting()) {
                    singleKeyItem.setTooltip(StringResources.INSTANCE.getString(R.string.investing_estimated_quantity));
                    singleKeyItem.setTooltipId(R.id.investing_id_quantity_tooltip);
                }
            }
            return singleKeyItem;
        }
        SingleKeyItem singleKeyItem2 = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem2.setValue(NumberUtils.formatForInstrument(marketOperation.getAmount().multiply(symbolInfo.getQtyMultiplier()), symbolInfo, Integer.valueOf(marketOperation.getTypeId())));
        return singleKeyItem2;
    }

    /**
     * Shows the name of the symbol's instrument, or an empty string when the symbol info,
     * instrument or name is missing; this row always exists, in the primary colour.
     */
    private final SingleKeyItem formatExchange(Position2 marketOperation) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        SymbolInfo symbolInfo = marketOperation.getSymbolInfo();
        Instrument instrument;
        String name;
        if (symbolInfo == null || (instrument = symbolInfo.getInstrument()) == null || (name = instrument.getName()) == null) {
            name = "";
        }
        singleKeyItem.setValue(name);
        singleKeyItem.setColorValue(this.colors.primaryColor());
        return singleKeyItem;
    }

    /**
     * Always returns a row in the primary colour. Without a margin error message, a non-Order gets
     * an empty string and an Order gets its note.
     */
    private final SingleKeyItem formatComment(Position2 marketOperation) {
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        Order order = marketOperation instanceof Order ? (Order) marketOperation : null;
        MarginAlert marginAlert;
        String message;
        // A margin error message takes precedence over the order note
        if (order == null || (marginAlert = order.getPriceType()) == null || (message = EnumLabelsKt.toMarginErrorMessage(marginAlert)) == null) {
            message = order != null ? order.getNote() : "";
        }
        singleKeyItem.setValue(message);
        singleKeyItem.setColorValue(this.colors.primaryColor());
        return singleKeyItem;
    }

    /**
     * Serves PRICE, LIMIT_PRICE, STOP_PRICE and MARKET_PRICE alike. It shows the operation's own
     * price, formatted by its symbol info and coloured by signOf that price. A missing symbol info
     * gives null.
     */
    private final SingleKeyItem formatPrice(Position2 marketOperation) {
        SymbolInfo symbolInfo = marketOperation.getSymbolInfo();
        if (symbolInfo == null) {
            return null;
        }
        SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        singleKeyItem.setValue(symbolInfo.formatPrice(marketOperation.getPrice().doubleValue(), true, true, CoverageLevel.SIMPLE));
        singleKeyItem.setColorValue(this.colors.signOf(marketOperation.getPrice()));
        return singleKeyItem;
    }

    /**
     * Shows the primary calc's last price, formatted by the calc's own symbol rather than the
     * operation's symbol info, and coloured by signOf its last trend. A missing symbol info or
     * primary calc gives null.
     */
    private final SingleKeyItem formatLastPrice(Position2 marketOperation) {
        SymbolInfo symbolInfo = marketOperation.getSymbolInfo();
        if (symbolInfo != null) {
            QuoteData primaryCalc = symbolInfo.getPrimaryCalc();
            if (primaryCalc != null) {
                double lastPrice = primaryCalc.getLastPrice();
                SingleKeyItem singleKeyItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
                singleKeyItem.setValue(primaryCalc.getSymbol().formatPrice(lastPrice, true, true, CoverageLevel.SIMPLE));
                singleKeyItem.setColorValue(this.colors.signOf(primaryCalc.getLastTrend()));
                return singleKeyItem;
            }
        }
        return null;
    }
}
