/*
 * Drives an account widget by exposing LiveData flags, badge counts, the account title and one
 * details value for a view to observe. Most values are seeded from ApiManager session state when
 * the object is built. After subscribe() they are refreshed from EventBus events, and onDetach()
 * stops that. Click handlers either call MainRouter or open a choice dialog that link events can
 * later dismiss. The details value comes from widgetType and AccountInfoBuilder, and is only
 * produced after a StatusEmpty or AccountHolder event.
 */
package com.lorrerel.view.main.account2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager.AlertDialogs
import com.lorrerel.core.ui.DialogState
import com.lorrerel.core.symbolinfo.AccountDetailsValue
import com.lorrerel.core.symbolinfo.AccountField
import com.lorrerel.core.symbolinfo.AccountInfoBuilder
import com.lorrerel.core.symbolinfo.InfoMakerText
import com.lorrerel.core.menu.MenuItem
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.AccountPayload
import com.lorrerel.profinanceapi.model.CodePayload
import com.lorrerel.profinanceapi.model.EmptyHolder
import com.lorrerel.profinanceapi.model.EmptyMessage
import com.lorrerel.profinanceapi.model.LinkHolder
import com.lorrerel.profinanceapi.model.LinkRef
import com.lorrerel.profinanceapi.model.StatusCode
import com.lorrerel.profinanceapi.model.StatusEmpty
import com.lorrerel.profinanceapi.types.AccountType
import com.lorrerel.profinanceapi.types.InstrumentType
import com.lorrerel.profinanceapi.types.MenuSection
import com.lorrerel.utils.extension.singleItemOrNull
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.view.dialogs.DialogHost
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.main.account.AccountFieldLayout
import com.lorrerel.view.main.menu.MenuPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class AccountWidgetViewModel(
    private val router: MainRouter,
    private val accountDetailsFields: AccountFieldLayout,
    private val menuPresenter: MenuPresenter,
    private val accountInfoMaker: AccountInfoBuilder
) : ViewModel() {

    /**
     * Holds every EventBus subscription made by subscribe(). Each call to subscribe() adds a full
     * new set, and clear() in onDetach removes them all while leaving the container usable.
     */
    private val composite = CompositeDisposable()
    /**
     * Weak handle to the last dialog opened by onAccountMenuClick. It is null until the menu is
     * first opened, and get() yields null once the dialog is collected, so the dismiss calls do
     * nothing in either case.
     */
    private var activityRef: WeakReference<DialogHost>? = null
    /**
     * The field shown in widget. It is picked once at construction and again on every
     * AccountHolder event.
     */
    private var widgetType = chooseDefaultWidgetType()

    private val _enabled = MutableLiveData(true)
    /**
     * The JvmName annotations give Java callers getter names that differ from the Kotlin property
     * names, so both sets of names refer to the same LiveData.
     */
    @get:JvmName("getAccountWidgetEnabled")
    val enabled: LiveData<Boolean> = _enabled

    private val _accountType = MutableLiveData(AccountType.NONE)
    val accountType: LiveData<AccountType> = _accountType

    private val _title = MutableLiveData("")
    @get:JvmName("getAccountName")
    val title: LiveData<String> = _title

    private val _status = MutableLiveData(InstrumentType.NONE)
    @get:JvmName("getInstrumentType")
    val status: LiveData<InstrumentType> = _status

    /**
     * Seeded once from the session; a null position or null details yields false. After
     * construction it is not updated by any code here.
     */
    private val _options = MutableLiveData(
        ApiManager.INSTANCE.sessionManager.account.position?.details?.isNotifications ?: false
    )
    @get:JvmName("getNotificationsVisible")
    val options: LiveData<Boolean> = _options

    private val _withdraw = MutableLiveData(
        ApiManager.INSTANCE.sessionManager.account.position?.details?.isMarketSignalsOnly ?: false
    )
    @get:JvmName("getIdeasVisible")
    val withdraw: LiveData<Boolean> = _withdraw

    /**
     * True when the presenter currently has at least one investing item, for example an empty list
     * gives false.
     */
    private val _items = MutableLiveData(menuPresenter.getInvestingItems().isNotEmpty())
    @get:JvmName("getAccountMenuVisible")
    val items: LiveData<Boolean> = _items

    private val _video = MutableLiveData(
        ApiManager.INSTANCE.sessionManager.account.position?.details?.isVideo ?: false
    )
    @get:JvmName("getYoutubeVisible")
    val video: LiveData<Boolean> = _video

    private val _notificationCount = MutableLiveData(ApiManager.INSTANCE.sessionManager.tradingIdeasBox.activeCount)
    @get:JvmName("getIdeasBadgeCount")
    val notificationCount: LiveData<Int> = _notificationCount

    /**
     * Counts the order states flagged unread. For example, three states with one unread gives 1.
     * The EmptyMessage handler repeats this same count.
     */
    private val _itemCount = MutableLiveData(ApiManager.INSTANCE.sessionManager.settings.orderStates.values.count { it.isUnread })
    @get:JvmName("getNotificationsBadgeCount")
    val itemCount: LiveData<Int> = _itemCount

    private val _pendingItems = MutableLiveData(
        ApiManager.INSTANCE.sessionManager.externalLinkBox.externalLinks.any { it.isLiveNow }
    )
    @get:JvmName("getYoutubeStreaming")
    val pendingItems: LiveData<Boolean> = _pendingItems

    /**
     * Stays null until the first launchWidgetUpdate runs.
     */
    private val _widget = MutableLiveData<AccountDetailsValue?>(null)
    @get:JvmName("getAccountDetails")
    val widget: LiveData<AccountDetailsValue?> = _widget

    @JvmName("disposeSubscriptions")
    fun onDetach() {
        // clear() rather than dispose() lets a later subscribe() add new subscriptions again.
        composite.clear()
    }

    fun refreshAccountState() {
        // Reads from accountBox, while the lines after it read from AppSettings currentAccount.
        val position = ApiManager.INSTANCE.sessionManager.accountBox.accounts.singleItemOrNull()
        // Enabled is the inverse of isDisplayResults. If isDisplayResults is true, enabled becomes
        // false; a missing position or missing details counts as false, so enabled becomes true.
        _enabled.value = !(position?.details?.isDisplayResults ?: false)
        _title.value = AppSettings.FeatureFlags.accountSettings.currentAccount.symbolName
        _accountType.value = AppSettings.FeatureFlags.accountSettings.currentAccount.kind
        _status.value = AppSettings.FeatureFlags.accountSettings.currentAccount.status
    }

    @JvmName("showAccountMenu")
    fun onAccountMenuClick() {
        val data = menuPresenter.getInvestingItems()
        // Each click replaces the stored reference, so only the newest dialog can be dismissed by
        // link events.
        activityRef = WeakReference(
            AlertDialogs.createChoiceItem<MenuItem> {
                initState { DialogState.ACCOUNT_MENU }
                itemsTitle { data.map { it.label } }
                itemsValue { data }
                // Items whose isEnabled is false are still listed, but they are passed as
                // disabled.
                disabledItems { data.filter { !it.isEnabled } }
                onItemClick { menuPresenter.onMenuClick(it) }
            }
        )
    }

    /**
     * These handlers only forward to the router and change no state in this class.
     */
    @JvmName("openAccountSettings")
    fun onSettingsClick() = router.openIdeas()

    @JvmName("openDeposit")
    fun onDepositClick() = router.openIdeasDetail()

    @JvmName("openAccountDetails")
    fun onAccountClick() = router.openAccount()

    @JvmName("openWithdraw")
    fun onWithdrawClick() = router.openActiveTradingYoutube()

    @JvmName("showChoiceMenu")
    fun onChoiceMenu() {
        // Re-reads the presenter's current items without asking it to refresh, unlike the
        // StatusCode handler.
        _items.value = menuPresenter.getInvestingItems().isNotEmpty()
    }

    @JvmName("subscribeToEvents")
    fun subscribe() {
        // Every handler moves to the main thread because LiveData.value may only be set there.
        composite.add(
            EventBus.instance.eventsOfType(EmptyHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { launchVideoUpdate() }
        )
        composite.add(
            EventBus.instance.eventsOfType(LinkRef::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    launchVideoUpdate()
                    // Dismisses the open account menu only for links whose clientTab is ACCOUNT.
                    if (it.link.clientTab == MenuSection.ACCOUNT) activityRef?.get()?.dismiss()
                }
        )
        composite.add(
            EventBus.instance.eventsOfType(EmptyMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _itemCount.value = ApiManager.INSTANCE.sessionManager.settings.orderStates.values.count { it.isUnread } }
        )
        composite.add(
            EventBus.instance.eventsOfType(LinkHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    launchVideoUpdate()
                    if (it.link.clientTab == MenuSection.ACCOUNT) activityRef?.get()?.dismiss()
                }
        )
        composite.add(
            EventBus.instance.eventsOfType(StatusCode::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The refresh runs first so that the visibility check sees the updated item
                    // list.
                    menuPresenter.refreshInvestingItems()
                    _items.value = menuPresenter.getInvestingItems().isNotEmpty()
                }
        )
        composite.add(
            EventBus.instance.eventsOfType(StatusEmpty::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    launchVideoUpdate()
                    // StatusEmpty is the only event that refreshes both the video flags and the
                    // details value.
                    launchWidgetUpdate()
                }
        )
        composite.add(
            EventBus.instance.eventsOfType(CodePayload::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _notificationCount.value = ApiManager.INSTANCE.sessionManager.tradingIdeasBox.activeCount }
        )
        composite.add(
            EventBus.instance.eventsOfType(AccountHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // widgetType is recomputed before launchWidgetUpdate so the new account's
                    // default field is the one that gets built.
                    widgetType = chooseDefaultWidgetType()
                    refreshAccountState()
                    launchWidgetUpdate()
                }
        )
        composite.add(
            EventBus.instance.eventsOfType(AccountPayload::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { refreshAccountState() }
        )
    }

    private fun chooseDefaultWidgetType(): AccountField {
        // If results are displayed and the account is not MAM, the result is ACC_BALANCE.
        // Otherwise the resource string is parsed into a field. If parsing gives null, the first
        // field that has data is used, and if there is none, PROJECTED_BALANCE.
        if (AppSettings.FeatureFlags.accountSettings.currentAccount.details.isDisplayResults &&
            !AppSettings.FeatureFlags.accountSettings.currentAccount.isMam
        )
            return AccountField.ACC_BALANCE
        return AccountField.Companion.fromString(
            StringResources.getString(R.string.default_account_widget_info_data)
        ) ?: getNextAccountDetailsFieldType()
            ?: AccountField.PROJECTED_BALANCE
    }

    // First field, across all groups, for which the current account has data.
    private fun getNextAccountDetailsFieldType(): AccountField? {
        val position = AppSettings.FeatureFlags.accountSettings.currentAccount
        val metrics = AppSettings.FeatureFlags.accountSettings.currentAsset
        // isExtRisk selects customGroups instead of standardGroups.
        val allFields =
            if (position.details.isExtRisk) accountDetailsFields.customGroups
            else accountDetailsFields.standardGroups
        // flatMap builds the whole list before firstOrNull, so buildForField runs for every field
        // in every group, not just until the first match. Groups are visited in map iteration
        // order.
        return allFields
            .flatMap { group ->
                group.value.map { field ->
                    field.takeIf { accountInfoMaker.buildForField(it, position, metrics).isNotEmpty() }
                }.filterNotNull()
            }
            .firstOrNull()
    }

    /**
     * viewModelScope ties the coroutine to this ViewModel's lifetime. The body has no suspension
     * points, so it runs as one step.
     */
    private fun launchVideoUpdate() = viewModelScope.launch {
        val position = ApiManager.INSTANCE.sessionManager.account.position
        _video.value = position?.details?.isVideo ?: false
        _pendingItems.value = ApiManager.INSTANCE.sessionManager.externalLinkBox.externalLinks.any { it.isLiveNow }
    }

    private fun launchWidgetUpdate() = viewModelScope.launch {
        val value = accountInfoMaker.buildForField(
            widgetType,
            AppSettings.FeatureFlags.accountSettings.currentAccount,
            AppSettings.FeatureFlags.accountSettings.currentAsset
        )
        // When the builder returns nothing for widgetType, a placeholder is shown instead, made
        // from the field's label string and the no_value_one string.
        _widget.value = value.firstOrNull()
            ?: AccountDetailsValue(
                StringResources.getString(widgetType.strResId),
                listOf(InfoMakerText(StringResources.getString(R.string.no_value_one))), "/", true
            )
    }
}
