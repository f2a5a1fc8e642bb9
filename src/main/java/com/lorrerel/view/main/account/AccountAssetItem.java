/*
 * Immutable pairing of an AccountMetrics value with a flag that marks it as the current one.
 * Equality, hashing and the string form are all value-based, so two instances built from equal
 * inputs compare equal.
 */
package com.lorrerel.view.main.account;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.AccountMetrics;

public final class AccountAssetItem {
    private final AccountMetrics value;
    private final boolean isCurrent;

    /**
     * A null value is rejected here by the Kotlin null-check helper, so getValue never returns
     * null.
     */
    public AccountAssetItem(AccountMetrics value, boolean isCurrent) {
        Intrinsics.checkNotNullParameter(value, "value");

        this.value = value;
        this.isCurrent = isCurrent;
    }

    public final AccountMetrics getValue() {
        return this.value;
    }

    public final boolean isCurrent() {
        return this.isCurrent;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof AccountAssetItem)) {
            return false;
        }

        AccountAssetItem other = (AccountAssetItem) object;
        if (!Intrinsics.areEqual(this.value, other.value)) {
            return false;
        }
        if (this.isCurrent != other.isCurrent) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The value's hash is multiplied by 31, and 1 is added when current or 0 otherwise; a
        // value hash of 10 with isCurrent true gives 311.
        return (this.isCurrent ? 1 : 0) + (this.value.hashCode() * 31);
    }

    public String toString() {
        return "AccountAssetItem(value=" + this.value + ", isCurrent=" + this.isCurrent + ")";
    }
}
