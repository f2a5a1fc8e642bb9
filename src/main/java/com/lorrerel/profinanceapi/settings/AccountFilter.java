/*
 * Tracks which instrument codes and route names the current portfolio may show, and answers
 * membership queries against them. Each refresh method reads every account from the session data
 * cache, keeps those whose portfolio id matches the current id, and replaces its set with the
 * union of their visible instruments or visible routes. Both sets start empty, so every query
 * returns false until a refresh fills them.
 */
package com.lorrerel.profinanceapi.settings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AccountFilter {
    private Set<String> accountCodes = (Set) new LinkedHashSet();
    private Set<String> accountNames = (Set) new LinkedHashSet();
    /**
     * Computed through CurrentIdSupplier on the first getCurrentId call and reused afterwards, so
     * both refresh methods filter by the portfolio id that was read at that first call.
     */
    private final Lazy currentId = LazyKt.lazy((Function0) CurrentIdSupplier.INSTANCE);
    
    
    public final int getCurrentId() {
        return ((Number) this.currentId.getValue()).intValue();
    }
    
    public final boolean isAccountCodeSelected(int portfolioNum) {
        // A $ALL$ entry selects every number; otherwise the int is matched as decimal text, so 42
        // matches the entry "42".
        return this.accountCodes.contains("$ALL$") ||
                this.accountCodes.contains(String.valueOf(portfolioNum));
    }
    
    public final boolean isAccountNameSelected(int portfolioNum) {
        return this.accountNames.contains("$ALL$") ||
                this.accountNames.contains(String.valueOf(portfolioNum));
    }
    
    public final void refreshAccountCodes() {
        Collection accounts = ApiManager.INSTANCE.getSessionManager().getDataCache()
                .getAccountsById().values();
        Intrinsics.checkNotNullExpressionValue(accounts, "ServerApi.repositoryMana\u2026DataCache.accounts.values");
        Iterable allAccounts = (Iterable) accounts;
        Collection currentAccounts = (Collection) new ArrayList();
        for (Object account : allAccounts) {
            if (((Position) account).getPortfolioId() == getCurrentId()) {
                currentAccounts.add(account);
            }
        }
        Iterable filteredAccounts = (Iterable) ((List) currentAccounts);
        // Sized to the filtered list, so the list holds one entry per account without growing.
        Collection codes = (Collection) new ArrayList(
                CollectionsKt.collectionSizeOrDefault(filteredAccounts, 10));
        for (Object account : filteredAccounts) {
            codes.add(((Position) account).getDetails().getVisibleInstruments());
        }
        // Flattening the per-account lists into a set drops duplicates, so a code shared by two
        // accounts is kept once. When no account matches, the set is empty.
        this.accountCodes = CollectionsKt.toMutableSet(
                (Iterable) CollectionsKt.flatten((Iterable) ((List) codes)));
    }
    
    public final void refreshAccountNames() {
        Collection accounts = ApiManager.INSTANCE.getSessionManager().getDataCache()
                .getAccountsById().values();
        Intrinsics.checkNotNullExpressionValue(accounts, "ServerApi.repositoryMana\u2026DataCache.accounts.values");
        Iterable allAccounts = (Iterable) accounts;
        Collection currentAccounts = (Collection) new ArrayList();
        for (Object account : allAccounts) {
            if (((Position) account).getPortfolioId() == getCurrentId()) {
                currentAccounts.add(account);
            }
        }
        Iterable filteredAccounts = (Iterable) ((List) currentAccounts);
        Collection names = (Collection) new ArrayList(
                CollectionsKt.collectionSizeOrDefault(filteredAccounts, 10));
        for (Object account : filteredAccounts) {
            names.add(((Position) account).getDetails().getVisibleRoutes());
        }
        this.accountNames = CollectionsKt.toMutableSet(
                (Iterable) CollectionsKt.flatten((Iterable) ((List) names)));
    }
}
