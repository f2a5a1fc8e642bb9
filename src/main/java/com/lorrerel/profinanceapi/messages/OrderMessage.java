/*
 * Order record, message type 29, used both to send an order and to read the server's answer.
 * fillFromOrder copies an Order plus the chosen operation and margin modes into fields; the
 * getters read the reply, chiefly margins, funds impact and commissions, mostly as nullable
 * Doubles. computeTotals groups the AssetInfo children by commission type and converts each amount
 * into the account's currency through the session's portfolio table. Six margin and commission
 * getters are memoised, so they must be read only after the reply fields are present.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.ConversionKt;
import com.lorrerel.profinanceapi.commission.CommissionType;
import com.lorrerel.profinanceapi.model2.Commission;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.MarginFlag;
import com.lorrerel.profinanceapi.types.OperationMode;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderMessage extends Record {

    /**
     * Each delegate keeps the first value read from its field; a later setField on that field is
     * not seen through the getter.
     */
    private final Lazy totalCommission$delegate;
    private final Lazy warningMargin$delegate;
    private final Lazy afterTradeMargin$delegate;
    private final Lazy requiredMargin$delegate;
    private final Lazy initialMargin$delegate;
    private final Lazy maintenanceMargin$delegate;

    @Override
    public Record newUnset() {
        return new OrderMessage();
    }

    public final double getAmount() {
        Object fieldValue = getFieldValue(PFixField.FIELD_AMOUNT);
        return ((Number) fieldValue).doubleValue();
    }

    // Sums the commission entries per commission type, each converted into the account asset.
    public final Commission computeTotals(SymbolInfo symbol, Position2 marketOperation, QuoteSnapshot accountAsset) {
        // LinkedHashMap keeps the commission types in the order they first appear among the
        // entries.
        Map<CommissionType, Double> totals = new LinkedHashMap<>();
        for (AssetInfo assetInfo : getEntries()) {
            int assetId = assetInfo.getAssetId();
            Double value = assetInfo.getAssetPrice();
            double previousTotal = 0.0;
            double amount = value != null ? value.doubleValue() : 0.0;
            CommissionType commissionType = assetInfo.getAssetType();
            // The entry's asset is looked up by id in the session's portfolio map; an unknown id
            // or a null currency leaves the source currency as the empty string.
            QuoteSnapshot asset = (QuoteSnapshot) ApiManager.INSTANCE.getSessionManager().getSettings().getPortfoliosById().get(assetId);
            Position marketType = marketOperation.resolveMarketType();
            String currency = "";
            if (!(asset == null)) {
                String assetCurrency = asset.getCurrency();
                if (assetCurrency == null) {
                    assetCurrency = "";
                }
                currency = assetCurrency;
            }
            String accountCurrency = accountAsset.getCurrency();
            BigDecimal rate = ConversionKt.convert(symbol, marketType, marketOperation.getSide(), currency, accountCurrency);
            double converted = amount * (rate == null ? Double.NaN : rate.doubleValue());
            Double previous = totals.get(commissionType);
            if (previous != null) {
                previousTotal = previous.doubleValue();
            }
            totals.put(commissionType, Double.valueOf(previousTotal + converted));
        }
        int size = totals.size();
        // Count is the number of distinct commission types, plus one when a fee amount is present;
        // e.g. two types and a fee give 3.
        int count = getFeeAmount() != null ? size + 1 : size;
        Double totalCommission = getTotalCommission();
        // The total comes from the server's commission field, not from the summed map, and is 0.0
        // when absent.
        return new Commission(totals, totalCommission != null ? totalCommission.doubleValue() : 0.0, count);
    }

    public final void setKindCode(byte value) {
        setField(PFixField.FIELD_KIND_CODE, Byte.valueOf(value));
    }

    public final void setAmount(double value) {
        setField(PFixField.FIELD_AMOUNT, Double.valueOf(value));
    }

    public final void setMarketId(int value) {
        setField(PFixField.FIELD_MARKET_ID, Integer.valueOf(value));
    }

    public final void setTimestamp(long timestamp) {
        setField(PFixField.FIELD_TIMESTAMP, Long.valueOf(timestamp));
    }

    /**
     * Calls doubleValue or other getters without null checks on the symbol, instrument, kind,
     * route type and take profit, and on the quantity outside cash mode, so these must be
     * non-null.
     */
    public final void fillFromOrder(Order order, OperationMode operationMode, MarginFlag marginMode) {
        setRouteId(order.getSymbol().getId());
        // the account the order is for, whose margin and commission are asked for; the first commit
        // tells the server the chosen account by no other message (AccountManager.setCurrentAccount)
        setAccountId(order.getAccountId());
        setMarketId(order.getInstrument().getMarketId());
        setTimestamp(order.getTimestamp());
        // The kind is sent as its enum ordinal, so reordering that enum's constants changes what
        // is sent.
        setKindCode((byte) order.getKind().ordinal());
        setRouteCode((byte) order.getRouteType().getId());
        setTakeProfit(order.getTakeProfit().doubleValue());
        setDirection((byte) operationMode.getKey());
        setCashFlag((byte) order.getOrderTypeId());
        setExecutionType((byte) marginMode.getKey());
        BigDecimal cashQuantity = order.getCashQuantity();
        // Cash mode with a cash quantity fills only the secondary amount; otherwise the plain
        // amount is sent.
        if (order.getQuantityMode() == QuantityMode.CASH && cashQuantity != null) {
            setSecondaryAmount(cashQuantity.doubleValue());
        } else {
            setAmount(order.getQuantity().doubleValue());
        }
        BigDecimal price = order.getPrice();
        BigDecimal triggerPrice = order.getTriggerPrice();
        BigDecimal limitPrice = null;
        // A trigger price counts here only for order type 23, where the higher of price and
        // trigger is chosen: price 10 with trigger 12 sends 12, price 12 with trigger 10 sends 12,
        // and a tie takes the trigger. Other types keep the order price.
        if (triggerPrice != null) {
            boolean greater = true;
            if (!(order.getOrderTypeId() == 23)) {
                triggerPrice = null;
            }
            if (triggerPrice != null) {
                if (order.getPrice().compareTo(triggerPrice) <= 0) {
                    greater = false;
                }
                price = greater ? order.getPrice() : triggerPrice;
            }
        }
        // The price chosen above is sent when there is one; otherwise the stop-loss field is not set.
        BigDecimal adjustedPrice = price;
        if (adjustedPrice != null) {
            setStopLoss(adjustedPrice.doubleValue());
        }
        // For order type 4 the trigger price is sent as the limit price; any other type sends no
        // limit price.
        BigDecimal secondTriggerPrice = order.getTriggerPrice();
        if (secondTriggerPrice != null) {
            if (!(order.getOrderTypeId() == 4)) {
                secondTriggerPrice = null;
            }
            if (secondTriggerPrice != null) {
                limitPrice = secondTriggerPrice;
            }
        }
        if (limitPrice != null) {
            setLimitPrice(limitPrice.doubleValue());
        }
        // Buy maps to 0 and every other operation mode to 1.
        if (operationMode == OperationMode.OPERATION_MODE_BUY) {
            setOperationType((byte) 0);
        } else {
            setOperationType((byte) 1);
        }
        // Leverage is optional; null leaves the field unset.
        Short leverage = order.getLeverage();
        if (leverage != null) {
            setLeverage(leverage.shortValue());
        }
    }

    public final void setLeverage(short leverage) {
        setField(PFixField.FIELD_LEVERAGE_SHORT, Short.valueOf(leverage));
    }

    public final byte getOperationType() {
        Object fieldValue = getFieldValue(PFixField.FIELD_OPERATION_TYPE);
        return ((Number) fieldValue).byteValue();
    }

    public final void setRouteCode(byte value) {
        setField(PFixField.FIELD_ROUTE_CODE, Byte.valueOf(value));
    }

    public final void setSecondaryAmount(double value) {
        setField(PFixField.FIELD_SECONDARY_AMOUNT, Double.valueOf(value));
    }

    public final void setRouteId(int value) {
        setField(PFixField.FIELD_ROUTE_ID, Integer.valueOf(value));
    }

    public final void setAccountId(int value) {
        setField(PFixField.FIELD_ACCOUNT_ID, Integer.valueOf(value));
    }

    public final String getName() {
        return (String) opt(PFixField.FIELD_NAME, null);
    }

    public final void setCashFlag(byte value) {
        setField(PFixField.FIELD_CASH_FLAG, Byte.valueOf(value));
    }

    public final void setTakeProfit(double takeProfit) {
        setField(PFixField.FIELD_TAKE_PROFIT, Double.valueOf(takeProfit));
    }

    public final Double getRequiredMargin() {
        return (Double) requiredMargin$delegate.getValue();
    }

    public final void setDirection(byte value) {
        // The byte is widened and stored as an Integer, unlike the other byte setters, which store
        // a Byte.
        setField(PFixField.FIELD_DIRECTION, Integer.valueOf(value));
    }

    public final void setLimitPrice(double value) {
        setField(PFixField.FIELD_LIMIT_PRICE, Double.valueOf(value));
    }

    public final Double getTotalCommission() {
        return (Double) totalCommission$delegate.getValue();
    }

    public final void setExecutionType(byte value) {
        setField(PFixField.FIELD_EXECUTION_TYPE, Byte.valueOf(value));
    }

    public final void setStopLoss(double value) {
        setField(PFixField.FIELD_STOP_LOSS, Double.valueOf(value));
    }

    public final Double getInitialMargin() {
        return (Double) initialMargin$delegate.getValue();
    }

    public final void setOperationType(byte operationType) {
        setField(PFixField.FIELD_OPERATION_TYPE, Byte.valueOf(operationType));
    }

    public final Double getMaintenanceMargin() {
        return (Double) maintenanceMargin$delegate.getValue();
    }

    public final Double getWarningMargin() {
        return (Double) warningMargin$delegate.getValue();
    }

    public final Double getAfterTradeMargin() {
        return (Double) afterTradeMargin$delegate.getValue();
    }

    /**
     * Keeps only the AssetInfo children listed under 91; a null child list yields an empty list,
     * so computeTotals then returns an empty map.
     */
    public final List<AssetInfo> getEntries() {
        List list = null;
        List children = getChildren(91);
        if (children != null) {
            List arrayList = new ArrayList();
            for (Object next : children) {
                if (next instanceof AssetInfo) {
                    arrayList.add(next);
                }
            }
            list = (List) arrayList;
        }
        return list == null ? CollectionsKt.emptyList() : list;
    }

    public final String getAccountCode() {
        return (String) opt(PFixField.FIELD_ACCOUNT_CODE, null);
    }

    public final Double getPrice() {
        return (Double) opt(PFixField.FIELD_PRICE, null);
    }

    public final Double getQuantity() {

        // Any Number stored in the field is accepted and widened to double; an absent value gives
        // null.
        Number value = getUnnecessaryFieldValue(PFixField.FIELD_QUANTITY, null);

        return value == null ? null : value.doubleValue();

    }

    public final Double getFeeAmount() {
        return (Double) opt(PFixField.FIELD_FEE_AMOUNT, null);
    }

    public OrderMessage() {
        setMessageType(29);
        // Each lazy reads its field through opt with a null default on the first getValue and
        // caches the result, null included, so a getter called before the reply fields are set
        // keeps returning null for this instance.
        this.totalCommission$delegate = LazyKt.lazy(new Function0<Double>() {
            @Override
            public Double invoke() {
                return opt(PFixField.FIELD_TOTAL_COMMISSION, null);
            }
        });
        this.warningMargin$delegate = LazyKt.lazy(new Function0<Double>() {
            @Override
            public Double invoke() {
                return opt(PFixField.FIELD_WARNING_MARGIN, null);
            }

        });
        this.afterTradeMargin$delegate = LazyKt.lazy(new Function0<Double>() {
            @Override
            public Double invoke() {
                return opt(PFixField.FIELD_AFTER_TRADE_MARGIN, null);
            }
        });
        this.requiredMargin$delegate = LazyKt.lazy(new Function0<Double>() {
            @Override
            public Double invoke() {
                return opt(PFixField.FIELD_REQUIRED_MARGIN, null);
            }
        });
        this.initialMargin$delegate = LazyKt.lazy(new Function0<Double>() {
            @Override
            public Double invoke() {
                return opt(PFixField.FIELD_INITIAL_MARGIN, null);
            }
        });
        this.maintenanceMargin$delegate = LazyKt.lazy(new Function0<Double>() {
            @Override
            public Double invoke() {
                return opt(PFixField.FIELD_MAINTENANCE_MARGIN, null);
            }
        });
    }

    public final Double getAfterTradeFunds() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_AFTER_TRADE_FUNDS, null);
    }

    public final Double getImpactOnFunds() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_IMPACT_ON_FUNDS, null);
    }

    public final Double getImpactOnMargin() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_IMPACT_ON_MARGIN, null);
    }

    public final Double getRgValue() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_RG_VALUE, null);
    }

    public final String getTooltip() {
        return this.getUnnecessaryFieldValue(PFixField.FIELD_TOOLTIP, null);
    }
}
