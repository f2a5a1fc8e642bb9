/*
 * Models a period choice as one of four kinds: no period, or a day, week or month period carrying
 * a count. The base constructor is private and is reached through the public marker constructor,
 * which each nested subclass calls with null. Each kind keeps its own key and number fields behind
 * getters that override the base ones. Day, week and month take their key from the matching
 * TimePeriod constant, and NoPeriod uses -1. Within each kind, equality is decided by comparing
 * hashCode results.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.TimePeriod;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Period {
    private final int key;
    /**
     * Never assigned here, so the base getter returns 0. Kinds that carry a count override
     * getNumber with their own field.
     */
    private int number;

    private Period()  {
        key = -1;
    }

    public Period(DefaultConstructorMarker marker) {
        this();
    }

    public int getKey() {
        return key;
    }

    public int getNumber() {
        return number;
    }

    public static final class NoPeriod extends Period {
        private final int key;

        /**
         * NoPeriod has no count of its own, so getNumber falls back to the base value 0.
         */
        public NoPeriod() {
            super(null);
            key = -1;
        }

        public int getKey() {
            return key;
        }

        @Override
        public boolean equals(Object other) {
            // Every NoPeriod hashes to -1, so any two NoPeriod instances are equal. The instanceof
            // check keeps a NoPeriod from equalling any other kind.
            int thisHash = hashCode();
            NoPeriod thatHash = other instanceof NoPeriod ? (NoPeriod)other : null;
            return thatHash != null && thisHash == thatHash.hashCode();
        }

        @Override
        public int hashCode() {
            return getKey();
        }
    }

    public static final class DayPeriod extends Period {
        private final int key;
        private final int number;

        public DayPeriod(int number) {
            super(null);
            this.number = number;
            this.key = TimePeriod.DAY.getKey();
        }

        public int getKey() {
            return key;
        }

        public int getNumber() {
            return number;
        }

        public boolean equals(Object other) {
            int thisHash = hashCode();
            DayPeriod thatHash = other instanceof DayPeriod ? (DayPeriod)other : null;
            return thatHash != null && thisHash == thatHash.hashCode();
        }

        public int hashCode() {
            // The hash of a two-element list of Integers is 31 * (31 + key) + number, that is 961
            // + 31 * key + number. equals compares these values, and its instanceof check keeps a
            // day from matching a week or month.
            return kotlin.collections.CollectionsKt.listOf(new Integer[]{getKey(), getNumber()}).hashCode();
        }

        /**
         * Only the count is printed; the kind shows in the prefix and the key is left out.
         */
        public String toString() {
            return "Day(number=" + getNumber() + ')';
        }
    }

    public static final class WeekPeriod extends Period {
        private final int key;
        private final int number;

        public WeekPeriod(int number) {
            super(null);
            this.number = number;
            this.key = TimePeriod.WEEK.getKey();
        }

        public int getKey() {
            return key;
        }

        public int getNumber() {
            return number;
        }

        public boolean equals(Object other) {
            int thisHash = hashCode();
            WeekPeriod thatHash = other instanceof WeekPeriod ? (WeekPeriod)other : null;
            return thatHash != null && thisHash == thatHash.hashCode();
        }

        public int hashCode() {
            return kotlin.collections.CollectionsKt.listOf(new Integer[]{getKey(), getNumber()}).hashCode();
        }

        public String toString() {
            return "Week(number=" + getNumber() + ')';
        }
    }

    public static final class MonthPeriod extends Period {
        private final int key;
        private final int number;

        public MonthPeriod(int number) {
            super(null);
            this.number = number;
            this.key = TimePeriod.MONTH.getKey();
        }

        public int getKey() {
            return key;
        }

        public int getNumber() {
            return number;
        }

        public boolean equals(Object other) {
            int thisHash = hashCode();
            MonthPeriod thatHash = other instanceof MonthPeriod ? (MonthPeriod)other : null;
            return thatHash != null && thisHash == thatHash.hashCode();
        }

        public int hashCode() {
            return kotlin.collections.CollectionsKt.listOf(new Integer[]{getKey(), getNumber()}).hashCode();
        }

        public String toString() {
            return "Month(number=" + getNumber() + ')';
        }
    }
}
