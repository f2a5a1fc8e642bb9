/*
 * Plain mutable holder for an order's name, type and open, close, limit and stop prices. It is not
 * a Record and has no id or field storage.
 */
package com.lorrerel.profinanceapi.messages;

public final class OrderDetails {
    private double close;

    private String name;
    private int type;
    private double open;
    /**
     * Starts as NaN rather than 0.0 like open, close and stop, so an unset limit can be told apart
     * from a zero one. Test it with Double.isNaN, since NaN == NaN is false.
     */
    private double limit = Double.NaN;
    private double stop;

    public final int getType() {
        return this.type;
    }

    public final void setOpen(double open) {
        this.open = open;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final double getClose() {
        return this.close;
    }

    public final void setClose(double close) {
        this.close = close;
    }

    public final double getLimit() {
        return this.limit;
    }

    public final void setLimit(double limit) {
        this.limit = limit;
    }

    public final double getStop() {
        return this.stop;
    }

    public final void setStop(double stop) {
        this.stop = stop;
    }
}
