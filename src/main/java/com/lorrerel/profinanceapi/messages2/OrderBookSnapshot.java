package com.lorrerel.profinanceapi.messages2;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of the order book with bid and ask entries.
 */
public final class OrderBookSnapshot implements Countable {
    /**
     * Holder instance with no members.
     */
    public static final OrderBookFactory Companion = new OrderBookFactory();
    /**
     * Both lists are final and created here, so they are never null.
     */
    private final ArrayList<OrderRecord> bids = new ArrayList<>();
    private final ArrayList<OrderRecord> asks = new ArrayList<>();
    private final String label = "";
    /**
     * Defaults: maxLevel -1, version 1, sequence -1, and type code 111.
     */
    private int maxLevel = -1;
    private int version = 1;
    private long sequence = -1L;
    private int type = 111;

    public OrderBookSnapshot() {
    }

    /**
     * Sets the maximum book depth associated with the snapshot.
     *
     * @param value the maximum depth
     */
    public final void setMaxLevel(int value) {
        maxLevel = value;
    }

    /**
     * Sets the sequence number.
     *
     * @param value the sequence value
     */
    public final void setSequence(long value) {
        sequence = value;
    }

    /**
     * Adds the provided orders to the ask side.
     *
     * @param values collection of ask-side order records
     */
    public final void addAsks(List<OrderRecord> values) {
        // Appends in the given order and keeps duplicates. A null list throws
        // NullPointerException.
        asks.addAll(values);
    }

    /**
     * Returns the sequence number.
     *
     * @return sequence identifier
     */
    public final long getSequence() {
        return sequence;
    }

    /**
     * Sets the version associated with the snapshot.
     *
     * @param value the version number
     */
    public final void setVersion(int value) {
        version = value;
    }

    /**
     * Adds the provided orders to the bid side.
     *
     * @param values collection of bid-side order records
     */
    public final void addBids(List<OrderRecord> values) {
        bids.addAll(values);
    }

    /**
     * Returns the maximum book depth of this snapshot.
     *
     * @return maximum number of levels per side
     */
    public final int getMaxLevel() {
        return maxLevel;
    }

    /**
     * Returns the version of the snapshot.
     *
     * @return version number
     */
    public final int getVersion() {
        return version;
    }

    /**
     * Returns the sell-side order records contained in the snapshot.
     *
     * @return list of ask orders
     */
    public final List<OrderRecord> getAsks() {
        // Returns the live list, so changes made by callers alter this snapshot.
        return asks;
    }

    /**
     * Returns the buy-side order records contained in the snapshot.
     *
     * @return list of bid orders
     */
    public final List<OrderRecord> getBids() {
        return bids;
    }

    /**
     * Returns the message type code.
     */
    @Override
    public int count() {
        // Returns the message type code, not the number of entries. No setter exists, so within
        // this class it is always 111.
        return type;
    }

    /**
     * Companion holder without members.
     */
    public static final class OrderBookFactory {
        private OrderBookFactory() {
        }

    }
}
