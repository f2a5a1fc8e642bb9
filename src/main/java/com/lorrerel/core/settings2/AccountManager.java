/*
 * Tracks which account (a Position) and which of its asset groups (an AccountMetrics, keyed by
 * tier) are selected. Both choices are restored from per-user SecurePrefs and checked against the
 * account list held by ApiManager. The constructor must set currentAccount before it calls
 * selectAssetGroup, because that method calls getCurrentAccount, which dereferences
 * currentAccount. The getters re-resolve the cached choices against live API data and pick again
 * when they are gone. setCurrentAccount changes the group through setCurrentAsset, which stores
 * the tier and posts an AccountHolder event on EventBus.
 */
package com.lorrerel.core.settings2;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.utils.panel.AppType;
import com.lorrerel.utils.panel.PreferenceKey;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class AccountManager {

    private boolean linkAccount;
    private Position currentAccount;
    private AccountMetrics currentAsset;

    public AccountManager() {
        Position apiAccount;
        RuleSettings details;
        // True when the stored flag is set, when the app type is INVESTING_APP or
        // INVESTING_PORTFOLIO_APP, or when the API's current account reports a linked workspace;
        // the API state is read only if the earlier checks fail, and the result is not written
        // back.
        linkAccount = SecurePrefs.INSTANCE.getUser(PreferenceKey.IS_LINK_ACCOUNT.getKey(), false).booleanValue() ||
                AppSettings.FeatureFlags.getAppType() == AppType.INVESTING_APP ||
                AppSettings.FeatureFlags.getAppType() == AppType.INVESTING_PORTFOLIO_APP ||
                (apiAccount = ApiManager.INSTANCE.apiSettings().getAccount().getState()) != null &&
                        (details = apiAccount.getDetails()) != null && details.isAccountLinkedWorkspace();
        currentAccount = selectAccount();
        currentAsset = selectAssetGroup();
    }

    public final void setCurrentAccount(@NotNull Position value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Passing the current account again does nothing, so nothing is written or published.
        if (!Intrinsics.areEqual(value, currentAccount)) {
            currentAccount = value;
            SecurePrefs.INSTANCE.putUser(PreferenceKey.CURRENT_ACCOUNT.getKey(), currentAccount.getSymbolId());
            Collection<AccountMetrics> assetAccountGroupSet = currentAccount.getAccountGroups().values();
            Intrinsics.checkNotNullExpressionValue(assetAccountGroupSet, "field.assetAccountGroups.values");
            // Groups are ordered by the currency of each group's quote snapshot; a group with no
            // snapshot has a null key, which compareValues puts before any currency.
            List<AccountMetrics> sortedAccountAssets = CollectionsKt.sortedWith((Iterable) assetAccountGroupSet, (Comparator) new AccountComparator());
            // The lowest-sorted group becomes current, and first throws for an account with no
            // groups; the event fires only if that group differs from the current asset.
            setCurrentAsset((AccountMetrics) kotlin.collections.CollectionsKt.first(sortedAccountAssets));
        }
    }

    public final void setCurrentAsset(@NotNull AccountMetrics value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (!Intrinsics.areEqual(value, currentAsset)) {
            currentAsset = value;
            SecurePrefs.INSTANCE.putUser(PreferenceKey.CURRENT_ASSET.getKey(), currentAsset.getTier());
            // The event carries the account re-resolved from the API list, which may be a
            // different object from the stored field.
            EventBus.INSTANCE.onEvent(new AccountHolder(getCurrentAccount()));
        }
    }

    /**
     * Unlike the two setters above, this writes and publishes even when the value is unchanged.
     */
    public final void setLinkAccount(boolean value) {
        linkAccount = value;
        SecurePrefs.INSTANCE.putUser(PreferenceKey.IS_LINK_ACCOUNT.getKey(), linkAccount);
        EventBus.INSTANCE.onEvent(new AccountHolder(getCurrentAccount()));
    }

    public final boolean isLinkAccount() {
        return linkAccount;
    }

    public final Position getCurrentAccount() {
        // A hit returns the API's object and leaves the field unchanged; only a miss, for an
        // account no longer listed, triggers a new selection, which is then cached.
        Position acc = ApiManager.INSTANCE.apiSettings().getAccounts().findById(currentAccount.getSymbolId());
        if (acc != null) {
            return acc;
        }
        currentAccount = selectAccount();
        return currentAccount;
    }

    public final AccountMetrics getCurrentAsset() {
        AccountMetrics asset = getCurrentAccount().getAccountGroups().get(currentAsset.getTier());
        if (asset != null) {
            return asset;
        }
        currentAsset = selectAssetGroup();
        return currentAsset;
    }

    @NotNull
    private Position selectAccount() {
        List<Position> positions;
        switch (AppSettings.FeatureFlags.getAppType()) {
            case TRADING_APP:
            case INVESTING_APP:
                positions = ApiManager.INSTANCE.apiSettings().getAccounts().getStandardAccounts();
                break;
            case TRADING_PORTFOLIO_APP:
            case INVESTING_PORTFOLIO_APP:
                positions = ApiManager.INSTANCE.apiSettings().getAccounts().getSpecialAccounts();
                break;
            default:
                positions = CollectionsKt.emptyList();
                break;
        }
        // The fallback is the API's current account, or the first listed account when there is
        // none; first throws if the list is empty, which is always the case for an app type not
        // covered by the switch.
        Position apiAccount = ApiManager.INSTANCE.apiSettings().getAccount().getState();
        if (apiAccount == null) {
            apiAccount = (Position) kotlin.collections.CollectionsKt.first(positions);
        }
        // Example: a stored id of 7 with listed ids 3 and 7 returns the account with id 7; a
        // stored id of 9 returns the fallback, which need not be in the list.
        int userAccount = SecurePrefs.INSTANCE.getUser(PreferenceKey.CURRENT_ACCOUNT.getKey(), apiAccount.getSymbolId());
        Position position = null;
        for (Position candidate : positions) {
            if (candidate.getSymbolId() == userAccount) {
                position = candidate;
                break;
            }
        }
        if (position == null) {
            position = apiAccount;
        }
        return position;
    }

    @NotNull
    private AccountMetrics selectAssetGroup() {
        HashMap<Integer, AccountMetrics> assetAccountGroupMap = getCurrentAccount().getAccountGroups();
        // The default tier comes from the first group in the HashMap's iteration order; a stored
        // tier that is not in the map falls back to that same group, and an empty map makes first
        // throw.
        AccountMetrics asset = assetAccountGroupMap.get(SecurePrefs.INSTANCE
                .getUser(PreferenceKey.CURRENT_ASSET.getKey(), CollectionsKt.first(getCurrentAccount().getAccountGroups().values()).getTier()));
        if (asset == null) {
            asset = CollectionsKt.first(getCurrentAccount().getAccountGroups().values());
        }
        Intrinsics.checkNotNullExpressionValue(asset, "currentAccount.assetAcco\u2026ountGroups.values.first()");
        return asset;
    }

    /**
     * Sorts groups by quote currency with nulls first; setCurrentAccount uses it to pick the new
     * group.
     */
    public static final class AccountComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            QuoteSnapshot position = ((AccountMetrics) first).getPosition();
            Comparable comparable = (Comparable) (position != null ? position.getCurrency() : null);
            QuoteSnapshot position2 = ((AccountMetrics) second).getPosition();
            return ComparisonsKt.compareValues(comparable, (Comparable) (position2 != null ? position2.getCurrency() : null));
        }
    }

}
