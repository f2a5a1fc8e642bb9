/*
 * Defines the two kinds of row in an account list: a section header carrying its collapsed state,
 * and a row wrapping one account detail value. The interface declares no members, so code that
 * consumes rows tells the kinds apart by type checks. Each kind has value-based equality, so rows
 * built from equal inputs compare equal.
 */
package com.lorrerel.view.main.account;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.core.symbolinfo.AccountDetailsValue;
import com.lorrerel.core.symbolinfo.AccountSection;

public interface AccountRow {

    /**
     * Header row for one AccountSection. The collapsed flag is part of equality, so toggling it
     * produces a row that no longer equals the previous one.
     */
    final class AccountHeaderRow implements AccountRow {
        private final AccountSection value;
        private final boolean isCollapsed;

        public AccountHeaderRow(AccountSection value, boolean isCollapsed) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
            this.isCollapsed = isCollapsed;
        }

        public final AccountSection getValue() {
            return this.value;
        }

        public final boolean isCollapsed() {
            return this.isCollapsed;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof AccountHeaderRow)) {
                return false;
            }
            AccountHeaderRow other = (AccountHeaderRow) object;
            // Comparing sections by reference is enough here because AccountSection is an enum;
            // its ordinal is used by the group comparators.
            if (this.value != other.value) {
                return false;
            }
            if (this.isCollapsed != other.isCollapsed) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The section's hash is multiplied by 31, and 1 is added when collapsed or 0
            // otherwise.
            return (this.isCollapsed ? 1 : 0) + (this.value.hashCode() * 31);
        }

        @Override
        public String toString() {
            // Uses the short labels Header and Info rather than the class names.
            return "Header(value=" + this.value + ", isCollapsed=" + this.isCollapsed + ")";
        }
    }

    /**
     * Wraps a single AccountDetailsValue, which is null-checked on construction; equality and
     * hashing delegate entirely to that value.
     */
    final class AccountInfoRow implements AccountRow {
        private final AccountDetailsValue accountInfo;

        public AccountInfoRow(AccountDetailsValue accountInfo) {
            Intrinsics.checkNotNullParameter(accountInfo, "accountInfo");
            this.accountInfo = accountInfo;
        }

        public final AccountDetailsValue getAccountInfo() {
            return this.accountInfo;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof AccountInfoRow)) {
                return false;
            }
            AccountInfoRow other = (AccountInfoRow) object;
            if (!Intrinsics.areEqual(this.accountInfo, other.accountInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.accountInfo.hashCode();
        }

        @Override
        public String toString() {
            return "Info(accountInfo=" + this.accountInfo + ")";
        }
    }
}
