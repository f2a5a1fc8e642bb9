/*
 * An immutable pair of a date and a double, compared by value.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DateValue {
    /**
     * Stored by reference, so changing the Date afterward changes this value.
     */
    private final Date date;
    private final double value;

    public DateValue(Date date, double value) {
        this.date = date;
        this.value = value;
    }

    public final Date getDate() {
        return this.date;
    }

    public final double getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DateValue)) return false;
        DateValue orig = (DateValue) other;
        if (!Intrinsics.areEqual(this.date, orig.date)) return false;
        // Compares boxed Doubles, so NaN equals NaN while 0.0 and -0.0 differ.
        if (!Intrinsics.areEqual((Object) Double.valueOf(this.value), (Object) Double.valueOf(orig.value))) return false;
        return true;
    }

    public int hashCode() {
        // date must be non-null for hashCode; a null date throws NullPointerException.
        return (date.hashCode() * 31) + Double.hashCode(this.value);
    }

    public String toString() {
        return "DateValue(date=" + this.date + ", value=" + this.value + ")";
    }
}
