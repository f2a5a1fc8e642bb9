/*
 * Eight time frames from tick to year, each keyed 0 to 7 in order; Companion.fromKey maps a key
 * back to its frame.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TimeFrame {
    TICK(0),
    SECOND(1),
    MINUTE(2),
    HOUR(3),
    DAY(4),
    WEEK(5),
    MONTH(6),
    YEAR(7);

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int key;

    TimeFrame(int key) {
        this.key = key;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans values() in order and returns the first match: fromKey(4) gives DAY, and any key
         * outside 0 to 7, such as 8 or -1, gives null.
         */
        public final TimeFrame fromKey(int key) {
            TimeFrame[] values = TimeFrame.values();
            int length = values.length;
            for (int index = 0; index < length; index++) {
                TimeFrame it = values[index];
                if (it.key == key) {
                    return it;
                }
            }
            return null;
        }
    }
}
