/*
 * Drives the main screen as an MVP presenter. On attach it points the dialog manager and router at
 * the view's activity, reloads the watchlist, requests a push token when Play Services are present
 * and starts log flushing. subscribeToEvents registers event bus handlers that redraw the menu,
 * show status banners and alerts, open screens and turn session events into dialogs; all of them
 * go into one CompositeDisposable that clearSubscriptions clears. flushPendingEvents shows broker
 * messages queued by the session manager and marks the presenter not idle, so a later connection
 * loss is held in lastSessionEvent. A Handler-posted runnable raises an inactivity dialog after
 * the connection's timeout.
 */
package com.lorrerel.view.main

import android.content.Context
import android.os.Handler
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight as GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus.INSTANCE as EventBus
import com.lorrerel.core.logging.AppLogger.INSTANCE as AppLogger
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.core.settings.AppSettings.INSTANCE as AppSettings
import com.lorrerel.core.watchlist.WatchlistManager.instance as WatchlistManager
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.ui.DialogState
import com.lorrerel.core.model.DefaultSingleton
import com.lorrerel.core.model.EventItemHolder
import com.lorrerel.core.model.EventItemWrapper
import com.lorrerel.core.model.FlagWrapper
import com.lorrerel.core.model.NotificationMessage
import com.lorrerel.core.model.SettingsHolder
import com.lorrerel.core.model.DefaultSingleton as UserInfoChanged
import com.lorrerel.core.menu.MenuItem
import com.lorrerel.profinanceapi.ApiManager.INSTANCE as ApiManager
import com.lorrerel.profinanceapi.app.connection.ConnectionManager
import com.lorrerel.profinanceapi.types.ErrorCode
import com.lorrerel.profinanceapi.types.NotificationType2 as NotificationType
import com.lorrerel.profinanceapi.types.TradeRestriction
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.AccountMessage
import com.lorrerel.profinanceapi.model.StatusPending as AccountUpdate
import com.lorrerel.profinanceapi.model.AlertError
import com.lorrerel.profinanceapi.model.AlertPayload
import com.lorrerel.profinanceapi.model.AlertWarning
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.EmptyMessage
import com.lorrerel.profinanceapi.model.ItemPayload
import com.lorrerel.profinanceapi.model.StatusHolder as MenuDataMessage
import com.lorrerel.profinanceapi.model.NotificationHolder
import com.lorrerel.profinanceapi.model.NotificationWrapper
import com.lorrerel.profinanceapi.model.OrderCancel
import com.lorrerel.profinanceapi.model.PositionPayload as PositionMessage
import com.lorrerel.profinanceapi.model.PositionWrapper
import com.lorrerel.profinanceapi.model.RejectPayload
import com.lorrerel.profinanceapi.model.StatusDisconnected
import com.lorrerel.profinanceapi.model.StatusHolder
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.messages2.TextMessage2 as TextMessage
import com.lorrerel.utils.ThreadUtils
import com.lorrerel.utils.extension.formatConfirmation
import com.lorrerel.utils.extension.toErrorMessage
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.panel.AppType
import com.lorrerel.utils.permission.PermissionChecker
import com.lorrerel.view.main.menu.MenuPresenter
import com.lorrerel.profinanceapi.SessionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The dialog configurators built below are given this presenter itself, so its internal members
 * are reachable from them within the module.
 */
class MainPresenter(
    internal val context: Context,
    internal val router: MainRouter,
    private val menuPresenter: MenuPresenter
) : BasePresenter<MainContractView>() {

    override fun attachView(view: MainContractView) {
        super.attachView(view)
        WatchlistManager.reload()
        registerPushToken()

        // Dialogs are shown on the view's activity, which is passed to DialogManager through
        // weakReference().
        DialogManager.setActivity(view.getFragmentActivity().weakReference())
        // Navigation calls made later, such as navigateToStart, openLogin, openAccountStatus and
        // openChart, go through this router and the fragment manager given here.
        router.attach(view.getFragmentActivity(), view.getFragmentActivity().supportFragmentManager)
        AppLogger.startFlushTimer()

        // launch does not block, so attachView carries on before attachTask finishes.
        launch { attachTask() }

        // The alert only appears when PermissionChecker reports that a warning is due. Pressing OK
        // runs resetMenuAndMode, which needs the view attached above.
        if (PermissionChecker.shouldShowWarning(context)) {
            DialogManager.createAlert {
                message { StringResources.getString(R.string.notifications_disabled_warning) }
                onOk { resetMenuAndMode() }
            }
        }
    }

    /**
     * The token arrives asynchronously, and the result is handled in onPushTokenReceived whenever
     * the task completes.
     */
    private fun registerPushToken() {
        if (isPlayServicesAvailable()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                onPushTokenReceived(task)
            }
        }
    }

    /**
     * A failed task or a null result returns early and leaves the stored push token unchanged.
     */
    private fun onPushTokenReceived(task: Task<String>){
        if (!task.isSuccessful)
            return
        val result: String = task.result ?: return
        // This call names the settings class by its full name, not by the AppSettings alias, which
        // stands for its INSTANCE.
        com.lorrerel.core.settings.AppSettings.setPushToken(result)
    }

    /**
     * Only ConnectionResult.SUCCESS counts as available. Any other result code is logged and
     * returns false, so no token is requested.
     */
    private fun isPlayServicesAvailable(): Boolean {
        return when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)) {
            ConnectionResult.SUCCESS -> true
            else -> {
                AppLogger.logInfo(javaClass.name, "No Google play services")
                false
            }
        }
    }

    /**
     * Stops the flush timer that attachView started, before the base class detaches the view.
     */
    override fun detachView() {
        AppLogger.stopFlushTimer()
        super.detachView()
    }

    fun getRouter(): MainRouter {
        return router
    }

    fun getMenuPresenter(): MenuPresenter {
        return menuPresenter
    }

    fun updateViewForAppType() {
        // Only the two portfolio app types get the portfolio account info. Every other type,
        // including TRADING_APP, gets showAccountInfo.
        if (AppSettings.getAppType() != AppType.TRADING_PORTFOLIO_APP && AppSettings.getAppType() != AppType.INVESTING_PORTFOLIO_APP)
            view?.showAccountInfo()
        else view?.showPortfolioAccountInfo()
    }

    fun showMenu(menu: MenuItem) {
        menuPresenter.onMenuClick(menu)
        view?.showMenu()
    }

    fun goBack() {
        router.goBack()
    }

    fun resetMenuAndMode() {
        loadMenu()
        resetAppMode()
    }

    /**
     * Clears the onboarding flag that matches the app type, then navigates to start. Because `and`
     * does not short-circuit, isOnboard() is read even for non-trading types. Example: TRADING_APP
     * with isOnboard true clears the flag, calls navigateToStart and returns true. TRADING_APP
     * with the flag already false matches neither branch, so it returns false and does not
     * navigate.
     */
    private fun resetAppMode(): Boolean {
        val appType = AppSettings.getAppType()
        if ((appType == AppType.TRADING_APP) and AppSettings.isOnboard()) {
            AppSettings.setOnboard(false)
        } else if ((appType == AppType.INVESTING_PORTFOLIO_APP || appType == AppType.TRADING_PORTFOLIO_APP) and AppSettings.isPortfolioOnboard()) {
            AppSettings.setPortfolioOnboard(false)
        } else {
            return false
        }
        router.navigateToStart()
        return true
    }

    /**
     * Runs the first menu item's action and shows that item as selected. With an empty item list
     * only showMenu runs.
     */
    private fun loadMenu() {
        menuPresenter.getMenuItems().firstOrNull()?.apply {
            action.invoke()
            this@MainPresenter.view?.showMenuItem(this)
        }
        view?.showMenu()
    }


    /**
     * Holds a CONNECTION_LOST event that arrived while isIdle was false, instead of forwarding it.
     */
    internal var lastSessionEvent: TypedMessage? = null
    /**
     * Collects every subscription made in subscribeToEvents. clear() disposes them but leaves the
     * container usable, so subscribeToEvents can add to it again afterwards.
     */
    private val disposables = CompositeDisposable()

    @Synchronized
    fun flushPendingEvents() {
        while (ApiManager.sessionManager.brokerBox.periodicMessages.isNotEmpty()){
            // isIdle turns false only when at least one message is dequeued. Empty queues leave it
            // unchanged.
            isIdle = false
            val message = ApiManager.sessionManager.brokerBox.periodicMessages.remove() as TextMessage
            DialogManager.createMessageAlert { PeriodicBrokerMessageConfigurator(message, this@MainPresenter) }
        }
        while (ApiManager.sessionManager.brokerBox.welcomeMessages.isNotEmpty()){
            isIdle = false
            val message = ApiManager.sessionManager.brokerBox.welcomeMessages.remove() as TextMessage
            DialogManager.createMessageAlert { BrokerMessageConfigurator(message, this@MainPresenter) }
        }
        while (ApiManager.sessionManager.brokerBox.urgentMessages.isNotEmpty()){
            isIdle = false
            val message = ApiManager.sessionManager.brokerBox.urgentMessages.remove() as TextMessage
            DialogManager.createMessageAlert { BrokerMessageConfigurer(message, this@MainPresenter) }
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the presenter, and the
     * keep-alive runnable runs there.
     */
    internal var handler = Handler()
    /**
     * The same three conditions that scheduleKeepAlive checks are checked again when the runnable
     * fires, because the connection or the setting may have changed during the delay.
     */
    internal var keepAliveRunnable = Runnable {
        if (ApiManager.cacheManager.isConnected() && ApiManager.cacheManager.getTimeoutMillis() > 0 && !AppSettings.getDisableInactivityPeriod()) {
            DialogManager.createTimeoutAlert { ConfirmationConfigurator(this@MainPresenter) }
        }
    }

    /**
     * Removes any pending runnable first, so at most one is pending and the countdown restarts in
     * full. Example: a timeout of 300000 ms shows the timeout dialog after five minutes unless
     * this is called again. When disconnected, with a timeout of 0 or with inactivity disabled,
     * nothing is left pending.
     */
    fun scheduleKeepAlive() {
        handler.removeCallbacks(keepAliveRunnable)
        if (ApiManager.cacheManager.isConnected() && ApiManager.cacheManager.getTimeoutMillis() > 0 && !AppSettings.getDisableInactivityPeriod())
            handler.postDelayed(keepAliveRunnable, ApiManager.cacheManager.getTimeoutMillis())
    }

    fun cancelKeepAlive() {
        handler.removeCallbacks(keepAliveRunnable)
    }

    fun refreshMenu() {
        menuPresenter.refresh()
        view?.showMenu()
    }

    fun disableKeepSession() {
        keepSession = false
    }

    /**
     * Starts true, and in that state clearSubscriptions disconnects the cache manager. After
     * disableKeepSession, clearing only disposes the subscriptions.
     */
    private var keepSession = true
    fun clearSubscriptions() {
        disposables.clear()
        if (keepSession) {
            ApiManager.cacheManager.disconnect(null, null)
        }
    }

    /**
     * Every call adds a new set of subscriptions, so repeated calls without clearSubscriptions in
     * between deliver each event to every set. All handlers move to the main thread before
     * running.
     */
    fun subscribeToEvents() {
        view?.showMenu()
        refreshMenu()

        disposables.apply {
            add(
                EventBus.eventsOfType(AccountMessage::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        refreshMenu()
                        DialogManager.dismiss(DialogState.ACCOUNT_MENU)
                    }
            )
            // AccountUpdate is handled exactly like AccountMessage above.
            add(
                EventBus.eventsOfType(AccountUpdate::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        refreshMenu()
                        DialogManager.dismiss(DialogState.ACCOUNT_MENU)
                    }
            )
            // handleAccountChange compares against the stored account, so account must be updated
            // only after that call.
            add(
                EventBus.eventsOfType(AccountHolder::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        getMenuPresenter().refresh()
                        handleAccountChange(it.account)
                        account = AppSettings.getAccountSettings().currentAccount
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
            // debounce waits for 500 ms with no new events. A burst of PositionWrapper events
            // therefore causes one showMenu, 500 ms after the last event. The same holds for
            // OrderCancel below.
            add(
                EventBus.eventsOfType(PositionWrapper::class.java)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { view?.showMenu() }
            )
            add(
                EventBus.eventsOfType(OrderCancel::class.java)
                    .debounce(500, TimeUnit.MILLISECONDS)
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
                    .subscribe { view?.showServerStatus(it.reject) }
            )
            // subscribeToEvents posts StatusDisconnected itself at the end, so queued broker
            // messages are flushed once this handler exists.
            add(
                EventBus.eventsOfType(StatusDisconnected::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { flushPendingEvents() }
            )
            // Example: after flushPendingEvents has shown a welcome message, isIdle is false. A
            // CONNECTION_LOST event is then stored and shows no error dialog, while other event
            // types are forwarded as usual.
            add(
                EventBus.eventsOfType(TypedMessage::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { sessionEvent ->
                        // A lost connection is kept aside once queued messages have been shown
                        if (sessionEvent.type != ClientEvent.CONNECTION_LOST || isIdle) {
                            forwardSessionEvent(sessionEvent)
                        } else {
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
                    .subscribe { view?.showUserInfo(it.settings) }
            )
            // UserInfoChanged is an alias of DefaultSingleton, which the FlagWrapper handler below
            // posts. takeUnless yields null when the secure flag is set, so the screenshot warning
            // appears only when the flag is false.
            add(
                EventBus.eventsOfType(UserInfoChanged::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        view?.setLoading(AppSettings.getSecureFlag())
                        DialogManager.takeUnless { AppSettings.getSecureFlag() }?.createAlert(ScreenshotWarningAlert)
                    }
            )
            // MenuDataMessage is an alias of StatusHolder, so this handler receives the same
            // events as the StatusHolder subscription above. The status is passed on only while
            // the menu presenter reports an alert showing.
            add(
                EventBus.eventsOfType(MenuDataMessage::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (getMenuPresenter().isAlertShowing()){
                            getMenuPresenter().showCloseAccountStatus(it.status)
                        }
                    }
            )
            add(
                EventBus.eventsOfType(EventItemWrapper::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event ->
                        view?.showAccountSummary(event.eventItem)
                        // REFUSED opens the account status screen when that screen is enabled.
                        // REFUSED without it, and RISK, show an error alert instead. Any other
                        // mode only updates the summary.
                        if (event.eventItem.mode == TradeRestriction.REFUSED && AppSettings.isAccountStatusScreenEnabled()) {
                            getRouter().openAccountStatus(AppSettings.getAccountSettings().currentAccount, true)
                        } else if ((event.eventItem.mode == TradeRestriction.REFUSED) or (event.eventItem.mode == TradeRestriction.RISK)) {
                            DialogManager.createAlert(ErrorAlert(event))
                        }
                    }
            )
            add(
                // A tapped event log row on a phone (EventPresenter.onItemClick): the chart of its
                // event's symbol, which its instrument row carries; an event of no instrument opens none.
                EventBus.eventsOfType(EventItemHolder::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { holder ->
                        holder.eventItem.items.firstNotNullOfOrNull { it.dataObject as? SymbolID }?.let { router.openChart(it) }
                    }
            )

            add(
                EventBus.eventsOfType(AlertPayload::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { payload ->
                        val alert = payload.alert
                        // For an order placement notice, the first order's confirmation loses its
                        // trailing "?" and is formatted into the resource string after the alert
                        // text and ";\n". With no orders, orderText is null, and String.format
                        // writes "null".
                        val text = if (alert.action == NotificationType.PLACE_ORDER_NOTIFY) {
                            val orderText = alert.orders.firstOrNull()?.formatConfirmation()?.removeSuffix("?")
                            alert.alertMessage + ";\n" + String.format(StringResources.getString(R.string.alerts_order_has_been_send), orderText)
                        } else {
                            alert.alertMessage
                        }
                        DialogManager.createNotificationAlert {
                            AlertNotificationConfigurer(text, alert, this@MainPresenter)
                        }
                    }
            )

        }

        // Runs once the subscriptions exist. READY posts a flush 1 ms later on the UI thread, NONE
        // opens login, RECONNECTING shows the reconnect banner, and any other state does nothing.
        when (ApiManager.cacheManager.getState()) {
            ConnectionManager.ConnectionState.READY -> ThreadUtils.runOnUiThreadDelayed(
                1,
                TimeUnit.MILLISECONDS
            ) { flushPendingEvents() }
            ConnectionManager.ConnectionState.NONE -> router.openLogin()
            ConnectionManager.ConnectionState.RECONNECTING -> view?.showUserInfo(NotificationMessage(StringResources.getString(R.string.main_internet_reconnect), R.drawable.notification_background_reconnect, false))
            else -> {}
        }

        disposables.add(
            EventBus.eventsOfType(FlagWrapper::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A false flag restarts SessionUtils, turns the inactivity period back on and
                    // restarts the keep-alive countdown. It then posts DefaultSingleton, which the
                    // UserInfoChanged handler above answers. A true flag shows the inactivity
                    // confirmation instead.
                    if (!it.flag) {
                        SessionUtils.INSTANCE.start()
                        AppSettings.setDisableInactivityPeriod(false)
                        scheduleKeepAlive()
                        EventBus.onEvent(DefaultSingleton.INSTANCE)
                    } else {
                        if (it.flag) {
                            DialogManager.createConfirmation(
                                InactivityConfirmation(
                                    this@MainPresenter
                                )
                            )
                        }
                    }
                }
        )

        // Reaches the StatusDisconnected handler above, which calls flushPendingEvents on the main
        // thread. Together with the READY branch the queues may be flushed twice, and the second
        // pass finds them empty.
        EventBus.onEvent(StatusDisconnected.INSTANCE)
    }

    /**
     * Starts true. It is read by the TypedMessage handler to decide whether a connection loss is
     * forwarded or stored.
     */
    internal var isIdle = true
    /**
     * CONNECTION_LOST uses a safe cast, so a payload that is not an ErrorCode falls back to the
     * generic message. NOTIFICATION uses a plain cast to NotificationHolder and throws on any
     * other payload.
     */
    internal fun forwardSessionEvent(sessionEvent: TypedMessage) {
        when (sessionEvent.type) {
            ClientEvent.CONNECTION_LOST -> {
                showConnectionError(sessionEvent.payload as? ErrorCode)
            }
            ClientEvent.CONNECTION_RECONNECT -> {
                view?.showUserInfo(NotificationMessage(StringResources.getString(R.string.main_internet_reconnect), R.drawable.notification_background_reconnect, false))
                view?.showMenu()
            }
            ClientEvent.CONNECTION_END_OF_RECONNECT -> {
                // Subscriptions are renewed and the inactivity countdown restarted before the
                // connected banner is shown.
                ApiManager.sessionManager.subscribeBox.resubscribeAll()
                scheduleKeepAlive()
                view?.showUserInfo(NotificationMessage(StringResources.getString(R.string.main_internet_connected), R.drawable.notification_background_internet_connect, true))
                view?.showMenu()
            }
            ClientEvent.NOTIFICATION -> {
                val notification = sessionEvent.payload as NotificationHolder
                DialogManager.createAlert(
                    AlertConfigurator(
                        notification
                    )
                )
            }
            ClientEvent.TRADE_ALLOWED -> view?.showMenu()
            ClientEvent.EXPLORE_MODE -> {
                view?.showMessage(StringResources.getString(R.string.explore_warning_error))
            }
            ClientEvent.BRANDING_UPDATED -> menuPresenter.refresh()
            else -> {}
        }
    }


    private fun showConnectionError(error: ErrorCode?) {
        // Setting the state to NONE makes a later subscribeToEvents call open login instead of
        // flushing.
        ApiManager.cacheManager.setState(ConnectionManager.ConnectionState.NONE)
        val message = error?.toErrorMessage(context) ?: StringResources.getString(
            R.string.ConnectionLost)
        // Every open dialog is dismissed first, so the connection error alert is the only one
        // left.
        DialogManager.dismissAll()
        DialogManager.createAlert(
            ErrorAlertConfigurator(
                message,
                error,
                this@MainPresenter
            )
        )
    }


    /**
     * Each state is 0 when the account's rules mark it as a linked workspace and the active
     * account is MAM, and 1 otherwise. The menu is reloaded only when the state flips. Example:
     * the old account is linked and the active account is MAM, giving 0. The new account is not
     * linked, giving 1. The states differ, so loadMenu runs. Both sides read the same active
     * account at this moment.
     */
    private fun handleAccountChange(newAccount: Position) {
        val oldState = if (account.rules.isAccountLinkedWorkspace) {
            val activeAccount = ApiManager.sessionManager.accountBox.activeAccount
            if (activeAccount?.isMam == true)
                0
            else
                1
        } else
            1
        val newState =
            if (newAccount.rules.isAccountLinkedWorkspace && ApiManager.sessionManager.accountBox.activeAccount?.isMam == true)
                0 else
                1
        if (newState != oldState) {
            loadMenu()
        }
    }

    /**
     * Read once from the settings at construction, then refreshed by the AccountHolder handler
     * after each account change.
     */
    private var account = AppSettings.getAccountSettings().currentAccount

    /**
     * Kotlin runs initializers in textual order, so every property above is set before these
     * callbacks are registered. Both callbacks use view safely and do nothing to it while it is
     * null.
     */
    init {
        menuPresenter.setOnMenuChanged { view?.showMenu() }
        menuPresenter.setOnDismiss {
            updateViewForAppType()
            resetMenuAndMode()
        }
    }

}
