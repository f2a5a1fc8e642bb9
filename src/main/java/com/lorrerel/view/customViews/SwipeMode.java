/*
 * Two swipe modes, with a lookup that turns a stored ordinal back into a mode.
 */
package com.lorrerel.view.customViews;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SwipeMode {
    NORMAL,
    SWIPE;

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        // Out-of-range ordinals fall back to NORMAL.
        public final SwipeMode fromOrdinal(int ordinal) {
            // Example: `fromOrdinal(1)` gives SWIPE, while `fromOrdinal(-1)` or `fromOrdinal(5)`
            // gives NORMAL.
            return ordinal >= 0 && ordinal < SwipeMode.values().length ? SwipeMode.values()[ordinal] : SwipeMode.NORMAL;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
