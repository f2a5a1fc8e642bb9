/*
 * Immutable value for a time span split into days, hours, minutes and seconds, as timeDifference
 * in DateExtensionsKt builds it; equals, hashCode and toString all use the four fields.
 */
package com.lorrerel.utils.extension;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DateContainer {
    private final long days;
    private final long hours;
    private final long minutes;
    private final long seconds;

    /**
     * Mask 15 sets all four default bits, so every field starts at zero.
     */
    public DateContainer() {
        this(0L, 0L, 0L, 0L, 15, null);
    }

    public final long getDays() {
        return this.days;
    }

    public final long getHours() {
        return this.hours;
    }

    public final long getMinutes() {
        return this.minutes;
    }

    public final long getSeconds() {
        return this.seconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DateContainer)) {
            return false;
        }
        DateContainer dateContainer = (DateContainer) other;
        if (this.days != dateContainer.days) {
            return false;
        }
        if (this.hours != dateContainer.hours) {
            return false;
        }
        return this.minutes == dateContainer.minutes && this.seconds == dateContainer.seconds;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with factor 31, so any two containers that are
        // equal also hash the same.
        return (((((Long.hashCode(this.days) * 31) + Long.hashCode(this.hours)) * 31) + Long.hashCode(this.minutes)) * 31) + Long.hashCode(this.seconds);
    }

    /**
     * Values are stored as given, with no range check, including negative parts.
     */
    public DateContainer(long days, long hours, long minutes, long seconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    /**
     * Each mask bit zeroes one argument: 1 for days, 2 for hours, 4 for minutes and 8 for seconds.
     */
    public DateContainer(long days, long hours, long minutes, long seconds, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0L : days, (mask & 2) != 0 ? 0L : hours, (mask & 4) != 0 ? 0L : minutes, (mask & 8) != 0 ? 0L : seconds);
    }

    @Override
    public String toString() {
        return "DateContainer(days=" + this.days + ", hours=" + this.hours + ", minutes=" + this.minutes + ", seconds=" + this.seconds + ")";
    }
}
