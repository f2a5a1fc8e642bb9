/*
 * A primitive record stamped with index 86 that holds two doubles, a precision, a timestamp and an
 * update time. A second set of setters writes the same fields under other names, so
 * setAvailableFunds and setPriceA are interchangeable and the last call wins.
 */
package com.lorrerel.profinanceapi.messages2;

public final class PriceRecord extends IndexedRecord {
    private double priceA;
    private double priceB;
    private int precision;
    private long timestamp;
    /**
     * updateTime and precision read -1 until set, while priceA, priceB and timestamp read 0.
     */
    private long updateTime = -1;

    {
        setIndex(86);
        this.precision = -1;
    }

    public final void setPriceA(double priceA) {
        this.priceA = priceA;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final double getPriceA() {
        return this.priceA;
    }

    public final void setPriceB(double priceB) {
        this.priceB = priceB;
    }

    public final void setPrecision(int precision) {
        this.precision = precision;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final double getPriceB() {
        return this.priceB;
    }

    public final int getPrecision() {
        return this.precision;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /** The account balance decoder's names (86) of the same fields: the account id is the precision, the sequence id the update time. */
    public final void setAccountId(int accountId) {
        this.precision = accountId;
    }

    public final void setAvailableFunds(double availableFunds) {
        // Writes priceA, so getPriceA returns the available funds.
        this.priceA = availableFunds;
    }

    public final void setDate(long date) {
        // Writes timestamp, so getTimestamp returns the date.
        this.timestamp = date;
    }

    public final void setMaintenanceMargin(double maintenanceMargin) {
        // Writes priceB, so getPriceB returns the maintenance margin.
        this.priceB = maintenanceMargin;
    }

    public final void setSequenceId(long sequenceId) {
        this.updateTime = sequenceId;
    }
}
