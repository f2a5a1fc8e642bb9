/*
 * Coordinates the main investing screen as an MVP presenter: it wires the bottom menu and the
 * account header, turns event-bus messages into dialogs, view updates and navigation, and runs the
 * inactivity timer and the session's lifetime. attachView sets up dialogs, routing, a settings
 * snapshot and a device security check. subscribeToEvents then registers main-thread handlers and
 * reacts to the current connection state, and onDestroy2 drops every subscription and disconnects
 * unless keepSessionAlive was called first. Broker message dialogs and the connection-lost
 * handling share canHandleSessionEvent and lastSessionEvent, so a lost connection that arrives
 * while such a dialog is open is replayed when the dialog is dismissed.
 */
package com.lorrerel.investing.ui

import android.content.Context
import android.os.Handler
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.settings.SettingsSnapshotter
import com.lorrerel.core.watchlist.WatchlistManager
import com.lorrerel.core.ui.DialogState as ScreenType
import com.lorrerel.core.model.NotificationMessage as ConnectionNotification
import com.lorrerel.core.model.EventItemWrapper as EventReceived
import com.lorrerel.core.model.EmptyPlaceholder as InactivitySettingsChanged
import com.lorrerel.core.model.FlagWrapper as InactivityToggleEvent
import com.lorrerel.core.model.DefaultSingleton as ScreenshotSettingsChanged
import com.lorrerel.core.menu.MenuItem
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.ui.header.AccountMenuPresenter
import com.lorrerel.investing.ui.header.HeaderButton
import com.lorrerel.investing.ui.menu.MenuPresenter
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.Position as Account
import com.lorrerel.profinanceapi.model.AccountHolder as AccountChangedMessage
import com.lorrerel.profinanceapi.model.AccountHolder as AccountUpdatedMessage
import com.lorrerel.profinanceapi.model.StatusClosed as AccountsReceivedMessage
import com.lorrerel.profinanceapi.model.StatusDisconnected as BrokerMessagesReceived
import com.lorrerel.profinanceapi.model.NotificationHolder
import com.lorrerel.profinanceapi.models.messages.OpenInstrumentMessage
import com.lorrerel.profinanceapi.model.AccountMessage as OvernightNotificationMessage
import com.lorrerel.profinanceapi.model.RejectPayload as RejectMessage
import com.lorrerel.profinanceapi.model.StatusPending as RulesUpdateMessage
import com.lorrerel.profinanceapi.model.TypedMessage as SessionEvent
import com.lorrerel.profinanceapi.model.ClientEvent as SessionEventType
import com.lorrerel.profinanceapi.model.StatusHolder as StatusMessage
import com.lorrerel.profinanceapi.model.EmptyHolder as YoutubeUpdateMessage
import com.lorrerel.profinanceapi.types.NotificationType as BrokerMessageType
import com.lorrerel.profinanceapi.types.ErrorCode as ConnectionError
import com.lorrerel.profinanceapi.types.NotificationState as ReactionType
import com.lorrerel.profinanceapi.types.RequestStatus2 as RequestStatus
import com.lorrerel.profinanceapi.types.TradeRestriction
import com.lorrerel.profinanceapi.app.connection.ConnectionManager as Connection
import com.lorrerel.utils.extension.buildOvernightMessage
import com.lorrerel.utils.extension.isValidUrl
import com.lorrerel.utils.extension.toErrorMessage
import com.lorrerel.utils.extension.TradeErrorMessages
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.ThreadUtils.runOnUiThreadDelayed as runDelayed
import com.lorrerel.utils.security.SecurityChecker
import com.lorrerel.profinanceapi.SessionUtils
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.util.concurrent.TimeUnit

class InvestingPresenter(
    private val context: Context,
    private val router: Router,
    private val header: AccountMenuPresenter,
    private val menuPresenter: MenuPresenter
) : BasePresenter<InvestingView>() {

    @Suppress("MemberVisibilityCanPrivate", "unused")
    fun navigateTo(categoryId: Int, itemId: Int) {
        // Looks for the primary item whose id equals categoryId widened to Long (category 3
        // matches id 3L) and clicks it as if tapped; when no primary item matches, nothing
        // happens.
        menuPresenter.getPrimaryItems().firstOrNull { it.id == categoryId.toLong() }?.let { menuPresenter.onItemClick(it) }
    }

    @Suppress("MemberVisibilityCanPrivate")
    fun selectMenuItem(item: MenuItem) {
        // Only changes which item is marked as selected; unlike onMenuItemClicked, it does not
        // route through onItemClick.
        menuPresenter.selectItem(item)
    }

    /** A tap on the bottom bar: the item is selected and its screen opens. */
    fun onMenuItemClicked(item: MenuItem) {
        menuPresenter.onItemClick(item)
    }

    //<editor-fold desc="Logical Properties">
    private val disposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Read only in onDestroy2: while true, destroying the presenter disconnects the session.
     * keepSessionAlive is the only place that sets it to false.
     */
    private var disconnectOnDetach = true

    /**
     * The pending CONNECTION_LOST event, kept so it can be handled once the broker dialogs are
     * dismissed; handleSessionEvent resets it to null when that event is processed.
     */
    private var lastSessionEvent: SessionEvent? = null
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the presenter.
     */
    private val handler = Handler()
    /**
     * One shared instance, so that removeCallbacks in scheduleReconnect, removeReconnectCallbacks
     * and the inactivity toggle can cancel the exact runnable that was posted.
     */
    private val reconnectRunnable = Runnable { onReconnectTimer(this) }
    /**
     * Snapshot of the account in use, taken at construction and refreshed after each
     * account-changed event; onAccountChange compares against it to detect a real switch.
     */
    private var currentAccount = AppSettings.INSTANCE.accountSettings.currentAccount

    /**
     * False while broker message dialogs are being created; the CONNECTION_LOST handler in
     * subscribeToEvents stores the event instead of acting on it while this is false.
     */
    private var canHandleSessionEvent = true

    //</editor-fold>

    //<editor-fold desc="Public Methods">
    fun getRouter() = router

    fun getMenuController() = menuPresenter

    fun showMainScreen() {
        router.showMainScreen()
    }

    fun getHeader() = header

    fun openFirstMenuItem() {
        // The bar's first item is selected and its screen opens; nothing when the bar is empty.
        menuPresenter.getMenuItems().firstOrNull()?.let { menuPresenter.onItemClick(it) }
    }

    fun refreshHeader() {
        header.refreshAccount()
    }

    fun removeReconnectCallbacks() {
        // Cancels a pending inactivity check without posting a new one, unlike scheduleReconnect.
        handler.removeCallbacks(reconnectRunnable)
    }

    /**
     * Drains the three broker queues in a fixed order: welcome, then periodic, then urgent. Each
     * message produces one dialog, and the queues are emptied by remove as the dialogs are built.
     * Synchronized so two calls cannot take items from the same queues at once.
     */
    @Synchronized
    fun processBrokerMessages() {
        while (ApiManager.INSTANCE.sessionManager.brokerBox.welcomeMessages.isNotEmpty()) {
            // Set before each dialog so that a connection loss arriving now is deferred rather
            // than shown over the broker message.
            canHandleSessionEvent = false
            val msg = ApiManager.INSTANCE.sessionManager.brokerBox.welcomeMessages.remove()
            DialogManager.createBrokerMessage { with(it) {
                title { msg.title }
                message { msg }
                showCancel {
                    // Whether welcome messages offer a cancel button comes from a boolean
                    // resource, so it can differ per build configuration.
                    this@InvestingPresenter.context.resources.getBoolean(R.bool.show_broker_welcome_cancel)
                }
                onCancel { router.logout() }
                // On dismissal, handling resumes and any connection loss stored while the dialog
                // was open is processed now.
                onDismiss {
                    canHandleSessionEvent = true
                    lastSessionEvent?.let { handleSessionEvent(it) }
                }
            } }
        }
        while (ApiManager.INSTANCE.sessionManager.brokerBox.periodicMessages.isNotEmpty()) {
            canHandleSessionEvent = false
            val msg = ApiManager.INSTANCE.sessionManager.brokerBox.periodicMessages.remove()
            DialogManager.createBrokerMessage { with(it) {
                title { msg.title }
                message { msg }
                showCancel { false }
                onCancel { router.logout() }
                // Only periodic messages acknowledge the broker on confirm, using the message id.
                onConfirm { ApiManager.INSTANCE.sessionManager.brokerBox.sendReaction(msg.id) }
                onDismiss {
                    canHandleSessionEvent = true
                    lastSessionEvent?.let { handleSessionEvent(it) }
                }
            } }
        }
        while (ApiManager.INSTANCE.sessionManager.brokerBox.urgentMessages.isNotEmpty()) {
            canHandleSessionEvent = false
            val msg = ApiManager.INSTANCE.sessionManager.brokerBox.urgentMessages.remove()
            DialogManager.createBrokerMessage { with(it) {
                title { msg.title }
                message { msg }
                // Urgent messages show cancel only when their type is BROKER_WELCOME.
                showCancel { msg.messageType == BrokerMessageType.BROKER_WELCOME }
                // Every button press reports the button's defaultTitle as a reaction; the button
                // opens a page only when its subtitle is a non-null string that passes isValidUrl,
                // and the button title becomes the page title.
                onButtonClick { button ->
                    ApiManager.INSTANCE.heartbeatManager.sendResponse(msg.id, button.defaultTitle, ReactionType.REACTION)
                    val url = button.subtitle
                    if (url != null && isValidUrl(url)) {
                        router.openWebPage(button.title, button.subtitle ?: "", false)
                    }
                }
                onCancel {
                    // Cancel sends a closing reaction when the message has content lines;
                    // otherwise a welcome-type message ends the session through logout, and any
                    // other type just closes.
                    if (msg.messages.isNotEmpty()) {
                        ApiManager.INSTANCE.heartbeatManager.sendResponse(msg.id, "BM closed", ReactionType.REACTION)
                    } else if (msg.messageType == BrokerMessageType.BROKER_WELCOME) {
                        router.logout()
                    }
                }
                onAnswer { answer ->
                    ApiManager.INSTANCE.sessionManager.brokerBox.sendAnswer(msg, ReactionType.RADIO_BUTTON, answer)
                }
                onDismiss {
                    canHandleSessionEvent = true
                    lastSessionEvent?.let { handleSessionEvent(it) }
                }
            } }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun scheduleReconnect() {
        // Any earlier countdown is removed first, so repeated calls restart the timer instead of
        // stacking several callbacks.
        handler.removeCallbacks(reconnectRunnable)
        // The timer runs only when the inactivity setting is shown, the server timeout is positive
        // and the user has not turned the period off. For example, a timeout of 300000 fires
        // onReconnectTimer after five minutes, while a timeout of 0 posts nothing.
        val shouldReconnect =
            AppSettings.INSTANCE.isInactivityPeriodSettingShown && ApiManager.INSTANCE.cacheManager.inactivityTimeout > 0 &&
                    !AppSettings.INSTANCE.disableInactivityPeriod
        if (shouldReconnect) {
            // postDelayed takes milliseconds, so inactivityTimeout is used here as a millisecond
            // delay.
            handler.postDelayed(reconnectRunnable, ApiManager.INSTANCE.cacheManager.inactivityTimeout)
        }
    }

    fun keepSessionAlive() {
        // Lets onDestroy2 keep the connection open, so the session survives while this presenter
        // is destroyed.
        disconnectOnDetach = false
    }

    //</editor-fold>

    //<editor-fold desc="Private Methods">
    private fun onAccountChange(account: Account) {
        // currentAccount still holds the previous account here, because the subscriber assigns the
        // new one only after this call. A different id reopens the first menu item; the same id
        // leaves the open screen unchanged.
        if (currentAccount.id
            != account.id
        ) {
            openFirstMenuItem()
        }
    }

    /**
     * Turns a session event into UI. The view is always reached through safe calls, so events that
     * arrive while no view is attached change no screen. Types not listed are ignored.
     */
    private fun handleSessionEvent(event: SessionEvent) {
        when (event.type) {
            SessionEventType.CONNECTION_LOST -> {
                // Clearing the stored event means a later dialog dismissal will not show the same
                // connection loss a second time.
                lastSessionEvent = null
                // A payload that is not a ConnectionError becomes null, which falls back to the
                // generic connection-lost text.
                showConnectionError(event.payload as? ConnectionError)
            }
            SessionEventType.CONNECTION_RECONNECT -> {
                view?.showInstrument(
                    ConnectionNotification(
                        StringResources.INSTANCE.getString(R.string.main_internet_reconnect),
                        R.drawable.investing_notification_background_reconnect,
                        false
                    )
                )
                view?.close()
            }
            SessionEventType.CONNECTION_END_OF_RECONNECT -> {
                // After a reconnect finishes, subscriptions are restored and the inactivity
                // countdown starts again.
                ApiManager.INSTANCE.sessionManager.subscribeBox.resubscribeAll()
                scheduleReconnect()
                view?.showInstrument(
                    ConnectionNotification(
                        StringResources.INSTANCE.getString(R.string.main_internet_connected),
                        R.drawable.investing_notification_background_connected,
                        true
                    )
                )
                view?.close()
            }
            SessionEventType.NOTIFICATION -> {
                // Unchecked cast: a NOTIFICATION event is expected to carry a NotificationHolder,
                // and any other payload throws here.
                val payload = event.payload as NotificationHolder
                DialogManager.createAlert { with(it) {
                    title { payload.title }
                    appendMessage { payload.message }
                } }
            }
            SessionEventType.TRADE_ALLOWED -> {
                view?.close()
            }
            SessionEventType.EXPLORE_MODE -> {
                view?.showError(StringResources.INSTANCE.getString(R.string.explore_warning_error))
            }
            SessionEventType.BRANDING_UPDATED -> {
                menuPresenter.reloadItems()
            }
            else -> {
            }
        }
    }

    private fun showConnectionError(error: ConnectionError?) {
        // Marks the connection as gone before the alert; subscribeToEvents logs out when it later
        // finds this state.
        ApiManager.INSTANCE.cacheManager.state = Connection.ConnectionState.NONE
        val errorStr = (if (error != null) error.toErrorMessage(this.context) else null)
            ?: StringResources.INSTANCE.getString(R.string.ConnectionLost)
        // Closes every open dialog first, so the error alert is the only one on screen.
        DialogManager.closeAll()
        DialogManager.createAlert { with(it) {
            appendMessage { errorStr }
            onConfirm {
                // Only the wrong-activation error offers a reconnect on confirm; every other
                // error, and the null case, logs out.
                if (error == ConnectionError.ERROR_WRONG_ACTIVATION) {
                    ApiManager.INSTANCE.cacheManager.reconnect()
                } else {
                    router.logout()
                }
            }
        } }
    }

    /**
     * Runs when the inactivity countdown expires. It checks the same three conditions again,
     * because the setting may have been turned off after the runnable was posted; if any fails,
     * nothing is shown.
     */
    private fun onReconnectTimer(presenter: InvestingPresenter) {
        val shouldRevate = AppSettings.INSTANCE.isInactivityPeriodSettingShown &&
                ApiManager.INSTANCE.cacheManager.inactivityTimeout > 0 &&
                !AppSettings.INSTANCE.disableInactivityPeriod

        if (shouldRevate) {
            DialogManager.createConfirmationWithTimer { with(it) {
                withTitle { StringResources.INSTANCE.getString(R.string.connection) }
                // Choosing to stay starts a fresh countdown through the presenter passed in.
                withPositiveAction { presenter.scheduleReconnect() }
                withNegativeAction { router.logout() }
                // The timed dialog ending by itself marks the session inactive before logging out,
                // which the explicit negative choice does not do.
                withDismissAction {
                    ApiManager.INSTANCE.cacheManager.setInactive(true)
                    router.logout()
                }
            } }
        }
    }

    //</editor-fold>

    init {
        // Registered once at construction: a menu refresh closes the view's pending item, and a
        // menu dismissal falls back to the first menu item.
        menuPresenter.setRefreshListener { view?.close() }
        menuPresenter.setDismissListener { openFirstMenuItem() }
    }

    override fun attachView(view: InvestingView) {
        // Called first so that the view is attached before the calls below, which read or update
        // it.
        super.attachView(view)
        // Forced, so the video button is installed even when the header's second button is
        // currently something else.
        updateYoutubeButton(true)
        WatchlistManager.INSTANCE.reload()
        // Dialogs get only a weak reference to the view context, so the dialog manager does not
        // keep the activity alive.
        DialogManager.setContext(view.viewContext.weakReference())
        router.open(view.fragmentActivity, view.fragmentActivity.supportFragmentManager)

        // The snapshot call receives the raw continuation, and the coroutine finishes when
        // takeSnapshot resumes it or returns a value directly.
        launch { suspendCoroutineUninterceptedOrReturn<Unit> { SettingsSnapshotter.INSTANCE.takeSnapshot(it) } }
        // On an insecure device, the warning's only action logs out.
        if (SecurityChecker.isDeviceInsecure(context)) {
            DialogManager.createAlert { with(it) {
                appendMessage { StringResources.INSTANCE.getString(R.string.secure_warning) }
                onConfirm { router.logout() }
            } }
        }
    }

    fun setTitle(title: String) {
        header.setTitle(title)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     * Clears the subscriptions, which the composite allows to be reused, and disconnects unless
     * keepSessionAlive was called earlier.
     */
    override fun onDestroy2() {
        disposable.clear()
        if (disconnectOnDetach) {
            ApiManager.INSTANCE.cacheManager.disconnect(null, null)
        }
    }

    /**
     * Registers every event-bus handler, each observed on the Android main thread and tracked in
     * disposable, and then reacts to the connection state found at this moment.
     */
    fun subscribeToEvents() {
        view?.close()
        var tempDisposable =
            EventBus.INSTANCE.eventsOfType(YoutubeUpdateMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    updateYoutubeButton(false)
                }
        disposable.add(tempDisposable)
        tempDisposable =
            EventBus.INSTANCE.eventsOfType(BrokerMessagesReceived::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { processBrokerMessages() }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.INSTANCE.eventsOfType(RulesUpdateMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    updateYoutubeButton(false)
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.INSTANCE.eventsOfType(AccountsReceivedMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    menuPresenter.reloadItems()
                    updateYoutubeButton(false)
                    DialogManager.close(ScreenType.ACCOUNT_MENU)
                    view?.close()
                }
        disposable.add(tempDisposable)

        // AccountUpdatedMessage and AccountChangedMessage are aliases of the same class, so one
        // such event runs both this handler and the next one.
        tempDisposable =
            EventBus.INSTANCE.eventsOfType(AccountUpdatedMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    menuPresenter.reloadItems()
                    updateYoutubeButton(false)
                    view?.close()
                    DialogManager.close(ScreenType.ACCOUNT_MENU)
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.INSTANCE.eventsOfType(AccountChangedMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    menuPresenter.reloadItems()
                    onAccountChange(it.account)
                    // Updated after onAccountChange, so the comparison there sees the previous
                    // account.
                    currentAccount = AppSettings.INSTANCE.accountSettings.currentAccount
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.INSTANCE.eventsOfType(OpenInstrumentMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    view?.showQuote(it.order)
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.INSTANCE.eventsOfType(RejectMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { rejectMessage ->
                    DialogManager.createAlert { with(it) {
                        appendMessage { TradeErrorMessages.rejectMessage(rejectMessage.reject) }
                    } }
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.INSTANCE.eventsOfType(SessionEvent::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // Only CONNECTION_LOST is stored in lastSessionEvent, and it is held back
                    // while a broker message dialog is open. Every other event type is handled at
                    // once. A later dialog dismissal replays the stored lost event if it has not
                    // been handled yet.
                    if (it.type == SessionEventType.CONNECTION_LOST) {
                        lastSessionEvent = it
                        if (!canHandleSessionEvent) {
                            return@subscribe
                        }
                    }
                    handleSessionEvent(it)

                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.INSTANCE.eventsOfType(ScreenshotSettingsChanged::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    view?.setLoading(AppSettings.INSTANCE.secureFlag)
                    if (!AppSettings.INSTANCE.secureFlag) {
                        DialogManager.createAlert { with(it) {
                            appendMessage { StringResources.INSTANCE.getString(R.string.event_screenshot_warning) }
                        } }
                    }
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.INSTANCE.eventsOfType(OvernightNotificationMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val text = buildOvernightMessage(event.message)
                    text?.let { overnightMessage ->
                        DialogManager.createAlert { with(it) {
                            appendMessage { overnightMessage }
                        } }
                    }
                }
        disposable.add(tempDisposable)

        tempDisposable = EventBus.INSTANCE.eventsOfType(EventReceived::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event.eventItem.mode == TradeRestriction.RISK) {
                    DialogManager.createAlert { with(it) {
                        title { event.eventItem.title ?: "" }
                        appendMessage { event.eventItem.subtitle ?: "" }
                    } }
                }
            }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.INSTANCE.eventsOfType(StatusMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // The non-short-circuit or evaluates both sides; the alert updates when one is
                    // already showing, or opens for a rejected status.
                    if (menuPresenter.isAlertShowing() or (it.status is RequestStatus.Rejected)) {
                        menuPresenter.showStatusAlert(it.status)
                    }
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.INSTANCE.eventsOfType(InactivityToggleEvent::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { event ->

                    if (!event.flag) {
                        SessionUtils.INSTANCE.start()
                        AppSettings.INSTANCE.setDisableInactivityPeriod(false)
                        scheduleReconnect()
                        // Each path ends by posting InactivitySettingsChanged, so listeners can
                        // reread the setting that was just written.
                        EventBus.INSTANCE.onEvent(InactivitySettingsChanged())
                    } else if (event.flag) {
                        // Disabling the period first requires the user to accept a risk
                        // disclosure.
                        DialogManager.createConfirmation { with(it) {
                            appendMessage {
                                StringResources.INSTANCE.getString(R.string.message_disable_inactivity_period_risk_disclosure)
                            }
                            withPositiveAction {
                                AppSettings.INSTANCE.setDisableInactivityPeriod(true)
                                // Accepting stops the pending countdown and the session helper, so
                                // no inactivity dialog can appear later.
                                handler.removeCallbacks(reconnectRunnable)
                                SessionUtils.INSTANCE.stop()
                                EventBus.INSTANCE.onEvent(InactivitySettingsChanged())
                            }
                            withNegativeAction {
                                // Declining keeps the period enabled and restarts the countdown,
                                // the same result as the toggle-off branch apart from starting
                                // SessionUtils.
                                AppSettings.INSTANCE.setDisableInactivityPeriod(false)
                                scheduleReconnect()
                                EventBus.INSTANCE.onEvent(InactivitySettingsChanged())
                            }
                        } }
                    }
                }

        disposable.add(tempDisposable)

        when (ApiManager.INSTANCE.cacheManager.state) {
            Connection.ConnectionState.READY -> {
                // Posted with a 1 ms delay to run on the UI thread, rather than directly in this
                // call.
                runDelayed(1, TimeUnit.MILLISECONDS) {
                    processBrokerMessages()
                }
            }
            // No connection at this point ends the session.
            Connection.ConnectionState.NONE ->
                router.logout()
            Connection.ConnectionState.RECONNECTING ->
                view?.showInstrument(
                    ConnectionNotification(
                        StringResources.INSTANCE.getString(R.string.main_internet_reconnect),
                        R.drawable.notification_background_reconnect,
                        false
                    )
                )
            else -> {
            }
        }
        // Called after all handlers are registered.
        ApiManager.INSTANCE.cacheManager.resumeFromBackground()
    }

    /**
     * Sets the header's second button to the video button. Without forceUpdate, it only refreshes
     * a button that already carries the video id, so another second button is left alone.
     */
    private fun updateYoutubeButton(forceUpdate: Boolean) {
        val area = ApiManager.INSTANCE.sessionManager.accountBox.activeAccount
        // A missing account or missing details counts as unsupported; then the header is not
        // touched at all, and an existing video button is left as it is.
        val isAreaYoutubeSupported = area?.details?.isInvestingVideo == true
        val youtubeButton = header.secondButton
        if (isAreaYoutubeSupported) {
            val isUpdatable = youtubeButton?.id == R.id.id_youtube_button
            if (isUpdatable || forceUpdate) {
                // With two links of which one is live, the stream icon is shown and the button is
                // enabled; with no live link, the video icon is shown and the button is disabled.
                val hasActiveChannels =
                    ApiManager.INSTANCE.sessionManager.externalLinkBox.externalLinks.any { it.isLiveNow }
                val iconId = if (hasActiveChannels)
                    R.drawable.ic_youtube_stream else R.drawable.ic_youtube_video
                val disableButton = !hasActiveChannels

                // The button keeps the id R.id.id_youtube_button, which lets later unforced calls
                // recognize and refresh it. A tap opens the video screen through the router.
                header.setSecondButton(
                    HeaderButton(
                        iconId,
                        disableButton, false, null,
                        R.id.id_youtube_button, { 0 }, { true },
                        { router.openYoutube() }
                    ), false
                )
            }
        }
    }

}
