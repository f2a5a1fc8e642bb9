/*
 * Order lifecycle states keyed by integers that are neither contiguous nor declared in key order;
 * the companion maps a received key back to its constant.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum OrderStatus {
    STATUS_NIL(-1),
    STATUS_NONE(0),
    STATUS_PENDING_NEW(1),
    STATUS_PENDING_EXECUTION(2),
    STATUS_PENDING_CANCEL(3),
    STATUS_PENDING_REPLACE(4),
    STATUS_CONFIRMED_NEW(5),
    STATUS_CONFIRMED_EXECUTION(6),
    STATUS_CONFIRMED_CANCEL(7),
    STATUS_CONFIRMED_REPLACE(8),
    STATUS_NEW(10),
    STATUS_ACCEPTED(11),
    STATUS_REPLACED(20),
    STATUS_PART_FILLED(30),
    STATUS_FILLED(31),
    STATUS_CANCELED(40),
    STATUS_REFUSED(41),
    STATUS_WAITING_MARKET(50),
    STATUS_WAITING_CANCELLATION(51),
    STATUS_OFF_MARKET(60),
    STATUS_UNPLACED(70),
    /**
     * Keys 42, 80 and 43 appear out of numeric order, which lookup tolerates because it compares
     * against each constant in turn.
     */
    STATUS_RESTATED(42),
    STATUS_REMOVED(80),
    EXEC_TYPE_ACTIVATED(43);

    private final int key;

    OrderStatus(int key) {
        this.key = key;
    }

    public final int getKey() {
        return key;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns null for a null key or any unlisted key such as 9, which differs from
         * STATUS_NIL, the constant for -1; fromKey(31) gives STATUS_FILLED.
         */
        public final OrderStatus fromKey(Integer key) {
            OrderStatus instrumentType = null;
            for (OrderStatus v : OrderStatus.values()) {
                boolean matches = key != null && v.getKey() == key.intValue();
                if (matches) {
                    instrumentType = v;
                    break;
                }
            }
            return instrumentType;
        }

    }
}
