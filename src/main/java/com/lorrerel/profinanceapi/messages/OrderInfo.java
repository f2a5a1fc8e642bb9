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
}
