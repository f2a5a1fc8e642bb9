/*
 * Converts an Order into a flat record of typed FixField slots (record id 1), and converts such a
 * record back into a fresh Order through toOrder. The Order constructor fills the slots through
 * the typed setters in the region at the end, and toOrder reads them back through the getters,
 * which supply defaults for absent fields. Slot names do not always match the Order property they
 * carry: the stop price slot holds the order's limit price, the limit price slot holds its swap
 * value or notional, and the trailing trigger goes into the SL trigger slot. The constructor also
 * reads the shared session settings through ApiManager.INSTANCE, and it adds a TimestampGroup
 * child to inactive orders. Several writes to the price slot depend on order, because a later
 * write replaces an earlier one.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.QuoteData;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.OffsetType;
import com.lorrerel.profinanceapi.types.PriceSide;
import com.lorrerel.profinanceapi.types.QuantityMode;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import java.math.BigDecimal;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class OrderMessage2 extends Record {

    /**
     * Blank record with only the id set; newUnset returns one of these.
     */
    public OrderMessage2() {
        super();
        setId(1);
    }

    /**
     * The steps run in sequence, and the price slot can be written by several of them, so the last
     * applicable write wins.
     */
    public OrderMessage2(Order order) {
        super();
        setId(1);
        // Stores the trade type's ordinal as a byte; toOrder maps it back through
        // TradeType.fromIndex.
        setOrderType((byte) order.getTradeType().ordinal());
        setOpen(order.isActive());
        // The category slot takes the symbol reference id, and toOrder reads it back as the
        // ActionSource for the client panel.
        setCategory((byte) order.getSymbolRef().getId());
        setText(order.getMarketNote());
        // A negative price status code leaves the execution type unset, so toOrder keeps the new
        // Order's own value.
        if (order.getPriceStatusCode() >= 0)
            setExecutionType((byte) order.getPriceStatusCode());
        // For a type-100 order the precision slot is always 4; for any other order it takes the
        // order type code, for example 2 for code 2.
        setPrecision(order.isType100() ? (byte) 4 : (byte) order.getOrderTypeCode());
        // The parent order id travels in the account id slot, which setAccountId narrows to an
        // int.
        Long parentId = order.getParentOrderId();
        if (parentId != null)
            setAccountId(parentId);
        final BigDecimal totalAmount = order.getTotalAmount();
        // Only the cash amount is written for a cash-mode order that has a total; every other
        // order gets the amount and limit price slots instead. toOrder uses the same split to pick
        // the quantity mode.
        if (order.getQuantityMode() == QuantityMode.CASH && totalAmount != null) {
            setCashAmount(totalAmount.doubleValue());
        } else {
            setAmount(order.getNotional().doubleValue());
            // areEqual compares with BigDecimal.equals, which is scale-sensitive, so a swap of
            // 0.00 counts as nonzero and is sent. With notional 1000 and swap 0, the limit price
            // slot gets 1000.0.
            BigDecimal swapValue = !Intrinsics.areEqual(order.getSwapValue(), BigDecimal.ZERO)
                    ? order.getSwapValue() : order.getNotional();
            setLimitPrice(swapValue.doubleValue());
        }
        // The non-short-circuit | evaluates both type checks before branching.
        if (order.isType4() | order.isType100()) {
            setPrice(order.getMarketPrice().doubleValue());
            BigDecimal limitPrice = order.getLimitPrice();
            // The order's limit price goes into the stop price slot; toOrder restores it from
            // there.
            if (limitPrice != null)
                setStopPrice(limitPrice.doubleValue());
        } else if (!order.isStopOrder()) {
            double priceTemp;
            // For type code 1 the price comes from the live quote in the symbol's primary calc
            // instead of the order's market price.
            if (order.getOrderTypeCode() == 1) {
                SymbolInfo info = order.getSymbolInfo();
                if (info != null) {
                    int priceStatusCode = order.getPriceStatusCode();
                    QuoteData quoteData = info.getPrimaryCalc();
                    Double price;
                    // A price status code of 1 takes the bid; any other value takes the ask.
                    if (priceStatusCode == 1) {
                        Position position = order.getPosition();
                        // The position is evaluated against the symbol info; with no position,
                        // null is passed instead.
                        price = QuoteData.getBidPriceAt$default(quoteData,
                                position == null ? null : position.evaluate(order.getSymbolInfo()), false, 2, null);
                        double priceValue = price.doubleValue();
                        // A non-finite quote is discarded, which leaves the price slot unset
                        // rather than sending NaN or infinity.
                        if (Double.isInfinite(priceValue) || Double.isNaN(priceValue))
                            price = null;
                        if (price != null) {
                            priceTemp = price;
                            setPrice(priceTemp);
                        }
                    } else {
                        Position position = order.getPosition();
                        price = QuoteData.getAskPriceAt$default(quoteData,
                                position == null ? null : position.evaluate(order.getSymbolInfo()), false, 2, null);
                        double priceValue = price.doubleValue();
                        if (Double.isInfinite(priceValue) || Double.isNaN(priceValue))
                            price = null;
                        if (price != null) {
                            priceTemp = price;
                            setPrice(priceTemp);
                        }
                    }
                }
            } else {
                // Order type codes other than 1 send the order's stored market price.
                priceTemp = order.getMarketPrice().doubleValue();
                setPrice(priceTemp);
            }
        }
        // The symbol id is split into its long value and its int id; toOrder rebuilds a SymbolID
        // from these two slots.
        setInstrumentId(order.getSymbolId().getLongValue());
        setRouteId(order.getSymbolId().getId());
        setStatusCode((byte) order.getExpiryType());
        // Expiry time is written only when the expiry type equals 4; otherwise toOrder falls back
        // to the Order's own open time.
        if (order.getExpiryType() == 4)
            setExpiryTime(order.getOpenTime2().getTime());
        // The trade flag is always false and the comment always empty on outgoing records, so
        // toOrder reads back an unfilled order with an empty market note.
        setTradeFlag(false);
        setComment("");
        setQuantity(order.getMultiplier());
        // The offset type and trigger are sent only together with a stop-loss level, and each only
        // when non-null; a skipped one reads back through the getter defaults.
        final BigDecimal stopLoss = order.getStopLossLevel();
        if (stopLoss != null) {
            setSlPrice(stopLoss.doubleValue());
            OffsetType slOffsetType = order.getStopLossOffsetType();
            if (slOffsetType != null) {
                setSlOffsetType(slOffsetType);
            }
            PriceSide slTrigger = order.getStopLossTrigger();
            if (slTrigger != null) {
                setStopTrigger(slTrigger);
            }
        }
        // Follows the same pattern as the stop-loss block, using the take-profit slots.
        final BigDecimal takeProfit = order.getTakeProfitLevel();
        if (takeProfit != null) {
            setTpPrice(takeProfit.doubleValue());
            OffsetType tpOffsetType = order.getTakeProfitOffsetType();
            if (tpOffsetType != null)
                setTpOffsetType(tpOffsetType);
            PriceSide tpTrigger = order.getTakeProfitTrigger();
            if (tpTrigger != null)
                setTpTrigger(tpTrigger);
        }
        BigDecimal targetPrice = order.getTargetPrice();
        if (targetPrice != null) {
            // The target price is kept only for stop orders; for any other order it is dropped,
            // and no trailing offset or trailing price is written.
            targetPrice = order.isStopOrder() ? targetPrice : null;
            if (targetPrice != null) {
                setTrailingOffset(targetPrice.doubleValue());
                // The variable is reused to hold the stop-loss price, which becomes the trailing
                // price.
                targetPrice = order.getStopLossPrice();
                Double trailingPrice;
                if (targetPrice != null)
                    trailingPrice = targetPrice.doubleValue();
                else trailingPrice = null;
                // The price of a trailing stop is only sent when the session settings allow it
                if (trailingPrice != null && ApiManager.INSTANCE.getSessionManager().getSettings().getPrimaryAccount() != null && ApiManager.INSTANCE.getSessionManager().getSettings().getPrimaryAccount().getDetails().isTrailingStop())
                    setPrice(trailingPrice);
            }
        }
        // The trailing trigger is stored in the SL trigger slot, and toOrder maps that slot back
        // to the trailing order.
        PriceSide trailingTrigger = order.getTrailingTrigger();
        if (trailingTrigger != null)
            setSlTrigger(trailingTrigger);

        // The order's stop price goes into the commission slot; toOrder does not read this slot
        // back.
        BigDecimal stopPrice = order.getStopPrice();
        if (stopPrice != null) {
            setCommission(stopPrice.doubleValue());
        }
        // The Short status code goes into the spread slot, and toOrder restores it through
        // getSpread.
        Short statusCode = order.getStatusCode();
        if (statusCode != null) {
            setSpread(statusCode);
        }

        // Only inactive orders carry their ticket id, which is held in a TimestampGroup child.
        if (!order.isActive()) {
            TimestampGroup timestampGroup = new TimestampGroup();
            timestampGroup.setTimestamp(order.getTicketId());
            addChild(timestampGroup);
        }

        // The update time is stamped with the current clock when the record is built; toOrder maps
        // it to the close time.
        setUpdateTime(System.currentTimeMillis());
    }

    /**
     * Returns a blank instance of the same type with only the id set.
     */
    @Override
    public Record newUnset() {
        return new OrderMessage2();
    }

    /**
     * The cast assumes the field holds the same boxed type that setCategory stores; null means the
     * field is absent.
     */
    public final Byte getCategory() {
        return (Byte) getFieldOrDefault(FixField.FIELD_CATEGORY, null);
    }

    public final Double getLimitPrice() {
        return (Double) getFieldOrDefault(FixField.FIELD_LIMIT_PRICE, null);
    }

    public final Byte getOrderType() {
        return (Byte) getFieldOrDefault(FixField.FIELD_ORDER_TYPE, null);
    }

    public final Long getExpiryTime() {
        return (Long) getFieldOrDefault(FixField.FIELD_EXPIRY_TIME, null);
    }

    public final Double getCashAmount() {
        return (Double) getFieldOrDefault(FixField.FIELD_CASH_AMOUNT, null);
    }

    /**
     * An absent field passes null to fromKey, while setStopTrigger stores -1 for a null side.
     */
    public final PriceSide getStopTrigger() {
        return PriceSide.Companion.fromKey((Byte) getFieldOrDefault(FixField.FIELD_STOP_TRIGGER, null));
    }

    public final PriceSide getTpTrigger() {
        return PriceSide.Companion.fromKey((Byte) getFieldOrDefault(FixField.FIELD_TP_TRIGGER, null));
    }

    public final PriceSide getSlTrigger() {
        return PriceSide.Companion.fromKey((Byte) getFieldOrDefault(FixField.FIELD_SL_TRIGGER, null));
    }

    public final Short getSpread() {
        return (Short) getFieldOrDefault(FixField.FIELD_SPREAD, null);
    }

    /**
     * Each read falls back to the value the freshly built Order already has whenever the slot is
     * absent, so only the fields present in the record change the result.
     */
    public final Order toOrder() {
        // The SymbolID is rebuilt from the route id slot (default -1) and the instrument id slot,
        // which must be present.
        Order order = new Order(new SymbolID(getRouteId(), getInstrumentId(), false, 0, 12, null));
        // The stop price slot carries the limit price; when it is absent, NaN is passed to
        // doubleToBigDecimal.
        order.setLimitPrice(NumberUtils.doubleToBigDecimal(getStopPrice()));
        Byte statusCode = getStatusCode();
        order.setPeriodType(statusCode == null ? order.getExpiryType() : statusCode);
        final Long expiryTime = getExpiryTime();
        final Date expiryDate = expiryTime != null ? new Date(expiryTime) : null;
        // The expiry time becomes the open time.
        order.setOpenTime(expiryDate == null ? order.getOpenTime2() : expiryDate);
        order.setActive(isOpen());
        order.setParentOrderId(getAccountId());
        final Long updateTime = getUpdateTime();
        final Date updateDate = updateTime != null ? new Date(updateTime) : null;
        order.setCloseTime(updateDate == null ? order.getCloseTime() : updateDate);
        Long timestamp = getCreatedTime();
        // The created time slot fills the linked order id.
        order.setLinkedOrderIdValue(timestamp == null ? order.getLinkedOrderId() : timestamp);
        // An inactive order's ticket id rides in its TimestampGroup child (group 6).
        for (Record ticketGroup : getGroupList(6)) {
            order.setTicketId(ticketGroup.getFieldOrDefault(FixField.FIELD_TIMESTAMP, order.getTicketId()));
        }
        // The market note is read from the comment slot, not the text slot the constructor wrote
        // it to.
        order.setMarketNote(getComment());
        Byte executionType = getExecutionType();
        order.setPriceStatusOrdinal(executionType == null ? order.getPriceStatusCode() : executionType);
        Byte precision = getPrecision();
        order.setPeriodValue(precision == null ? order.getOrderTypeCode() : precision);
        Boolean filled = getTradeFlag();
        order.setFilled(filled == null ? order.isFilled() : filled);
        Long orderId = getClientOrderId();
        // The client order id slot fills the position id.
        order.setPositionId(orderId == null ? order.getPositionId() : orderId);
        Double marketPrice = getPrice();
        final BigDecimal marketDecimal = marketPrice != null ? NumberUtils.doubleToBigDecimal(marketPrice) : null;
        // The price slot becomes the Order's stop price, falling back to its market price.
        order.setStopPrice(marketDecimal == null ? order.getMarketPrice() : marketDecimal);
        Double executedAmount = getAmount();
        // A nearly-zero amount is treated as absent, so it sets neither the executed amount nor
        // the quantity mode.
        executedAmount = !NumberUtils.nearlyEqual(executedAmount, 0.0) ? executedAmount : null;
        final BigDecimal executedAmountDecimal = executedAmount != null ? NumberUtils.doubleToBigDecimal(executedAmount) : null;

        Double totalCash = getCashAmount();
        totalCash = totalCash != null && !NumberUtils.nearlyEqual(totalCash, 0.0) ? totalCash : null;
        final BigDecimal totalCashDecimal = totalCash != null ? NumberUtils.doubleToBigDecimal(totalCash) : null;

        // When both amounts survive, cash wins because it is applied last: amount 5 with cash 100
        // ends in CASH mode with total cash 100.
        if (executedAmountDecimal != null) {
            order.setExecutedAmount(executedAmountDecimal);
            order.setQuantityMode(QuantityMode.QUANTITY);
        }
        if (totalCashDecimal != null) {
            order.setTotalCash(totalCashDecimal);
            order.setQuantityMode(QuantityMode.CASH);
        }
        Double commission = getLimitPrice();
        // Going through String.valueOf keeps the short decimal form, so 1.1 becomes 1.1 rather
        // than the double's full binary expansion.
        final BigDecimal commissionDecimal = commission != null ? new BigDecimal(String.valueOf(commission)) : null;
        order.setCommissionValue(commissionDecimal == null ? order.getSwapValue() : commissionDecimal);
        Integer quantity = getQuantity();
        order.setMultiplier(quantity == null ? order.getMultiplier() : quantity);
        Byte category = getCategory();
        // The byte category is widened to Integer for the lookup; an unknown id or an absent field
        // keeps the Order's current mob type.
        ActionSource sourceIndex = ActionSource.Companion.findById(category == null ? null : Integer.valueOf(category.byteValue()));
        order.setClientPanel(sourceIndex == null ? order.getMobType() : sourceIndex);
        TradeType tradeType;
        Byte orderType = getOrderType();
        if (orderType == null) {
            tradeType = null;
        } else {
            tradeType = TradeType.Companion.fromIndex(orderType);
        }
        order.setTradeType(tradeType == null ? order.getTradeType() : tradeType);
        // The SL, TP and trailing offset prices default to NaN, and the offset modes to
        // fromOrdinal(-1), when their slots were never written.
        order.setStopLossValue(NumberUtils.doubleToBigDecimal(getSlPrice()));
        order.setStopLossMode(getSlOffsetType());
        order.setTakeProfitValue(NumberUtils.doubleToBigDecimal(getTpPrice()));
        order.setTakeProfitMode(getTpOffsetType());
        order.setStopLossOrder(getStopTrigger());
        order.setTakeProfitOrder(getTpTrigger());
        order.setTrailingOrder(getSlTrigger());
        order.setTrailingOffsetValue(NumberUtils.doubleToBigDecimal(getTrailingOffset()));
        order.setStatusCode(getSpread());
        return order;
    }

    //region [Properties]
    public final void setStopPrice(double field) {
        setField(FixField.FIELD_STOP_PRICE, field);
    }

    public final void setRouteId(int field) {
        setField(FixField.FIELD_ROUTE_ID, field);
    }

    public final void setInstrumentId(long field) {
        setField(FixField.FIELD_TRADABLE_INSTRUMENT_ID, field);
    }

    public final long getInstrumentId() {
        return ((Number) getField(FixField.FIELD_TRADABLE_INSTRUMENT_ID)).longValue();
    }

    /**
     * A null side is stored as -1 instead of clearing the field.
     */
    public final void setStopTrigger(PriceSide value) {
        setField(FixField.FIELD_STOP_TRIGGER, value != null ? value.getKey() : (byte) -1);
    }

    /**
     * A null offset type stores null, and getSlOffsetType then reads the default ordinal -1.
     */
    public final void setSlOffsetType(OffsetType value) {
        setField(FixField.FIELD_SL_OFFSET_TYPE, value != null ? (byte) value.ordinal() : null);
    }


    public final void setTradeFlag(Boolean field) {
        setField(FixField.FIELD_TRADE_FLAG, field);
    }

    /**
     * The byte is stored widened to an int, and getPrecision narrows it back through
     * Number.byteValue.
     */
    public final void setPrecision(Byte field) {
        setField(FixField.FIELD_PRECISION, field == null ? null : field.intValue());
    }

    public final void setPrice(Double field) {
        setField(FixField.FIELD_PRICE, field);
    }

    public final void setQuantity(Integer field) {
        setField(FixField.FIELD_QUANTITY, field);
    }

    /**
     * The long is stored as an int, so only its low 32 bits survive, and getAccountId widens the
     * stored int back to a long.
     */
    public final void setAccountId(Long field) {
        setField(FixField.FIELD_ACCOUNT_ID, field == null ? null : field.intValue());
    }

    public final Long getAccountId() {
        Number accountId = getFieldOrDefault(FixField.FIELD_ACCOUNT_ID, null);
        return accountId == null ? null : accountId.longValue();
    }

    public final void setSpread(Short field) {
        setField(FixField.FIELD_SPREAD, field);
    }

    public final void setText(String field) {
        setField(FixField.FIELD_TEXT, field);
    }

    public final String getText() {
        return (String) getFieldOrDefault(FixField.FIELD_TEXT, null);
    }

    public final void setOpen(boolean field) {
        setField(FixField.FIELD_IS_OPEN, field);
    }

    public final Long getCreatedTime() {
        return (Long) getFieldOrDefault(FixField.FIELD_CREATED_TIME, null);
    }

    public final void setExecutionType(Byte field) {
        setField(FixField.FIELD_EXECUTION_TYPE, field);
    }

    public final void setCommission(Double field) {
        setField(FixField.FIELD_COMMISSION, field);
    }


    public final void setUpdateTime(Long field) {
        setField(FixField.FIELD_UPDATE_TIME, field);
    }


    /**
     * An absent comment reads as an empty string, never null.
     */
    public final String getComment() {
        final Object commentOrEmpty = getFieldOrDefault(FixField.FIELD_COMMENT, "");
        return (String) commentOrEmpty;
    }

    public final void setComment(String field) {
        setField(FixField.FIELD_COMMENT, field);
    }

    public final void setTpTrigger(PriceSide value) {
        setField(FixField.FIELD_TP_TRIGGER, value != null ? value.getKey() : (byte) -1);
    }

    public final void setTpOffsetType(OffsetType value) {
        setField(FixField.FIELD_TP_OFFSET_TYPE, value != null ? (byte) value.ordinal() : null);
    }

    public final void setSlPrice(double field) {
        setField(FixField.FIELD_SL_PRICE, field);
    }


    public final void setStatusCode(Byte field) {
        setField(FixField.FIELD_STATUS_CODE, field == null ? null : field.intValue());
    }

    public final void setLimitPrice(Double field) {
        setField(FixField.FIELD_LIMIT_PRICE, field);
    }

    public final void setExpiryTime(Long field) {
        setField(FixField.FIELD_EXPIRY_TIME, field);
    }

    public final void setSlTrigger(PriceSide value) {
        setField(FixField.FIELD_SL_TRIGGER, value != null ? value.getKey() : (byte) -1);
    }

    public final void setTpPrice(double field) {
        setField(FixField.FIELD_TP_PRICE, field);
    }


    public final void setCategory(Byte field) {
        setField(FixField.FIELD_CATEGORY, field);
    }

    public final void setCashAmount(Double field) {
        setField(FixField.FIELD_CASH_AMOUNT, field);
    }

    public final void setTrailingOffset(double field) {
        setField(FixField.FIELD_TR_OFFSET, field);
    }

    public final void setOrderType(Byte field) {
        setField(FixField.FIELD_ORDER_TYPE, field);
    }

    public final void setAmount(double field) {
        setField(FixField.FIELD_AMOUNT, field);
    }


    public final Byte getPrecision() {
        Number precision = getFieldOrDefault(FixField.FIELD_PRECISION, null);
        return precision == null ? null : precision.byteValue();
    }

    public final Byte getExecutionType() {
        return (Byte) getFieldOrDefault(FixField.FIELD_EXECUTION_TYPE, null);
    }


    public final Boolean getTradeFlag() {
        return ((Boolean) getFieldOrDefault(FixField.FIELD_TRADE_FLAG, null));
    }

    public final Long getClientOrderId() {
        return (Long) getFieldOrDefault(FixField.FIELD_CLIENT_ORDER_ID, null);
    }

    public final Double getPrice() {
        return (Double) getFieldOrDefault(FixField.FIELD_PRICE, null);
    }

    /**
     * The stop price defaults to NaN, so callers get a primitive double even when the field is
     * absent.
     */
    public final double getStopPrice() {
        final Object stopPriceOrNaN = getFieldOrDefault(FixField.FIELD_STOP_PRICE, Double.NaN);
        return ((Number) stopPriceOrNaN).doubleValue();
    }

    public final double getSlPrice() {
        final Object slPriceOrNaN = getFieldOrDefault(FixField.FIELD_SL_PRICE, Double.NaN);
        return ((Number) slPriceOrNaN).doubleValue();
    }

    public final OffsetType getSlOffsetType() {
        // An absent field yields fromOrdinal(-1).
        return OffsetType.Companion.fromOrdinal(((Number) getFieldOrDefault(FixField.FIELD_SL_OFFSET_TYPE, (byte) -1)).byteValue());
    }

    public final OffsetType getTpOffsetType() {
        return OffsetType.Companion.fromOrdinal(((Number) getFieldOrDefault(FixField.FIELD_TP_OFFSET_TYPE, (byte) -1)).byteValue());
    }

    public final double getTpPrice() {
        final Object tpPriceOrNaN = getFieldOrDefault(FixField.FIELD_TP_PRICE, Double.NaN);
        return ((Number) tpPriceOrNaN).doubleValue();
    }

    public final double getTrailingOffset() {
        final Object trailingOffset = getFieldOrDefault(FixField.FIELD_TR_OFFSET, Double.NaN);
        return ((Number) trailingOffset).doubleValue();
    }

    public final double getAmount() {
        final Object amountOrNaN = getFieldOrDefault(FixField.FIELD_AMOUNT, Double.NaN);
        return ((Number) amountOrNaN).doubleValue();
    }

    public final Byte getStatusCode() {
        Number statusCode = getFieldOrDefault(FixField.FIELD_STATUS_CODE, null);
        return statusCode == null ? null : statusCode.byteValue();
    }


    public final Integer getQuantity() {
        return (Integer) getFieldOrDefault(FixField.FIELD_QUANTITY, null);
    }

    /**
     * The route id defaults to -1 when absent.
     */
    public final int getRouteId() {
        final Object value = getFieldOrDefault(FixField.FIELD_ROUTE_ID, -1);
        return ((Number) value).intValue();
    }

    /**
     * An absent field reads as an open order.
     */
    public final boolean isOpen() {
        final Object isOpenOrTrue = getFieldOrDefault(FixField.FIELD_IS_OPEN, true);
        return (Boolean) isOpenOrTrue;
    }

    public final Long getUpdateTime() {
        return (Long) getFieldOrDefault(FixField.FIELD_UPDATE_TIME, null);
    }
    //endregion
}
