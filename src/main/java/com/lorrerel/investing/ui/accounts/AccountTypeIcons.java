/*
 * Looks up the drawable resource for a transaction type's account icon. A single shared instance
 * does the work: iconFor compares the argument with known singleton TransactionType instances in a
 * fixed order and returns the first matching icon. Types it does not recognise get null.
 */
package com.lorrerel.investing.ui.accounts;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.types.TransactionType;

public final class AccountTypeIcons {
    /**
     * Only this instance exists, because the constructor is private.
     */
    public static final AccountTypeIcons instance = new AccountTypeIcons();

    private AccountTypeIcons() {
    }

    /**
     * Returns a boxed resource id, or null when no branch matches, so callers must handle a
     * missing icon.
     */
    public final Integer iconFor(TransactionType type) {
        // A null type throws here, before any comparison runs.
        Intrinsics.checkNotNullParameter(type, "type");
        // Each check uses Intrinsics.areEqual, which delegates to equals, against the type's
        // shared Instance.
        if (Intrinsics.areEqual((Object) type, (Object) TransactionType.WithdrawType.Instance)) {
            return Integer.valueOf(R.drawable.investing_ic_account_withdrawal);
        }
        if (Intrinsics.areEqual((Object) type, (Object) TransactionType.TradingType.Instance)) {
            return Integer.valueOf(R.drawable.investing_ic_account_trading);
        }
        if (Intrinsics.areEqual((Object) type, (Object) TransactionType.SwapType.Instance)) {
            return Integer.valueOf(R.drawable.investing_ic_account_swap);
        }

        if (Intrinsics.areEqual((Object) type, (Object) TransactionType.DepositType.Instance)) {
            return Integer.valueOf(R.drawable.investing_ic_account_deposit);
        }
        if (Intrinsics.areEqual((Object) type, (Object) TransactionType.CustodialType.Instance)) {
            return Integer.valueOf(R.drawable.investing_ic_account_custodial);
        }
        if (Intrinsics.areEqual((Object) type, (Object) TransactionType.BlockingType.Instance)) {
            return Integer.valueOf(R.drawable.investing_ic_account_blocking);
        }
        if (Intrinsics.areEqual((Object) type, (Object) TransactionType.UnblockingType.Instance)) {
            return Integer.valueOf(R.drawable.investing_ic_account_unblocking);
        }
        if (Intrinsics.areEqual((Object) type, (Object) TransactionType.TransferType.Instance)) {
            return Integer.valueOf(R.drawable.investing_ic_account_transfer);
        }
        if (Intrinsics.areEqual((Object) type, (Object) TransactionType.FundingType.Instance)) {
            return Integer.valueOf(R.drawable.investing_ic_account_funding);
        }
        // Overnight portfolio fees and generic fees share the same icon.
        if (Intrinsics.areEqual((Object) type, (Object) TransactionType.PortfolioOvernightFeeType.Instance) ||
                Intrinsics.areEqual((Object) type, (Object) TransactionType.FeeType.Instance)) {
            return Integer.valueOf(R.drawable.investing_ic_account_portfolio_overnight_fee);
        }

        // Reached for every type not listed above.
        return null;
    }
}
