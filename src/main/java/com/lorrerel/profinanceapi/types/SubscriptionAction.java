/*
 * Four subscription actions with integer keys -1 to 2, read back from a nullable Integer.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SubscriptionAction {
    NONE(-1),
    SUBSCRIBE(0),
    UNSUBSCRIBE(1),
    CANCEL(2);
    
    public static final Companion Companion = new Companion(null);
    private final int key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SubscriptionAction fromKey(Integer key) {
            // Each branch checks null before unboxing, so fromKey(null) reaches the final NONE
            // branch without throwing. Keys 0, 1 and 2 map to SUBSCRIBE, UNSUBSCRIBE and CANCEL,
            // and every other key, -1 included, gives NONE.
            if (key != null && key.intValue() == 0) {
                return SubscriptionAction.SUBSCRIBE;
            }
            if (key != null && key.intValue() == 1) {
                return SubscriptionAction.UNSUBSCRIBE;
            }
            return (key != null && key.intValue() == 2) ? SubscriptionAction.CANCEL : SubscriptionAction.NONE;
        }
    }

    private SubscriptionAction(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
