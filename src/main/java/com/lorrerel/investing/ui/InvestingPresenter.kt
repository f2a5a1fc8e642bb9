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
import com.lorrerel.core.model.ScreenType
import com.lorrerel.core.model.events.ConnectionNotification
import com.lorrerel.core.model.events.EventReceived
import com.lorrerel.core.model.events.InactivitySettingsChanged
import com.lorrerel.core.model.events.InactivityToggleEvent
import com.lorrerel.core.model.events.ScreenshotSettingsChanged
import com.lorrerel.core.menu.MenuItem
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.ui.header.AccountMenuPresenter
import com.lorrerel.investing.ui.header.HeaderButton
import com.lorrerel.investing.ui.menu.MenuPresenter
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.models.account.Account
import com.lorrerel.profinanceapi.models.messages.AccountChangedMessage
import com.lorrerel.profinanceapi.models.messages.AccountUpdatedMessage
import com.lorrerel.profinanceapi.models.messages.AccountsReceivedMessage
import com.lorrerel.profinanceapi.models.messages.BrokerMessagesReceived
import com.lorrerel.profinanceapi.models.messages.NotificationHolder
import com.lorrerel.profinanceapi.models.messages.OpenInstrumentMessage
import com.lorrerel.profinanceapi.models.messages.OvernightNotificationMessage
import com.lorrerel.profinanceapi.models.messages.RejectMessage
import com.lorrerel.profinanceapi.models.messages.RulesUpdateMessage
import com.lorrerel.profinanceapi.models.messages.SessionEvent
import com.lorrerel.profinanceapi.models.messages.SessionEventType
import com.lorrerel.profinanceapi.models.messages.StatusMessage
import com.lorrerel.profinanceapi.models.messages.YoutubeUpdateMessage
import com.lorrerel.profinanceapi.models.types.BrokerMessageType
import com.lorrerel.profinanceapi.models.types.ConnectionError
import com.lorrerel.profinanceapi.models.types.ReactionType
import com.lorrerel.profinanceapi.models.types.RequestStatus
import com.lorrerel.profinanceapi.types.TradeRestriction
import com.lorrerel.profinanceapi.network.connection.Connection
import com.lorrerel.utils.extension.buildOvernightMessage
import com.lorrerel.utils.extension.isUrl
import com.lorrerel.utils.extension.toErrorMessage
import com.lorrerel.utils.extension.toLocalizedMessage
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.runDelayed
import com.lorrerel.utils.security.SecurityChecker
import com.lorrerel.view.main.connection.ConnectionEvents
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class InvestingPresenter(
    private val context: Context,
    private val router: Router,
    private val header: AccountMenuPresenter,
    private val menuPresenter: MenuPresenter
) : BasePresenter<InvestingView>() {

    @Suppress("MemberVisibilityCanPrivate", "unused")
    fun navigateTo(categoryId: Int, itemId: Int) {
        router.navigateTo(categoryId, itemId)
    }

    @Suppress("MemberVisibilityCanPrivate")
    fun selectMenuItem(item: MenuItem) {
        menuPresenter.selectItem(item)
    }

    //<editor-fold desc="Logical Properties">
    private val disposable = io.reactivex.disposables.CompositeDisposable()
    private var disconnectOnDetach = true

    private var lastSessionEvent: SessionEvent? = null
    private val handler = Handler()
    private val reconnectRunnable = Runnable { onReconnectTimer(this) }
    /**
     * Taken once at construction and then kept in step by AccountChangedMessage.
     */
    private var currentAccount = AppSettings.session.account

    private var canHandleSessionEvent = true

    //</editor-fold>

    //<editor-fold desc="Public Methods">
    fun getRouter() = router

    fun getMenuPresenter() = menuPresenter

    fun showMainScreen() {
        router.showMainScreen()
    }

    fun getHeader() = header

    fun openFirstMenuItem() {
        // Nothing is selected when there are no visible items.
        menuPresenter.getVisibleItems().firstOrNull()?.let { menuPresenter.selectItem(it) }
    }

    fun refreshHeader() {
        header.refreshAccount()
    }

    fun removeReconnectCallbacks() {
        handler.removeCallbacks(reconnectRunnable)
    }

    /**
     * Empties the welcome, confirmation and reaction queues in that order and opens one dialog per
     * message. Every dequeue clears canHandleSessionEvent, and every dismissal sets it again and
     * replays the held event. One flag covers all the dialogs opened here.
     */
    @Synchronized
    fun processBrokerMessages() {
        while (ApiManager.dataStorage.brokerMessages.welcomeQueue.isNotEmpty()) {
            canHandleSessionEvent = false
            val msg = ApiManager.dataStorage.brokerMessages.welcomeQueue.remove()
            DialogManager.createBrokerMessage {
                title { msg.title }
                message { msg }
                showCancel {
                    // Whether cancel is offered comes from a resource value. Cancelling a welcome
                    // message logs out.
                    this@InvestingPresenter.context.resources.getBoolean(R.bool.show_broker_welcome_cancel)
                }
                onCancel { router.logout() }
                // Dismissing replays the last stored CONNECTION_LOST event, which was skipped
                // while this dialog was showing.
                onDismiss {
                    canHandleSessionEvent = true
                    lastSessionEvent?.let { handleSessionEvent(it) }
                }
            }
        }
        while (ApiManager.dataStorage.brokerMessages.confirmationQueue.isNotEmpty()) {
            canHandleSessionEvent = false
            val msg = ApiManager.dataStorage.brokerMessages.confirmationQueue.remove()
            DialogManager.createBrokerMessage {
                title { msg.title }
                message { msg }
                showCancel { false }
                onCancel { router.logout() }
                onConfirm { ApiManager.dataStorage.brokerMessages.confirm(msg.id) }
                onDismiss {
                    canHandleSessionEvent = true
                    lastSessionEvent?.let { handleSessionEvent(it) }
                }
            }
        }
        while (ApiManager.dataStorage.brokerMessages.reactionQueue.isNotEmpty()) {
            canHandleSessionEvent = false
            val msg = ApiManager.dataStorage.brokerMessages.reactionQueue.remove()
            DialogManager.createBrokerMessage {
                title { msg.title }
                message { msg }
                // In the reaction queue, only BROKER_WELCOME messages get a cancel button.
                showCancel { msg.type == BrokerMessageType.BROKER_WELCOME }
                onButtonClick { button ->
                    ApiManager.dataStorage.messageReactions.send(msg.id, ReactionType.REACTION, button.value)
                    val url = button.url
                    // The page opens inside the app only when the button URL passes isUrl. The
                    // reaction is sent either way.
                    if (url != null && url.isUrl()) {
                        router.openWebPage(button.title, button.url ?: "", openExternally = false)
                    }
                }
                onCancel {
                    // Cancelling a message that has buttons still reports a reaction. Cancelling a
                    // welcome message without buttons logs out. Any other cancel does nothing.
                    if (msg.buttons.isNotEmpty()) {
                        ApiManager.dataStorage.messageReactions.send(msg.id, ReactionType.REACTION, "BM closed")
                    } else if (msg.type == BrokerMessageType.BROKER_WELCOME) {
                        router.logout()
                    }
                }
                onAnswer { answer ->
                    ApiManager.dataStorage.brokerMessages.sendAnswer(msg, ReactionType.RADIO_BUTTON, answer)
                }
                onDismiss {
                    canHandleSessionEvent = true
                    lastSessionEvent?.let { handleSessionEvent(it) }
                }
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun scheduleReconnect() {
        // Removing first keeps at most one timer pending, so each call restarts the full period.
        handler.removeCallbacks(reconnectRunnable)
        // All three conditions must hold. The period goes to postDelayed, so it is in
        // milliseconds; for example, 900000 fires after 15 minutes.
        val shouldReconnect =
            ApiManager.connection.isInactivityPeriodEnabled && ApiManager.connection.inactivityPeriod > 0 &&
                    !AppSettings.isInactivityDisabled()
        if (shouldReconnect) {
            handler.postDelayed(reconnectRunnable, ApiManager.connection.inactivityPeriod)
        }
    }

    @Suppress("unused")
    fun keepSessionAlive() {
        disconnectOnDetach = false
    }

    //</editor-fold>

    //<editor-fold desc="Private Methods">
    private fun onAccountChange(account: Account) {
        // Jumping to the first menu item happens only when the account id actually differs.
        if (currentAccount.info.id
            != account.info.id
        ) {
            openFirstMenuItem()
        }
    }

    private fun handleSessionEvent(event: SessionEvent) {
        when (event.type) {
            SessionEventType.CONNECTION_LOST -> {
                // A payload that is not a ConnectionError becomes null and shows the generic
                // message.
                showConnectionError(event.payload as? ConnectionError)
            }
            SessionEventType.CONNECTION_RECONNECT -> {
                view?.showAlert(
                    ConnectionNotification(
                        StringResources.INSTANCE.getString(R.string.main_internet_reconnect),
                        R.drawable.investing_notification_background_reconnect,
                        false
                    )
                )
                view?.close()
            }
            SessionEventType.CONNECTION_END_OF_RECONNECT -> {
                // After a reconnect completes, the inactivity timer is scheduled again.
                ConnectionEvents.onReconnected()
                scheduleReconnect()
                view?.showAlert(
                    ConnectionNotification(
                        StringResources.INSTANCE.getString(R.string.main_internet_connected),
                        R.drawable.investing_notification_background_connected,
                        true
                    )
                )
                view?.close()
            }
            SessionEventType.NOTIFICATION -> {
                // This is a hard cast, so a NOTIFICATION with any other payload throws
                // ClassCastException.
                val payload = event.payload as NotificationHolder
                DialogManager.createAlert {
                    title { payload.title }
                    message { payload.message }
                }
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
        // The state is set to NONE before the alert, so later code sees the session as ended.
        ApiManager.connection.state = Connection.State.NONE
        // Falls back to the generic text when there is no error or the error has no message.
        val errorStr = (if (error != null) error.toErrorMessage(this.context) else null)
            ?: StringResources.INSTANCE.getString(R.string.ConnectionLost)
        // Other dialogs are closed so this alert is the only one left.
        DialogManager.closeAll()
        DialogManager.createAlert {
            message { errorStr }
            onOk {
                // A wrong-activation error reactivates instead of logging out.
                if (error == ConnectionError.ERROR_WRONG_ACTIVATION) {
                    ApiManager.connection.reactivate()
                } else {
                    router.logout()
                }
            }
        }
    }

    /**
     * The conditions are checked again when the timer fires, because inactivity may have been
     * disabled during the wait. Confirming starts a new period.
     */
    private fun onReconnectTimer(presenter: InvestingPresenter) {
        val shouldRevate = ApiManager.connection.isInactivityPeriodEnabled &&
                ApiManager.connection.inactivityPeriod > 0 &&
                !AppSettings.isInactivityDisabled()

        if (shouldRevate) {
            DialogManager.createConfirmationWithTimer {
                title { StringResources.INSTANCE.getString(R.string.connection) }
                onConfirm { presenter.scheduleReconnect() }
                onCancel { router.logout() }
                onTimeout {
                    // The session is marked as timed out before logout runs.
                    ApiManager.connection.setTimedOut(true)
                    router.logout()
                }
            }
        }
    }

    //</editor-fold>

    init {
        // The menu can close the view and, after reloading, reopen its first item.
        menuPresenter.setCloseListener { view?.close() }
        menuPresenter.setReloadListener { openFirstMenuItem() }
    }

    override fun attachView(view: InvestingView) {
        super.attachView(view)
        // Passing true sets the YouTube button even if the header holds another button. Event
        // handlers pass false and only refresh a YouTube button that is already shown.
        updateYoutubeButton(true)
        WatchlistManager.reload()
        // DialogManager gets a weak reference to the view.
        DialogManager.setContext(view.onDestroy2.weakReference())
        router.open(view.fragmentActivity, view.fragmentActivity.supportFragmentManager)

        launch { SettingsSnapshotter.takeSnapshot() }
        // On an insecure device, the only way out of the alert is logout.
        if (SecurityChecker.isDeviceInsecure(context)) {
            DialogManager.createAlert {
                message { StringResources.INSTANCE.getString(R.string.secure_warning) }
                onOk { router.logout() }
            }
        }
    }

    fun setTitle(title: String) {
        header.setTitle(title)
    }

    override fun detachView() {
        super.detachView()
    }

    fun onDestroy2() {
        disposable.clear()
        // The connection is dropped unless keepSessionAlive was called earlier.
        if (disconnectOnDetach) {
            ApiManager.connection.disconnect()
        }
    }

    fun subscribeToEvents() {
        view?.close()
        var tempDisposable =
            EventBus.eventsOfType(YoutubeUpdateMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    updateYoutubeButton(false)
                }
        disposable.add(tempDisposable)
        tempDisposable =
            EventBus.eventsOfType(BrokerMessagesReceived::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { processBrokerMessages() }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.eventsOfType(RulesUpdateMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    updateYoutubeButton(false)
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.eventsOfType(AccountsReceivedMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    menuPresenter.reloadItems()
                    updateYoutubeButton(false)
                    DialogManager.close(ScreenType.ACCOUNT_MENU)
                    view?.close()
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.eventsOfType(AccountUpdatedMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    menuPresenter.reloadItems()
                    updateYoutubeButton(false)
                    view?.close()
                    DialogManager.close(ScreenType.ACCOUNT_MENU)
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.eventsOfType(AccountChangedMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    menuPresenter.reloadItems()
                    onAccountChange(it.account)
                    // This is updated after onAccountChange, so the comparison still sees the
                    // previous account.
                    currentAccount = AppSettings.session.account
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.eventsOfType(OpenInstrumentMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    view?.showInstrument(it.order)
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.eventsOfType(RejectMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { rejectMessage ->
                    DialogManager.createAlert {
                        message { rejectMessage.reject.toLocalizedMessage() }
                    }
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.eventsOfType(SessionEvent::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // Only CONNECTION_LOST is stored in lastSessionEvent, and it is held back
                    // while a broker message dialog is open. Every other event type is handled at
                    // once. Each later dialog dismissal replays whatever lost event was stored
                    // last.
                    if (it.type == SessionEventType.CONNECTION_LOST) {
                        lastSessionEvent = it
                        if (!canHandleSessionEvent) {
                            return@a
                        }
                    }
                    handleSessionEvent(it)

                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.eventsOfType(ScreenshotSettingsChanged::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    view?.setLoading(AppSettings.isScreenshotProtectionEnabled())
                    // The warning appears only when protection has been switched off.
                    if (!AppSettings.isScreenshotProtectionEnabled()) {
                        DialogManager.createAlert {
                            message { StringResources.INSTANCE.getString(R.string.event_screenshot_warning) }
                        }
                    }
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.eventsOfType(OvernightNotificationMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val text = buildOvernightMessage(event.message)
                    // When no overnight text is built, no alert is shown.
                    text?.let { overnightMessage ->
                        DialogManager.createAlert {
                            message { overnightMessage }
                        }
                    }
                }
        disposable.add(tempDisposable)

        tempDisposable = EventBus.eventsOfType(EventReceived::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (event.eventItem.type == TradeRestriction.RISK) {
                    DialogManager.createAlert {
                        // A missing title or message becomes an empty string.
                        title { event.eventItem.title ?: "" }
                        message { event.eventItem.message ?: "" }
                    }
                }
            }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.eventsOfType(StatusMessage::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // Once a status alert is showing, every status updates it. Otherwise only a
                    // rejection opens it.
                    if (menuPresenter.isAlertShowing() or (it.status is RequestStatus.Rejected)) {
                        menuPresenter.showStatusAlert(it.status)
                    }
                }
        disposable.add(tempDisposable)

        tempDisposable =
            EventBus.eventsOfType(InactivityToggleEvent::class.java)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { event ->

                    if (!event.flag) {
                        ApiManager.inactivityTracker.start()
                        AppSettings.setInactivityDisabled(false)
                        scheduleReconnect()
                        EventBus.onEvent(InactivitySettingsChanged())
                    } else if (event.flag) {
                        DialogManager.createConfirmation {
                            message {
                                StringResources.INSTANCE.getString(R.string.message_disable_inactivity_period_risk_disclosure)
                            }
                            onConfirm {
                                AppSettings.setInactivityDisabled(true)
                                // The pending timer is cancelled so no inactivity prompt appears
                                // after disabling.
                                handler.removeCallbacks(reconnectRunnable)
                                ApiManager.inactivityTracker.stop()
                                EventBus.onEvent(InactivitySettingsChanged())
                            }
                            onCancel {
                                AppSettings.setInactivityDisabled(false)
                                scheduleReconnect()
                                EventBus.onEvent(InactivitySettingsChanged())
                            }
                        }
                    }
                }

        disposable.add(tempDisposable)

        // Runs after every subscription is registered, so the current connection state is handled
        // once here.
        when (ApiManager.connection.state) {
            Connection.State.READY -> {
                // Broker messages are processed after a 1 ms delay rather than inline.
                runDelayed(1, TimeUnit.MILLISECONDS) {
                    processBrokerMessages()
                }
            }
            Connection.State.NONE ->
                router.logout()
            Connection.State.RECONNECTING ->
                view?.showAlert(
                    ConnectionNotification(
                        StringResources.INSTANCE.getString(R.string.main_internet_reconnect),
                        R.drawable.notification_background_reconnect,
                        false
                    )
                )
            else -> {
            }
        }
        // Called last, after all subscriptions and the state check above.
        ApiManager.connection.startDispatching()
    }

    private fun updateYoutubeButton(forceUpdate: Boolean) {
        val area = ApiManager.dataStorage.accounts.currentAccount
        // A missing account counts as unsupported, and the header button is left unchanged.
        val isAreaYoutubeSupported = area?.info?.isYoutubeEnabled == true
        val youtubeButton = header.currentButton
        if (isAreaYoutubeSupported) {
            val isUpdatable = youtubeButton?.identifier == R.id.id_youtube_button
            if (isUpdatable || forceUpdate) {
                val hasActiveChannels =
                    ApiManager.dataStorage.youtubeChannels.items.any { it.isLive }
                val iconId = if (hasActiveChannels)
                    R.drawable.ic_youtube_stream else R.drawable.ic_youtube_video
                val disableButton = !hasActiveChannels

                header.setButton(
                    HeaderButton(
                        icon = iconId,
                        enableButton = disableButton,
                        identifier = R.id.id_youtube_button,
                        click = { router.openYoutube() }
                    )
                )
            }
        }
    }

}
