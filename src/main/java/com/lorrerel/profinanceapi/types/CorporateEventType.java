/*
 * Ties the two corporate event types to integer keys 0 and 1. The static Companion's fromKey turns
 * a primitive key back into a constant.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CorporateEventType {
    IPO(0),
    DIVIDENDS(1);
    
    public static final Companion Companion = new Companion(null);
    private final int key;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored and the call only delegates to the private constructor.
         * The static Companion field is built this way with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to IPO when no type has the given key.
        public final CorporateEventType fromKey(int key) {
            // fromKey walks values() in declaration order and stops at the first equal key. If
            // none matches, found stays null and IPO is returned. So fromKey(1) gives DIVIDENDS,
            // but fromKey(2) gives IPO, just as fromKey(0) does.
            Object found;
            CorporateEventType[] values = CorporateEventType.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    found = null;
                    break;
                }
                found = values[index];
                if (((CorporateEventType) found).getKey() == key) {
                    break;
                }
                index++;
            }
            CorporateEventType corporateEventType = (CorporateEventType) found;
            return corporateEventType != null ? corporateEventType : CorporateEventType.IPO;
        }
    }

    private CorporateEventType(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
