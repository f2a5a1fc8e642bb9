package com.lorrerel.profinanceapi.messages;

/**
 * Getters return boxed types so that an absent field can read as null.
 */
public interface OrderInfo {

    public abstract Long getOrderId();

    public abstract Integer getQuantity();

    public abstract Double getPrice();

    public abstract Double getStopPrice();

    public abstract Double getTargetPrice();

    /** The instrument of a gainers/losers entry travels in the order id field. */
    default Long getInstrumentId() {
        return getOrderId();
    }

    /** The source (route) id travels in the quantity field. */
    default Integer getSourceId() {
        return getQuantity();
    }

    /** The entry's value travels in the price field. */
    default Double getValue() {
        return getPrice();
    }

    /** The entry's weight travels in the stop price field. */
    default Double getWeight() {
        return getStopPrice();
    }
}
