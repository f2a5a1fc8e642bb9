/*
 * One bracket of the amount axis from from to to, where a to of -1 means no upper bound. It holds
 * running totals per operation side that CommissionGroup.accumulate adds into. The side totals
 * start at 0.0 and change only through the add methods.
 */
package com.lorrerel.profinanceapi.commission;

public final class CommissionInterval {
    private final int from;
    private final int to;
    private double buyAmount;
    private double sellAmount;
    private double shortAmount;
    private double openAmount;
    private double closeAmount;
    private double allAmount;
    @org.jetbrains.annotations.Nullable
    private java.lang.Double fixedAmount;

    public CommissionInterval(int from, int to) {
        super();
        this.from = from;
        this.to = to;
    }

    public final int getFrom() {
        return from;
    }

    public final int getTo() {
        return to;
    }

    public final double getBuy() {
        return buyAmount;
    }

    public final void addBuy(double amount) {
        buyAmount += amount;
    }

    public final double getSell() {
        return sellAmount;
    }

    public final void addSell(double amount) {
        sellAmount += amount;
    }

    public final double getShort() {
        return shortAmount;
    }

    public final void addShort(double amount) {
        shortAmount += amount;
    }

    public final double getOpen() {
        return openAmount;
    }

    public final void addOpen(double amount) {
        openAmount += amount;
    }

    public final double getClose() {
        return closeAmount;
    }

    public final void addClose(double amount) {
        closeAmount += amount;
    }

    public final double getAll() {
        return allAmount;
    }

    public final void addAll(double amount) {
        allAmount += amount;
    }

    @org.jetbrains.annotations.Nullable
    public final java.lang.Double getFixed() {
        return fixedAmount;
    }

    /**
     * A null amount is skipped; the first real amount replaces null, so adding null, then 2.5,
     * then 1.0 leaves 3.5.
     */
    public final void addFixed(@org.jetbrains.annotations.Nullable
    java.lang.Double amount) {
        if (amount != null) {
            double value = amount.doubleValue();
            java.lang.Double current = getFixed();
            fixedAmount = (current == null ? 0.0 : current.doubleValue()) + value;
        }
    }
}
