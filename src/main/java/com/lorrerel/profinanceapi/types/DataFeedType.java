/*
 * Gives the market, fundamental and notification data feeds integer keys 0 to 2. The static
 * Companion's fromKey resolves a key back to a feed.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DataFeedType {
    MARKET(0),
    FUNDAMENTAL(1),
    NOTIFICATION(2);
    
    public static final Companion Companion = new Companion(null);
    private final int key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to MARKET when no type has the given key.
        public final DataFeedType fromKey(int key) {
            // The loop breaks at the first key match. If it runs past the end, found is null and
            // MARKET is substituted. So fromKey(2) gives NOTIFICATION, while fromKey(3) and
            // fromKey(-1) give MARKET, the same as fromKey(0).
            Object found;
            DataFeedType[] values = DataFeedType.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    found = null;
                    break;
                }
                found = values[index];
                if (((DataFeedType) found).getKey() == key) {
                    break;
                }
                index++;
            }
            DataFeedType dataFeedType = (DataFeedType) found;
            return dataFeedType != null ? dataFeedType : DataFeedType.MARKET;
        }
    }

    private DataFeedType(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
