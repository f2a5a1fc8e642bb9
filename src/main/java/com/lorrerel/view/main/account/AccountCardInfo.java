/*
 * Immutable holder of the figures for one account card: three DataColumn values, a change text and
 * an integer direction code. Equality, hashing and the string form cover all five fields. Two
 * instances built from equal inputs are therefore interchangeable wherever items are compared or
 * used as keys.
 */
package com.lorrerel.view.main.account;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.model.DataColumn;

public final class AccountCardInfo {
    private final DataColumn projectedBalance;
    private final DataColumn openNetPL;
    private final DataColumn availableFunds;
    private final String change;
    private final int changeDirection;

    /**
     * Every reference argument is null-checked on entry, so the getters never return null.
     * changeDirection is stored as given, with no range check.
     */
    public AccountCardInfo(DataColumn projectedBalance, DataColumn openNetPL,
                    DataColumn availableFunds, String change, int changeDirection) {
        Intrinsics.checkNotNullParameter(projectedBalance, "projectedBalance");
        Intrinsics.checkNotNullParameter(openNetPL, "openNetPL");
        Intrinsics.checkNotNullParameter(availableFunds, "availableFunds");
        Intrinsics.checkNotNullParameter(change, "change");

        this.projectedBalance = projectedBalance;
        this.openNetPL = openNetPL;
        this.availableFunds = availableFunds;
        this.change = change;
        this.changeDirection = changeDirection;
    }

    public final DataColumn getProjectedBalance() {
        return this.projectedBalance;
    }

    public final DataColumn getOpenNetPL() {
        return this.openNetPL;
    }

    public final DataColumn getAvailableFunds() {
        return this.availableFunds;
    }

    public final String getChange() {
        return this.change;
    }

    public final int getChangeDirection() {
        return this.changeDirection;
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false. The columns
     * and the change text use equals, while the direction uses plain integer comparison.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof AccountCardInfo)) {
            return false;
        }

        AccountCardInfo other = (AccountCardInfo) object;
        if (!Intrinsics.areEqual(this.projectedBalance, other.projectedBalance)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.openNetPL, other.openNetPL)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.availableFunds, other.availableFunds)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.change, (Object) other.change)) {
            return false;
        }
        if (this.changeDirection != other.changeDirection) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash folds the fields left to right with multiplier 31: each step takes the previous
        // result times 31 plus the next hash. It ends with changeDirection itself, because
        // Integer.hashCode returns the int unchanged. With hashes 1, 2, 3, 4 and direction 5 this
        // gives (((1*31+2)*31+3)*31+4)*31+5 = 986115.
        return Integer.hashCode(this.changeDirection) + ((this.change.hashCode() + ((this.availableFunds.hashCode() + ((this.openNetPL.hashCode() + (this.projectedBalance.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    public String toString() {
        return "AccountCardInfo(projectedBalance=" + this.projectedBalance + ", openNetPL=" + this.openNetPL + ", availableFunds=" + this.availableFunds + ", change=" + this.change + ", changeDirection=" + this.changeDirection + ")";
    }
}
