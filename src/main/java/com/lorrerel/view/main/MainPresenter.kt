package com.lorrerel.view.main

import android.content.Context
import android.os.Handler
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.logging.AppLogger
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.watchlist.WatchlistManager
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.ui.DialogState
import com.lorrerel.core.model.DefaultSingleton
import com.lorrerel.core.model.EventItemWrapper
import com.lorrerel.core.model.FlagWrapper
import com.lorrerel.core.model.NotificationMessage
import com.lorrerel.core.model.SettingsHolder
import com.lorrerel.core.ui.event.UserInfoChanged
import com.lorrerel.core.menu.MenuItem
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.app.connection.ConnectionManager
import com.lorrerel.profinanceapi.types.ErrorCode
import com.lorrerel.profinanceapi.models.enums.NotificationType
import com.lorrerel.profinanceapi.types.TradeRestriction
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.AccountMessage
import com.lorrerel.profinanceapi.models.messages.AccountUpdate
import com.lorrerel.profinanceapi.model.AlertError
import com.lorrerel.profinanceapi.model.AlertPayload
import com.lorrerel.profinanceapi.model.AlertWarning
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.EmptyMessage
import com.lorrerel.profinanceapi.model.ItemPayload
import com.lorrerel.profinanceapi.models.messages.MenuDataMessage
import com.lorrerel.profinanceapi.models.messages.NotificationHolder
import com.lorrerel.profinanceapi.model.NotificationWrapper
import com.lorrerel.profinanceapi.model.OrderCancel
import com.lorrerel.profinanceapi.models.messages.PositionMessage
import com.lorrerel.profinanceapi.model.PositionWrapper
import com.lorrerel.profinanceapi.model.RejectPayload
import com.lorrerel.profinanceapi.model.StatusDisconnected
import com.lorrerel.profinanceapi.model.StatusHolder
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.protocol.messages.TextMessage
import com.lorrerel.utils.ThreadUtils
import com.lorrerel.utils.extension.toDisplayText
import com.lorrerel.utils.extension.toErrorMessage
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.panel.AppType
import com.lorrerel.utils.permission.PermissionChecker
import com.lorrerel.view.main.menu.MenuPresenter
import com.lorrerel.view.main.sync.DataSync
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val context: Context,
    private val router: MainRouter,
    private val menuPresenter: MenuPresenter
) : BasePresenter<MainContractView>() {

    override fun attachView(view: MainContractView) {
        super.attachView(view)
        WatchlistManager.reload()
        registerPushToken()

        // Must be set before the permission alert below, which is created through DialogManager.
        DialogManager.setActivity(view.getHostActivity().weakReference())
        router.attach(view.getFragmentActivity(), view.getFragmentActivity().supportFragmentManager)
        AppLogger.start()

        launch { MainStartup.load() }

        // The alert's positive action resets the menu and app mode.
        if (PermissionChecker.shouldShowWarning(context)) {
            DialogManager.createAlert {
                message { }
                onPositive { resetMenuAndMode() }
            }
        }
    }

    private fun registerPushToken() {
        if (isPlayServicesAvailable()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                onPushTokenReceived(task)
            }
        }
    }

    private fun onPushTokenReceived(task: Task<String>){
        // A failed token request is ignored and any earlier saved token stays as it is.
        if (!task.isSuccessful)
            return
        val result: String = task.result
        AppSettings.setPushToken(result)
    }

    private fun isPlayServicesAvailable(): Boolean {
        // Any result other than SUCCESS, including states the user could resolve, counts as
        // unavailable, and the push token is then never requested.
        return when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)) {
            ConnectionResult.SUCCESS -> true
            else -> {
                AppLogger.warning(javaClass.name, "No Google play services")
                false
            }
        }
    }

    override fun detachView() {
        // The logger stops before the base presenter releases the view.
        AppLogger.stop()
        super.detachView()
    }

    fun getRouter(): MainRouter {
        return router
    }

    fun getMenuPresenter(): MenuPresenter {
        return menuPresenter
    }

    fun updateViewForAppType() {
        // Both portfolio app types get portfolio tabs; every other app type gets trading tabs.
        if (AppSettings.getAppType() != AppType.TRADING_PORTFOLIO_APP && AppSettings.getAppType() != AppType.INVESTING_PORTFOLIO_APP)
            view?.showTradingTabs()
        else view?.showPortfolioTabs()
    }

    fun showMenu(menu: MenuItem) {
        menuPresenter.showMenu(menu)
        view?.showMenu()
    }

    fun goBack() {
        router.goBack()
    }

    fun resetMenuAndMode() {
        loadMenu()
        resetAppMode()
    }

    private fun resetAppMode(): Boolean {
        val appType = AppSettings.getAppType()
        // Booleans joined with `and` do not short-circuit, so the pending flag is read even when
        // the app type does not match. Only the flag for the current app type is cleared.
        if ((appType == AppType.TRADING_APP) and AppSettings.isTradingOnboardingPending()) {
            AppSettings.setTradingOnboardingPending(false)
        } else if ((appType == AppType.INVESTING_PORTFOLIO_APP || appType == AppType.TRADING_PORTFOLIO_APP) and AppSettings.isPortfolioOnboardingPending()) {
            AppSettings.setPortfolioOnboardingPending(false)
        } else {
            // Nothing was pending, so no navigation happens.
            return false
        }
        // Reached only after clearing a pending onboarding flag, so each flag leads to at most one
        // return to the start screen.
        router.navigateToStart()
        return true
    }

    private fun loadMenu() {
        kotlin.collections.CollectionsKt.j(menuPresenter.getMenuItems())?.apply {
            action.invoke()
            this@MainPresenter.view?.openMenuItem(this)
        }
        view?.showMenu()
    }


    private var lastSessionEvent: TypedMessage? = null
    private val disposables = CompositeDisposable()

    @Synchronized
    fun flushPendingEvents() {
        // Drains the three queues in a fixed order: plain messages, then notices, then broker
        // messages, each emptied before the next. Synchronized on the presenter so two drains
        // cannot remove from the same queue at once. Every queued element is cast to TextMessage,
        // so any other type throws here.
        while (ApiManager.getSessionManager().getMessageQueues().getMessages().isNotEmpty()){
            // Cleared only when at least one queued message becomes a dialog. With all three
            // queues empty, isIdle keeps its value.
            isIdle = false
            val message = ApiManager.getSessionManager().getMessageQueues().getMessages().remove() as TextMessage
            DialogManager.createMessageAlert { MainPresenterBrokerMessage(message, this@MainPresenter) }
        }
        while (ApiManager.getSessionManager().getMessageQueues().getNotices().isNotEmpty()){
            isIdle = false
            val message = ApiManager.getSessionManager().getMessageQueues().getNotices().remove() as TextMessage
            DialogManager.createMessageAlert { BrokerMessageConfigurator(message, this@MainPresenter) }
        }
        while (ApiManager.getSessionManager().getMessageQueues().getBrokerMessages().isNotEmpty()){
            isIdle = false
            val message = ApiManager.getSessionManager().getMessageQueues().getBrokerMessages().remove() as TextMessage
            DialogManager.createMessageAlert { BrokerMessageConfigurer(message, this@MainPresenter) }
        }
    }

    /**
     * A Handler built without a looper binds to the creating thread's looper, so the presenter
     * must be created on a looper thread.
     */
    private var handler = Handler()
    /**
     * Re-checks the keep-alive conditions when it fires, because they can change during the delay.
     * If keep-alive was switched off meanwhile, no timeout dialog appears.
     */
    private var keepAliveRunnable = Runnable {
        if (ApiManager.getConnectionManager().isKeepAliveEnabled() && ApiManager.getConnectionManager().getKeepAliveInterval() > 0 && !AppSettings.isKeepAliveDisabled()) {
            DialogManager.createTimeoutAlert { SessionTimeoutConfigurator(this@MainPresenter) }
        }
    }

    fun scheduleKeepAlive() {
        // Removing first keeps at most one pending runnable, so each call restarts the countdown.
        // For example, an interval of 30000 shows the timeout dialog 30 s after the latest call
        // unless cancelled.
        handler.removeCallbacks(keepAliveRunnable)
        // A zero or negative interval schedules nothing, leaving any earlier callback removed.
        if (ApiManager.getConnectionManager().isKeepAliveEnabled() && ApiManager.getConnectionManager().getKeepAliveInterval() > 0 && !AppSettings.isKeepAliveDisabled())
            handler.postDelayed(keepAliveRunnable, ApiManager.getConnectionManager().getKeepAliveInterval())
    }

    fun cancelKeepAlive() {
        handler.removeCallbacks(keepAliveRunnable)
    }

    fun refreshMenu() {
        menuPresenter.refreshMenus()
        view?.showMenu()
    }

    fun disableKeepSession() {
        keepSession = false
    }

    private var keepSession = true
    fun clearSubscriptions() {
        disposables.b()
        // The connection is dropped on teardown unless disableKeepSession was called first.
        if (keepSession) {
            ApiManager.getConnectionManager().disconnect()
        }
    }

    fun subscribeToEvents() {
        view?.showMenu()
        refreshMenu()

        // All subscriptions are registered before the state check and notifyReady below, so events
        // emitted in response to them are not missed.
        disposables.apply {
            add(
                EventBus.eventsOfType(AccountMessage::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        refreshMenu()
                        DialogManager.dismiss(DialogState.ACCOUNT_MENU)
                    }
            )
            add(
                EventBus.eventsOfType(AccountUpdate::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        refreshMenu()
                        DialogManager.dismiss(DialogState.ACCOUNT_MENU)
                    }
            )
            add(
                EventBus.eventsOfType(AccountHolder::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        getMenuPresenter().refreshMenus()
                        // Must run before account is overwritten: handleAccountChange compares the
                        // new account against the previous one held in account.
                        handleAccountChange(it.account)
                        account = AppSettings.getUserSession().account
                    }
            )
            add(
                EventBus.eventsOfType(ItemPayload::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.showMenu() }
            )
            add(
                EventBus.eventsOfType(PositionMessage::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.showMenu() }
            )
            add(
                EventBus.eventsOfType(PositionWrapper::class.java)
                    .b(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.showMenu() }
            )
            add(
                EventBus.eventsOfType(OrderCancel::class.java)
                    .b(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.showMenu() }
            )
            add(
                EventBus.eventsOfType(NotificationWrapper::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.showMenu() }
            )

            add(
                EventBus.eventsOfType(EmptyMessage::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.showMenu() }
            )
            add(
                EventBus.eventsOfType(AlertWarning::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.showMenu() }
            )
            add(
                EventBus.eventsOfType(AlertError::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.showMenu() }
            )
            add(
                EventBus.eventsOfType(RejectPayload::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.showRejectMessage(it.message) }
            )
            add(
                EventBus.eventsOfType(StatusDisconnected::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { flushPendingEvents() }
            )
            add(
                EventBus.eventsOfType(TypedMessage::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { sessionEvent ->
                        // A lost connection is kept aside once queued messages have been shown
                        if (sessionEvent.type != ClientEvent.CONNECTION_LOST || isIdle) {
                            handleSessionEvent(sessionEvent)
                        } else {
                            // Only the latest held-back event is kept; a newer one overwrites it.
                            lastSessionEvent = sessionEvent
                        }
                    }
            )
            add(
                EventBus.eventsOfType(StatusHolder::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                    }
            )
            add(
                EventBus.eventsOfType(SettingsHolder::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.setLoading(it.isLoading) }
            )
            add(
                EventBus.eventsOfType(UserInfoChanged::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        view?.showUserInfo(AppSettings.isUserInfoVisible())
                        // takeUnless yields null while user info is visible, so the alert is
                        // created only when it is hidden.
                        DialogManager.takeUnless { AppSettings.isUserInfoVisible() }?.createAlert { }
                    }
            )
            add(
                EventBus.eventsOfType(MenuDataMessage::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Menu data arriving while the menu is closed is dropped rather than
                        // stored.
                        if (getMenuPresenter().isMenuOpen()){
                            getMenuPresenter().updateMenuData(it.data)
                        }
                    }
            )
            add(
                EventBus.eventsOfType(EventItemWrapper::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event ->
                        view?.showAccountStatus(event.item)
                        // REFUSED with the status screen enabled opens the screen only. The alert
                        // branch is reached for REFUSED only when the screen is disabled, and
                        // always for RISK.
                        if ((event.item.restriction == TradeRestriction.TRADING || event.item.restriction == TradeRestriction.REFUSED) && AppSettings.isAccountStatusScreenEnabled()) {
                            getRouter().openAccountStatus(event.item.account, true)
                        } else if ((event.item.restriction == TradeRestriction.REFUSED) or (event.item.restriction == TradeRestriction.RISK)) {
                            DialogManager.createAlert { ErrorAlert(event) }
                        }
                    }
            )

            add(
                EventBus.eventsOfType(AlertPayload::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { payload ->
                        val alert = payload.alert
                        // Only order-placement notifications get the order line appended; every
                        // other type shows its text unchanged.
                        val text = if (alert.type == NotificationType.PLACE_ORDER_NOTIFY) {
                            val orderText = kotlin.collections.CollectionsKt.j(alert.orders)?.toDisplayText()?.let { kotlin.text.StringsKt.b(it, "?") }
                            alert.text + ";\n" + String.format(StringResources.getString(R.string.alerts_order_has_been_send), orderText)
                        } else {
                            alert.text
                        }
                        DialogManager.createNotificationAlert {
                            AlertNotificationConfigurer(text, alert, this@MainPresenter)
                        }
                    }
            )

        }

        when (ApiManager.getConnectionManager().getState()) {
            // READY posts the drain to the UI thread instead of calling it inline, so it runs
            // after this method has finished subscribing.
            ConnectionManager.ConnectionState.READY -> ThreadUtils.runOnUiThreadDelayed(
                1,
                TimeUnit.MILLISECONDS
            ) { flushPendingEvents() }
            ConnectionManager.ConnectionState.NONE -> router.openLogin()
            ConnectionManager.ConnectionState.RECONNECTING -> view?.showNotification(NotificationMessage(StringResources.getString(R.string.main_internet_reconnect), R.drawable.notification_background_reconnect, false))
            else -> {}
        }

        disposables.add(
            EventBus.eventsOfType(FlagWrapper::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // False resumes the session: data flow, suspended flag, keep-alive timer and a
                    // DefaultSingleton broadcast. True asks the user through a confirmation dialog
                    // instead.
                    if (!it.value) {
                        ApiManager.getDataManager().resume()
                        AppSettings.setSessionSuspended(false)
                        scheduleKeepAlive()
                        EventBus.onEvent(DefaultSingleton())
                    } else {
                        if (it.value) {
                            DialogManager.showDialog {
                                ConfirmationConfigurator(
                                    this@MainPresenter
                                )
                            }
                        }
                    }
                }
        )

        ApiManager.getConnectionManager().notifyReady()
    }

    private var isIdle = true
    private fun handleSessionEvent(sessionEvent: TypedMessage) {
        when (sessionEvent.type) {
            ClientEvent.CONNECTION_LOST -> {
                showConnectionError(sessionEvent.payload as? ErrorCode)
            }
            ClientEvent.CONNECTION_RECONNECT -> {
                view?.showNotification(NotificationMessage(StringResources.getString(R.string.main_internet_reconnect), R.drawable.notification_background_reconnect, false))
                view?.showMenu()
            }
            ClientEvent.CONNECTION_END_OF_RECONNECT -> {
                DataSync.resync()
                scheduleKeepAlive()
                view?.showNotification(NotificationMessage(StringResources.getString(R.string.main_internet_connected), R.drawable.notification_background_internet_connect, true))
                view?.showMenu()
            }
            ClientEvent.NOTIFICATION -> {
                val notification = sessionEvent.payload as NotificationHolder
                DialogManager.createAlert {
                    AlertConfigurator(
                        notification
                    )
                }
            }
            ClientEvent.TRADE_ALLOWED -> view?.showMenu()
            ClientEvent.EXPLORE_MODE -> {
                view?.showError(StringResources.getString(R.string.explore_warning_error))
            }
            ClientEvent.BRANDING_UPDATED -> menuPresenter.refreshMenus()
            else -> {}
        }
    }


    private fun showConnectionError(error: ErrorCode?) {
        // The state is set to NONE before the dialog, so later code sees no connection while the
        // error is on screen.
        ApiManager.getConnectionManager().setState(ConnectionManager.ConnectionState.NONE)
        // Falls back to the generic text when no payload was given or it is not an ErrorCode,
        // since as? yields null then.
        val message = error?.toErrorMessage(context) ?: StringResources.getString(
            R.string.ConnectionLost)
        // Earlier dialogs are dismissed so the connection error is the only one left.
        DialogManager.dismissAll()
        DialogManager.createAlert {
            ErrorAlertConfigurator(
                message,
                error,
                this@MainPresenter
            )
        }
    }


    private fun handleAccountChange(newAccount: Position) {
        // State 0 means sub-accounts are enabled in the account rules and the active account has
        // sub-accounts; anything else is 1. Both states read the same current active account, so
        // only the rules flag differs between old and new.
        val oldState = if (account.rules.isSubAccountsEnabled) {
            val activeAccount = ApiManager.getSessionManager().getUserData().getActiveAccount()
            if (activeAccount?.rules?.hasSubAccounts == true)
                0
            else
                1
        } else
            1
        val newState =
            if (newAccount.rules.isSubAccountsEnabled && ApiManager.getSessionManager().getUserData().getActiveAccount()?.rules?.hasSubAccounts == true)
                0 else
                1
        // The menu is rebuilt only when the state flips, not on every account update.
        if (newState != oldState) {
            loadMenu()
        }
    }

    /**
     * Snapshot taken at construction; it is updated after each AccountHolder event and serves as
     * the old account in handleAccountChange.
     */
    private var account = AppSettings.getUserSession().account

    init {
        menuPresenter.setOnUpdateListener { view?.showMenu() }
        // A mode change refreshes the tabs first, then reloads the menu and may navigate to the
        // start screen.
        menuPresenter.setOnModeChangedListener {
            updateViewForAppType()
            resetMenuAndMode()
        }
    }

}
