package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AccountStatus {

    ACTIVE((byte) 0),
    CLOSED((byte) 1),
    SUSPEND((byte) 2),
    DISABLED_BY_RISK_RULES((byte) 3),
    FINRA_DAY_TRADE_PATTERN((byte) 4),
    LIQUIDATION_ONLY((byte) 5);

    public static final Companion Companion = new Companion(null);
    /**
     * Keys currently equal the ordinals 0 to 5.
     */
    private final byte key;

    AccountStatus(byte key) {
        this.key = key;
    }

    public final byte getKey() {
        return this.key;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the first constant whose key equals the byte, e.g. 5 gives LIQUIDATION_ONLY.
         */
        public final AccountStatus fromKey(byte key) {
            AccountStatus[] values = AccountStatus.values();
            int length = values.length;
            int index = 0;
            AccountStatus accountStatus = null;
            while (true) {
                if (index < length) {
                    AccountStatus next = values[index];
                    if (next.getKey() == key) {
                        accountStatus = next;
                    }
                    if (accountStatus != null) {
                        accountStatus = next;
                        break;
                    }
                    index++;
                } else {
                    break;
                }
            }
            // Any other byte, including negatives, yields ACTIVE, so an unrecognised status reads
            // the same as key 0.
            return accountStatus == null ? AccountStatus.ACTIVE : accountStatus;
        }
    }
}
