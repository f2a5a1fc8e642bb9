/*
 * Immutable pairing of a Position with two flags, current and linked. Equality, hashing and the
 * string form are derived from all three values, in the same style as the asset item.
 */
package com.lorrerel.view.main.account;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Position;

public final class AccountItem {
    private final Position value;
    private final boolean isCurrent;
    private final boolean isLinked;

    /**
     * A null Position is rejected on entry; the two flags are stored without any check.
     */
    public AccountItem(Position value, boolean isCurrent, boolean isLinked) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.isCurrent = isCurrent;
        this.isLinked = isLinked;
    }

    public final Position getValue() {
        return this.value;
    }

    public final boolean isCurrent() {
        return this.isCurrent;
    }

    public final boolean isLinked() {
        return this.isLinked;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AccountItem)) {
            return false;
        }
        AccountItem other = (AccountItem)object;
        if (!Intrinsics.areEqual(this.value, other.value)) {
            return false;
        }
        if (this.isCurrent != other.isCurrent) {
            return false;
        }
        if (this.isLinked != other.isLinked) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds the value hash, then isCurrent, then isLinked with multiplier 31, each
        // flag counting as 1 or 0. A value hash of 2 with current true and linked false gives
        // (2*31+1)*31+0 = 1953.
        return ((this.isCurrent ? 1 : 0) + this.value.hashCode() * 31) * 31 + (this.isLinked ? 1 : 0);
    }

    @Override
    public String toString() {
        return "AccountItem(value=" + this.value + ", isCurrent=" + this.isCurrent + ", isLinked=" + this.isLinked + ")";
    }
}
