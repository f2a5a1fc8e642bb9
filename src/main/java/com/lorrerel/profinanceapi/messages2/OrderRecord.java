package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import java.util.Date;

/**
 * Order book entry record.
 */
public final class OrderRecord extends IndexedRecord {
    /**
     * Shared holder instance; its accessors read the same static type codes as the static getters
     * below.
     */
    public static final TypeCodes Companion = new TypeCodes();
    private static int typeA = 1;
    private static int typeB = 2;
    /**
     * Initial value for state in the constructor, so -1 means no state has been set.
     */
    private static int unset = -1;
    private Byte mark;
    private int count;
    private int state;
    private int level;
    private SymbolID instrument;
    private String symbol;
    private long timestamp;
    private Date date;
    private double price;
    private double limit;
    private boolean active;
    private boolean closed;
    private Position2 account;

    /**
     * Defaults: index 102, state and level -1, empty symbol, and NaN for price and limit until
     * their setters run.
     */
    public OrderRecord() {
        super();
        setIndex(102);
        state = unset;
        // Any comparison with NaN is false, so callers must test an unset price or limit with
        // Double.isNaN.
        price = Double.NaN;
        symbol = "";
        level = -1;
        limit = Double.NaN;
    }

    /**
     * Returns the first type code.
     */
    public static final int getTypeA() {
        return typeA;
    }

    /**
     * Returns the second type code.
     */
    public static final int getTypeB() {
        return typeB;
    }

    /**
     * Sets the price associated with the order.
     *
     * @param value the price to set
     */
    public final void setPrice(double value) {
        price = value;
    }

    /**
     * Sets the timestamp.
     *
     * @param value the timestamp to set
     */
    public final void setTimestamp(long value) {
        timestamp = value;
    }

    /**
     * Sets the mark byte.
     *
     * @param value the mark to set
     */
    public final void setMark(Byte value) {
        mark = value;
    }

    /**
     * Sets a string symbol representation.
     *
     * @param value the symbol string
     */
    public final void setSymbol(String value) {
        symbol = value;
    }

    /**
     * Sets whether the order is still active.
     *
     * @param value true to mark active
     */
    public final void setActive(boolean value) {
        active = value;
    }

    /**
     * Returns an event mark byte if present.
     *
     * @return optional mark value
     */
    public final Byte getMark() {
        // Null until setMark runs, because the field is a boxed Byte with no default.
        return mark;
    }

    /**
     * Sets the count value.
     *
     * @param value the count
     */
    public final void setCount(int value) {
        count = value;
    }

    /**
     * Sets the limit value.
     *
     * @param value the limit
     */
    public final void setLimit(double value) {
        limit = value;
    }

    /**
     * Sets the state code.
     *
     * @param value the state code
     */
    public final void setState(int value) {
        state = value;
    }

    /**
     * Returns the count value.
     *
     * @return the count
     */
    public final int getCount() {
        return count;
    }

    /**
     * Returns the state code.
     *
     * @return the state code
     */
    public final int getState() {
        return state;
    }

    /**
     * Indicates whether the order remains active.
     *
     * @return true when active
     */
    public final boolean isActive() {
        return active;
    }

    /**
     * Returns the price.
     *
     * @return numeric price value
     */
    public final double getPrice() {
        return price;
    }

    /**
     * Returns the timestamp.
     *
     * @return timestamp value
     */
    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the instrument symbol string.
     *
     * @return symbol string
     */
    public final String getSymbol() {
        return symbol;
    }

    /**
     * Returns the instrument symbol object, created on first use from the count and timestamp.
     *
     * @return symbol instance
     */
    public final SymbolID getInstrument() {
        // Built once from the current count and timestamp and then cached, so later setCount or
        // setTimestamp calls do not change the returned instance.
        if (instrument == null) {
            instrument = new SymbolID(count, timestamp, false, -1);
        }
        return instrument;
    }

    /**
     * Returns the date.
     *
     * @return date or null
     */
    public final Date getDate() {
        return date;
    }

    /**
     * Indicates whether the closed flag is set.
     *
     * @return true when closed
     */
    public final boolean isClosed() {
        return closed;
    }

    /**
     * Returns the level.
     *
     * @return the level
     */
    public final int getLevel() {
        return level;
    }

    /**
     * Returns the associated position.
     *
     * @return position instance or null
     */
    public final Position2 getAccount() {
        return account;
    }

    /**
     * Returns the limit value.
     *
     * @return the limit
     */
    public final double getLimit() {
        return limit;
    }

    /**
     * Provides accessors for the type codes.
     */
    public static final class TypeCodes {
        /**
         * Private constructor, so Companion is the only instance.
         */
        private TypeCodes() {
        }

        /**
         * Returns the first type code.
         */
        public final int getTypeA() {
            // Delegates to the static getter, so both access paths always agree.
            return OrderRecord.getTypeA();
        }

        /**
         * Returns the second type code.
         */
        public final int getTypeB() {
            return OrderRecord.getTypeB();
        }

    }
}
