package com.lorrerel.core.model;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The `OptionSeries` class represents option series for instrument.
 * It stores date and contractID and computes days to expiry.
 */
public final class OptionSeries {
    private final Date date;
    private final long contractID;

    public OptionSeries(Date date, long contractID) {
        this.date = date;
        this.contractID = contractID;
    }

    public final Date getDate() {
        return date;
    }

    public final long getContractID() {
        return contractID;
    }

    /**
     * Returns number of days from now to the date; a date in the future adds one day.
     */
    public final long getDaysToExpiry() {
        long now = new Date().getTime();
        long daysToExpiry = date.getTime();
        // toDays truncates toward zero. A date 36 h ahead gives 1, plus 1 is 2. A date 12 h ahead
        // gives 0, plus 1 is 1. A date 12 h past gives 0, and 36 h past gives -1.
        long result = TimeUnit.MILLISECONDS.toDays(daysToExpiry - now);
        if (daysToExpiry > now)
            result += 1;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OptionSeries)) return false;
        OptionSeries otherValue = (OptionSeries) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(date, otherValue.date)) return false;
        if (contractID != otherValue.contractID) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The date must be non-null because it is hashed without a check.
        int result = date.hashCode();
        result = result * 31 + Long.hashCode(contractID);
        return result;
    }

    @Override
    public String toString() {
        return "OptionSeries(date=" + date + ", contractID=" + contractID + ")";
    }
}
