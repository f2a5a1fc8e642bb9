package com.lorrerel.utils;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.AccountManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The checks the trading buttons make before they act: whether the session's trading is unlocked
 * (the trade password was accepted by the server) and whether an account may see a symbol's market
 * depth.
 */
public final class SymbolChecker {
    public static final SymbolChecker INSTANCE = new SymbolChecker();
    /** The checker instance, under the names the depth checks are called with. */
    public static final SymbolChecker DEPTH_CHECK = INSTANCE;
    public static final SymbolChecker MARKET_DEPTH_RULE = INSTANCE;

    private SymbolChecker() {
    }

    private static AccountManager sessionSettings() {
        return ApiManager.INSTANCE.getAppContainer().getSettingsBox();
    }

    /**
     * True while the server allows trading for the session, and the account, when one is given,
     * has trading among its rules.
     */
    public final boolean isTradeAllowed(Position account, AccountManager settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        if (!settings.getTradeAllowed()) {
            return false;
        }
        RuleSettings rules = account != null ? account.getDetails() : null;
        return rules == null || rules.isTrading();
    }

    /**
     * Bit 1 of mask leaves the account out, bit 2 takes the session's own settings.
     */
    public static boolean isTradeAllowed$default(SymbolChecker checker, Position account, AccountManager settings, int mask, Object marker) {
        if ((mask & 1) != 0) {
            account = null;
        }
        if ((mask & 2) != 0) {
            settings = sessionSettings();
        }
        return checker.isTradeAllowed(account, settings);
    }

    /**
     * Runs onAllowed when trading is unlocked, otherwise onLocked (which asks for the trade
     * password).
     */
    public final void check(Function0<Unit> onAllowed, Function0<Unit> onLocked) {
        Intrinsics.checkNotNullParameter(onAllowed, "onAllowed");
        Intrinsics.checkNotNullParameter(onLocked, "onLocked");
        if (isTradeAllowed(null, sessionSettings())) {
            onAllowed.invoke();
        } else {
            onLocked.invoke();
        }
    }

    public final void runWithTradeCheck(Function0<Unit> onAllowed, Function0<Unit> onLocked) {
        check(onAllowed, onLocked);
    }

    /**
     * Market depth is shown for symbols other than indices when the account's rules include level
     * 2 or level 3 quotes. The rules of another account may be passed instead of the account's own.
     */
    public final boolean isMarketDepthAvailable(SymbolInfo symbol, Position account, RuleSettings rules, Boolean level3) {
        if (symbol == null || symbol.isIndices()) {
            return false;
        }
        RuleSettings accountRules = rules != null ? rules : (account != null ? account.getDetails() : null);
        if (accountRules == null) {
            return false;
        }
        boolean withLevel3 = level3 == null || level3.booleanValue();
        return accountRules.isLevel2() || (withLevel3 && accountRules.isLevel3());
    }

    /**
     * Bit 4 of mask takes the account's own rules, bit 8 lets level 3 count too.
     */
    public static boolean isMarketDepthAvailable$default(SymbolChecker checker, SymbolInfo symbol, Position account, RuleSettings rules, Boolean level3, int mask, Object marker) {
        if ((mask & 4) != 0) {
            rules = null;
        }
        if ((mask & 8) != 0) {
            level3 = null;
        }
        return checker.isMarketDepthAvailable(symbol, account, rules, level3);
    }

    public static boolean isMarketDepthAvailable(SymbolChecker checker, SymbolInfo symbol, Position account, RuleSettings rules, Boolean level3, int mask, Object marker) {
        return isMarketDepthAvailable$default(checker, symbol, account, rules, level3, mask, marker);
    }
}
