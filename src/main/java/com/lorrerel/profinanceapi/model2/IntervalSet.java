/*
 * Builds a list of integer values from a five-bit mask. Each set bit contributes a fixed group of
 * values, and each value is added only when it is not already present. Two fixed values are then
 * appended after them. A shared default instance is built from mask 31, and callers read the list
 * through getValues or test membership with hasValue.
 */
package com.lorrerel.profinanceapi.model2;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IntervalSet {
    public static final Companion COMPANION = new Companion(null);
    /**
     * 31 is 1|2|4|8|16, so every flag group is included, giving 0, 1, 5, 15, 30, 60, 240, 1440,
     * 10080, 43200 and 525960, followed by 10093 and 2011, in that order.
     */
    private static final IntervalSet defaultInstance = new IntervalSet(31);
    /**
     * getValues hands out this same list object, so any change made through it alters the set
     * itself.
     */
    private ArrayList<Integer> values = new ArrayList<>();

    public IntervalSet() {
    }

    public static final IntervalSet getDefault() {
        return defaultInstance;
    }

    public IntervalSet(int intervalFlags) {
        this();
        // Flag values go in before the fixed pair, so in this constructor the fixed pair ends the
        // list.
        addFromFlags(intervalFlags);
        addDefaults();
    }

    private final boolean addIfAbsent(int value) {
        if (!this.values.contains(value)) {
            this.values.add(value);
            return true;
        }
        return false;
    }

    private final void addDefaults() {
        this.values.add(10093);
        this.values.add(2011);
    }

    private final void addFromFlags(int flags) {
        for (Integer item : intervalsForFlags(flags)) {
            addIfAbsent(item.intValue());
        }
    }

    // Collects the interval values enabled by each flag bit.
    private final ArrayList<Integer> intervalsForFlags(int flags) {
        // Example: flags 6 (bits 2 and 4) gives 1, 5, 15, 30, 60, 240, 1440. Bits above 16 are
        // ignored.
        ArrayList<Integer> result = new ArrayList();
        if ((flags & 1) != 0) {
            result.add(0);
        }
        if ((flags & 2) != 0) {
            result.addAll((Collection) kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{1, 5, 15, 30, 60, 240}));
        }
        if ((flags & 4) != 0) {
            result.add(1440);
        }
        if ((flags & 8) != 0) {
            result.addAll((Collection) kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{10080, 43200}));
        }
        if ((flags & 16) != 0) {
            result.add(525960);
        }
        return result;
    }

    public final ArrayList<Integer> getValues() {
        return values;
    }

    public final boolean hasValue(int value) {
        return values.contains(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final IntervalSet getDefault() {
            return IntervalSet.getDefault();
        }
    }
}
