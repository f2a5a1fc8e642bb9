/*
 * Account kinds with integer keys from -1 to 4, plus one shared lookup instance in Companion that
 * maps a key back to its constant.
 */
package com.lorrerel.profinanceapi.types;

public enum AccountType {
    NONE(-1), DEMO(0), LIVE(1), CONTEST(2), FUNDED(3), CHALLENGE(4);

    public static final com.lorrerel.profinanceapi.types.AccountType.AccountTypeLookup Companion = new AccountTypeLookup();
    private final int key;

    private AccountType(int key) {
        this.key = key;
    }

    public static final class AccountTypeLookup {

        private AccountTypeLookup() {
            super();
        }

        /**
         * Finds an `AccountType` of given {@param key}
         * If `AccountType` not found in our lookup table, returns null
         */
        @org.jetbrains.annotations.Nullable
        public final com.lorrerel.profinanceapi.types.AccountType findByKey(@org.jetbrains.annotations.Nullable
        java.lang.Integer key) {
            // This is a linear scan over all constants. A null key never matches and yields null
            // rather than NONE; key -1 yields NONE, and an unknown key such as 7 yields null.
            for (AccountType type : AccountType.values()) {
                if (key != null && type.key == key.intValue()) {
                    return type;
                }
            }
            return null;
        }
    }
}
