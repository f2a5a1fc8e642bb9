/*
 * Maps an account type to the color resource that marks its mode; LIVE, CONTEST, FUNDED and
 * CHALLENGE each have their own color.
 */
package com.lorrerel.utils.extension;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.types.AccountType;

import kotlin.jvm.internal.Intrinsics;

public final class AccountModeKt {
    public static final int colorForAccountMode(AccountType accountType) {
        Intrinsics.checkNotNullParameter(accountType, "<this>");
        // Every other type falls back to the demo color.
        return accountType == AccountType.LIVE ? R.color.account_mode_live : accountType == AccountType.CONTEST ? R.color.account_mode_contest : accountType == AccountType.FUNDED ? R.color.account_mode_funded : accountType == AccountType.CHALLENGE ? R.color.account_mode_challenge : R.color.account_mode_demo;
    }
}
