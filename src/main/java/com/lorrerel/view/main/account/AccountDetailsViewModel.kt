/*
 * Holds the LiveData behind the account details screen: the list of accounts, the selected
 * account's assets, a summary card, grouped field rows and the account's kind and status. Every
 * builder reads the shared current account and asset from
 * AppSettings.FeatureFlags.accountSettings, and the account list also reads the session's account
 * box from ApiManager. The public actions write that shared selection first and then rebuild the
 * LiveData that depend on it. subscribeEvents ties EventBus events to the same rebuilds on the
 * main thread, clearDisposables drops those subscriptions, and refreshAll rebuilds everything at
 * once.
 */
package com.lorrerel.view.main.account

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.model.SingleKeyItem
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.symbolinfo.AccountField
import com.lorrerel.core.symbolinfo.AccountInfoBuilder
import com.lorrerel.core.symbolinfo.AccountSection
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.AccountPayload
import com.lorrerel.profinanceapi.model.StatusEmpty
import com.lorrerel.profinanceapi.model2.AccountMetrics
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.types.AccountType
import com.lorrerel.profinanceapi.types.CoverageLevel
import com.lorrerel.profinanceapi.types.InstrumentType
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt
import com.lorrerel.utils.extension.formatNumber
import com.lorrerel.utils.extension.signColor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountDetailsViewModel(
    private val context: Context,
    private val accountDetailsFields: AccountFieldLayout,
    private val accountInfoMaker: AccountInfoBuilder
) : ViewModel() {
    /**
     * Collects the EventBus subscriptions made in subscribeEvents; clear() disposes them but
     * leaves the container usable, so subscribeEvents can be called again afterwards.
     */
    private val disposables = CompositeDisposable()

    /**
     * Header and field rows from buildItemsList, unlike accountItems below, which holds one entry
     * per account.
     */
    private val accountsMutable = MutableLiveData<List<AccountRow>>(emptyList())
    val accounts: LiveData<List<AccountRow>> = accountsMutable
    private val accountItemsMutable = MutableLiveData<List<AccountItem>>(emptyList())
    val accountItems: LiveData<List<AccountItem>> = accountItemsMutable
    private val assetsMutable = MutableLiveData<List<AccountAssetItem>>(emptyList())
    val assets: LiveData<List<AccountAssetItem>> = assetsMutable
    /**
     * Stays null whenever the card must be hidden, either because of the account's display mode or
     * because required fields are missing from the layout.
     */
    private val accountCardMutable = MutableLiveData<AccountCardInfo?>(null)
    val accountCard: LiveData<AccountCardInfo?> = accountCardMutable
    private val multiAccountMutable = MutableLiveData(false)
    val multiAccount: LiveData<Boolean> = multiAccountMutable
    private val accountTypeMutable = MutableLiveData(AccountType.NONE)
    val accountType: LiveData<AccountType> = accountTypeMutable
    private val tradingStatusMutable = MutableLiveData(InstrumentType.NONE)
    val tradingStatus: LiveData<InstrumentType> = tradingStatusMutable

    // The account card needs all three of its fields among the general fields.
    private val hasRequiredFieldsLazy = lazy {
        // Only standardGroups is checked, not customGroups, and lazy evaluates this once, so the
        // answer is fixed for the ViewModel's lifetime.
        val fields = accountDetailsFields.standardGroups.values.flatten()
        fields.toSet().let {
            it.contains(AccountField.PROJECTED_BALANCE)
                    && it.contains(AccountField.AVAILABLE_FUNDS)
                    && it.contains(AccountField.OPEN_NET_P_L)
        }
    }

    /**
     * The collapsed flag is stored on the section object itself, so the rebuilt row list and later
     * rebuilds pick it up.
     */
    fun toggleGroup(group: AccountSection) {
        group.isCollapsed = !group.isCollapsed
        updateItemsList()
    }

    /**
     * The account is stored before rebuilding so the active flags and the asset list are computed
     * against the new selection.
     */
    fun selectAccount(account: Position) {
        AppSettings.FeatureFlags.accountSettings.currentAccount = account
        updateAccounts()
        updateAccountAssets()
    }

    /**
     * Only the asset list depends on the selected asset's tier here, so nothing else is rebuilt.
     */
    fun selectAsset(asset: AccountMetrics) {
        AppSettings.FeatureFlags.accountSettings.currentAsset = asset
        updateAccountAssets()
    }

    /**
     * Stores the flag only; the interactive flags in accountItems change the next time
     * updateAccounts runs.
     */
    fun setMultiAccountEnabled(enabled: Boolean) {
        AppSettings.FeatureFlags.accountSettings.isLinkAccount = enabled
    }

    fun refreshAll() {
        updateAccounts()
        updateAccountAssets()
        updateAccountCardInfo()
        updateItemsList()
        applyStatusFields()
    }

    /**
     * Call once per subscription cycle, because each call adds another three subscriptions.
     * StatusEmpty rebuilds the card and rows, AccountHolder also refreshes kind and status, and
     * AccountPayload refreshes only kind and status. observeOn moves every handler to the main
     * thread, where LiveData values may be set directly.
     */
    fun subscribeEvents() {
        disposables.add(EventBus.INSTANCE.eventsOfType(StatusEmpty::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateAccountCardInfo()
                updateItemsList()
            })
        disposables.add(EventBus.INSTANCE.eventsOfType(AccountHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateAccountCardInfo()
                updateItemsList()
                applyStatusFields()
            })
        disposables.add(EventBus.INSTANCE.eventsOfType(AccountPayload::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                applyStatusFields()
            })
    }

    fun clearDisposables() {
        disposables.clear()
    }

    private fun checkRequiredFields(): Boolean = hasRequiredFieldsLazy.value

    private fun applyStatusFields() {
        // Both values are read from the stored current account, so they follow selectAccount only
        // once this method runs again.
        accountTypeMutable.value = AppSettings.FeatureFlags.accountSettings.currentAccount.kind
        tradingStatusMutable.value = AppSettings.FeatureFlags.accountSettings.currentAccount.status
    }

    /**
     * viewModelScope launches on the main dispatcher, so the direct value assignments below run on
     * the main thread.
     */
    private fun updateAccounts() = viewModelScope.launch {
        val items = ApiManager.INSTANCE.sessionManager.accountBox.accounts
            .sortedBy { it.symbolName }
            .map { position ->
                val active = position.symbolId == AppSettings.FeatureFlags.accountSettings.currentAccount.symbolId
                // Only the active row can be interactive, and only when linking is enabled in
                // settings or the session's active account is a linked workspace. A missing active
                // account or details counts as not linked.
                val interactive = active && (
                        AppSettings.FeatureFlags.accountSettings.isLinkAccount
                                || ApiManager.INSTANCE.sessionManager.accountBox.activeAccount.let { account ->
                            account?.details?.let { it.isAccountLinkedWorkspace } ?: false
                        })
                AccountItem(position, active, interactive)
            }
        accountItemsMutable.value = items
        // Example: three accounts with an active account whose details say not linked gives true;
        // the same with a linked workspace, a single account, or no active account gives false.
        multiAccountMutable.value = (ApiManager.INSTANCE.sessionManager.accountBox.activeAccount
            ?.let { it.details?.let { !it.isAccountLinkedWorkspace } ?: false } ?: false) && items.size > 1
    }

    private fun updateAccountAssets() = viewModelScope.launch {
        // Groups without a position are dropped before sorting by the position's currency. Every
        // remaining group whose tier equals the current asset's tier is marked selected, so more
        // than one can be marked.
        val assets = AppSettings.FeatureFlags.accountSettings.currentAccount.accountGroups.values
            .filter { it.position != null }
            .sortedBy { it.position?.currency }
            .map { metrics ->
                AccountAssetItem(metrics, metrics.tier == AppSettings.FeatureFlags.accountSettings.currentAsset.tier)
            }
        assetsMutable.value = assets
    }

    private fun updateAccountCardInfo() = viewModelScope.launch {
        // This is the exact negation of the first branch in buildItemsList. When that branch shows
        // only the balance, the card is hidden, and otherwise the card is shown.
        val showInfo = !AppSettings.FeatureFlags.accountSettings.currentAccount.details.isDisplayResults ||
                AppSettings.FeatureFlags.accountSettings.currentAccount.isMam
        accountCardMutable.value = if (checkRequiredFields() && showInfo) {
            val precision = AppSettings.FeatureFlags.accountSettings.currentAsset.precision
            val projectedBalance = AppSettings.FeatureFlags.accountSettings.currentAsset.totalValue
            val openNetPl = AppSettings.FeatureFlags.accountSettings.currentAsset.equityTotal
            val availableFunds = AppSettings.FeatureFlags.accountSettings.currentAsset.freeMargin
            // Stays 0 unless formatNumber invokes the callback; when it does, the value's
            // comparison with 0.0 gives a negative, zero or positive result that the card uses as
            // the sign.
            var returnPercentColor = 0
            val returnPercent = AppSettings.FeatureFlags.accountSettings.currentAccount.computeReturnPercentValue().formatNumber(
                2
            ) {
                returnPercentColor = it.compareTo(0.0)
            }
            // Each of the three amounts is formatted to the asset's precision, passed through
            // formatForPosition at SIMPLE coverage, and colored by its sign.
            AccountCardInfo(
                SingleKeyItem().apply {
                    key = StringResources.getString(R.string.projected_balance)
                    value = projectedBalance.formatNumber(precision)
                        .let { CurrencyFormatKt.formatForPosition(it, AppSettings.FeatureFlags.accountSettings.currentAsset, CoverageLevel.SIMPLE) }
                    setColorValue(projectedBalance.signColor(context))
                },
                SingleKeyItem().apply {
                    key = StringResources.getString(R.string.acc_open_net_pl)
                    value = openNetPl.formatNumber(precision)
                        .let { CurrencyFormatKt.formatForPosition(it, AppSettings.FeatureFlags.accountSettings.currentAsset, CoverageLevel.SIMPLE) }
                    setColorValue(openNetPl.signColor(context))
                },
                SingleKeyItem().apply {
                    key = StringResources.getString(R.string.acc_available_funds)
                    value = availableFunds.formatNumber(precision)
                        .let { CurrencyFormatKt.formatForPosition(it, AppSettings.FeatureFlags.accountSettings.currentAsset, CoverageLevel.SIMPLE) }
                    setColorValue(availableFunds.signColor(context))
                },
                returnPercent,
                returnPercentColor
            )
        } else {
            null
        }
    }

    /**
     * Dispatchers.Main is named explicitly so buildItemsList reads the settings and builds rows on
     * the main thread.
     */
    private fun updateItemsList() = viewModelScope.launch(Dispatchers.Main) {
        accountsMutable.value = buildItemsList()
    }

    @Suppress("ComplexMethod")
    private fun buildItemsList(): List<AccountRow> {
        val account = AppSettings.FeatureFlags.accountSettings.currentAccount
        val asset = AppSettings.FeatureFlags.accountSettings.currentAsset
        val rows = mutableListOf<AccountRow>()
        // Non-MAM accounts that display results get just the balance header and the first row the
        // builder returns for ACC_BALANCE, so the builder must return at least one row for it.
        if (AppSettings.FeatureFlags.accountSettings.currentAccount.details.isDisplayResults &&
            !AppSettings.FeatureFlags.accountSettings.currentAccount.isMam
        ) {
            val balanceField = AccountField.ACC_BALANCE
            rows += listOf(
                AccountRow.AccountHeaderRow(balanceField.group, balanceField.group.isCollapsed),
                AccountRow.AccountInfoRow(accountInfoMaker.buildForField(balanceField, account, asset).first())
            )
        } else if (account.details.isExtRisk) {
            // A group whose fields build no rows gets no header at all. A collapsed group keeps
            // its header but loses its rows: two fields building three rows give one row when
            // collapsed and four when expanded.
            accountDetailsFields.customGroups.forEach { (group, fields) ->
                val fieldRows = fields.map { accountInfoMaker.buildForField(it, account, asset) }
                    .flatten()
                    .map { AccountRow.AccountInfoRow(it) }
                    .ifEmpty { null }
                if (fieldRows != null) {
                    rows.add(AccountRow.AccountHeaderRow(group, group.isCollapsed))
                }
                rows.addAll((if (!group.isCollapsed) fieldRows else null) ?: emptyList())
            }
        } else {
            // Same header and collapse rules as the custom groups above, applied to the standard
            // layout used by all other accounts.
            accountDetailsFields.standardGroups.forEach { (group, fields) ->
                val fieldRows = fields.map { accountInfoMaker.buildForField(it, account, asset) }
                    .flatten()
                    .map { AccountRow.AccountInfoRow(it) }
                    .ifEmpty { null }
                if (fieldRows != null) {
                    rows.add(AccountRow.AccountHeaderRow(group, group.isCollapsed))
                }
                rows.addAll((if (!group.isCollapsed) fieldRows else null) ?: emptyList())
            }
        }
        return rows
    }
}
