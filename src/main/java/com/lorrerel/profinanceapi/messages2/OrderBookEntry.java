/*
 * Holds a size together with a bid level and an ask level, each with a plain setter and getter.
 */
package com.lorrerel.profinanceapi.messages2;

public final class OrderBookEntry extends MessageBase {

    public OrderBookEntry() {
        setMsgType(435);
        // Both levels start at -1 rather than 0, so a side that was never set reads -1 and can be
        // told apart from level 0.
        this.bidLevel = -1;
        this.askLevel = -1;
    }

    private double size;
    private int bidLevel;
    private int askLevel;

    public final void setSize(double value) {
        this.size = value;
    }

    public final void setBidLevel(int value) {
        this.bidLevel = value;
    }

    public final int getBidLevel() {
        return this.bidLevel;
    }

    public final void setAskLevel(int value) {
        this.askLevel = value;
    }

    public final int getAskLevel() {
        return this.askLevel;
    }

    public final double getSize() {
        return this.size;
    }
}
