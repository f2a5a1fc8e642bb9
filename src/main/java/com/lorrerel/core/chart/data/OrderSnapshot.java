/*
 * Copies an order into immutable fields named for Gson. Several absent optional values are turned
 * into fixed fallbacks ("" or 0) instead of null, so those keys are still written. Enum-valued
 * fields are stored as ordinals, and the rest are taken straight from the order's getters.
 */
package com.lorrerel.core.chart.data;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.profinanceapi.model2.Order;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;

/**
 * Flat copy of an order's fields at construction time, under the JSON names below. getSymbol,
 * getExpireDate, getMobType and getTradeType must not return null.
 */
public final class OrderSnapshot {
    public OrderSnapshot(@NotNull Order order) {
        tradableId = order.getSymbol().getLongValue();
        routeId = order.getSymbol().getRouteId();
        // An absent stop price becomes an empty string, which is why stopPrice is typed Object: it
        // holds either the order's value or "".
        stopPrice = order.getStopPrice() != null ? order.getStopPrice() : "";
        validity = order.getTimeInForce();
        expireAtDate = order.getExpireDate().getTime();
        isOpen = order.isActive();
        // The order model carries no signal id, so the key always holds "".
        signalId = "";
        timestamp = order.getTimestamp();
        orderId = order.getOrderId();
        // Holds the same number as orderId written as decimal text, so 1234 gives "1234".
        clientOrderId = String.valueOf(order.getOrderId());
        comment = order.getComment();
        operationType = order.getSide();
        orderType = order.getOrderType();
        // The order model does not record who created the order; it counts as the client's.
        createdByBroker = false;
        // An order with no linked order is written as 0.
        boundToOrderId = order.getLinkedOrderId() != null ? order.getLinkedOrderId().longValue() : 0L;
        price = order.getPrice();
        amount = order.getAmount();
        disclosedAmount = order.getDisclosedQty();
        accountId = order.getAccountId();
        clientPanelId = order.getMobType().getId();
        // The ordinal depends on the declaration order of the trade type constants, so reordering
        // them changes the number written.
        productType = order.getTradeType().ordinal();
        stopLossPrice = order.getStopLossPrice();
        // slPriceType and tpPriceType hold an ordinal when the type is set and "" otherwise, so
        // the same key can carry a number or a string.
        slPriceType = order.getStopLossType() != null ? order.getStopLossType().ordinal() : "";
        // A missing take-profit price and trailing value also fall back to "" rather than null,
        // while stopLossPrice passes through unchanged.
        takeProfitPrice = order.getTakeProfitPrice() != null ? order.getTakeProfitPrice() : "";
        tpPriceType = order.getTakeProfitType() != null ? order.getTakeProfitType().ordinal() : "";
        trailingOffset = order.getTrailingValue() != null ? order.getTrailingValue() : "";
    }

    @SerializedName("tradableID")
    private final long tradableId;

    @SerializedName("routeId")
    private final int routeId;

    @SerializedName("stopPrice")
    private final Object stopPrice;

    @SerializedName("validity")
    private final int validity;

    @SerializedName("expireAtDate")
    private final long expireAtDate;

    @SerializedName("isOpen")
    private final boolean isOpen;

    @SerializedName("signalID")
    private final Object signalId;

    @SerializedName("timestamp")
    private final long timestamp;

    @SerializedName("orderID")
    private final long orderId;

    @SerializedName("clientOrderID")
    private final String clientOrderId;

    @SerializedName("comment")
    private final String comment;

    @SerializedName("operationType")
    private final int operationType;

    @SerializedName("orderType")
    private final int orderType;

    @SerializedName("createdByBroker")
    private final boolean createdByBroker;

    @SerializedName("boundToOrderID")
    private final long boundToOrderId;

    @SerializedName("price")
    private final BigDecimal price;

    @SerializedName("amount")
    private final BigDecimal amount;

    @SerializedName("disclosedAmount")
    private final BigDecimal disclosedAmount;

    @SerializedName("accountID")
    private final int accountId;

    @SerializedName("clientPanelID")
    private final int clientPanelId;

    @SerializedName("productType")
    private final int productType;

    @SerializedName("stopLossPrice")
    private final BigDecimal stopLossPrice;

    @SerializedName("slPriceType")
    private final Object slPriceType;

    @SerializedName("takeProfitPrice")
    private final Object takeProfitPrice;

    @SerializedName("tpPriceType")
    private final Object tpPriceType;

    @SerializedName("trailingOffset")
    private final Object trailingOffset;
}
