/*
 * Loads notification tabs and picks one notification to show, publishing tabs, selection and a
 * loading flag through LiveData. onCreate requests messages for the current account, then groups
 * them into tabs and chooses the selection. Event bus subscriptions set up in init call onCreate
 * again after a reconnect and regroup tabs when notifications or empty messages arrive.
 * currentTab, selectedNotification and notificationId carry state between these calls, and clear
 * stops the subscriptions.
 */
package com.lorrerel.view.main.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.lorrerel.core.events.EventBus.INSTANCE as EventBus
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.EmptyMessage
import com.lorrerel.profinanceapi.model.NotificationWrapper
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.Notification
import com.lorrerel.utils.extension.isTablet as isAutoSelectEnabled
import com.lorrerel.view.main.messages.model.NotificationTab
import com.lorrerel.view.main.notifications.grouping.NotificationFilter
import com.lorrerel.view.main.notifications.grouping.NotificationGrouper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationsViewModel(
    private val filterItemsUseCase: NotificationFilter,
    private val createTabsUseCase: NotificationGrouper
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Id passed to the latest onCreate, so a reconnect that finishes before selection reloads with
     * the same requested message.
     */
    private var notificationId: Long? = null

    init {
        // Reload everything once a reconnect has finished
        disposables.add(
            EventBus.eventsOfType(TypedMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                        onCreate(notificationId)
                    }
                }
        )

        // Debounced by 500 ms, so a burst of notifications regroups the tabs once, after the burst
        // goes quiet.
        disposables.add(
            EventBus.eventsOfType(NotificationWrapper::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe { updateTabs() }
        )
        // Empty messages regroup at once, with no debounce.
        disposables.add(
            EventBus.eventsOfType(EmptyMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateTabs() }
        )
    }

    private val mutableTabs = MutableLiveData<List<NotificationTab>>(listOf())
    val tabs: LiveData<List<NotificationTab>> = mutableTabs
    var currentTab: NotificationTab? = null

    private val mutableNotification =
        MutableLiveData<Notification?>(null)
    val notification: LiveData<Notification?> = mutableNotification
    var selectedNotification: Notification? = null

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading


    fun onCreate(brokerMessageId: Long?) = viewModelScope.launch(Dispatchers.Main) {
        notificationId = brokerMessageId
        mutableLoading.value = true
        // With no current account, 0 is sent as the symbol id; everything below runs in the
        // request's callback.
        ApiManager.INSTANCE.sessionManager.notificationsBox.requestMessage(ApiManager.INSTANCE.sessionManager.derivedSettings.currentAccount?.symbolId ?: 0) {
            viewModelScope.launch {
                val buttons = createTabsUseCase.groupNotifications()
                // A tab chosen earlier is kept; only a null tab takes the first group, and stays
                // null if there are no groups.
                currentTab = currentTab ?: buttons.firstOrNull()
                // Keep the current selection, else the latest one for the requested message, else the first of the tab
                var notification = selectedNotification
                    ?: ApiManager.INSTANCE.sessionManager.settings.notificationHistoryById.values
                        .filter { brokerMessageId != null && it.brokerMessageId == brokerMessageId }.sortedByDescending { it.date }
                        .firstOrNull()
                        ?: filterItemsUseCase.filterByProductIds(currentTab?.selectedIds ?: emptySet())
                            .takeIf { isAutoSelectEnabled() }?.firstOrNull()
                // Once a selection is made, the requested id is dropped, so a later reconnect
                // reloads with null and relies on selectedNotification instead.
                notificationId = null
                selectedNotification = notification
                // Loading flag, tabs and selection are set together on the main thread, so
                // observers never see the new tabs with the old loading state.
                withContext(Dispatchers.Main) {
                    mutableLoading.value = false
                    mutableTabs.value = buttons
                    mutableNotification.value = selectedNotification
                }
            }
        }
    }

    /**
     * Stores the choice so later onCreate calls keep it before trying the requested message or the
     * tab's first item.
     */
    fun pressNotification(notification: Notification) = viewModelScope.launch {
        selectedNotification = notification
        mutableNotification.postValue(notification)
    }

    /**
     * Only records the tab; nothing is published, and the next onCreate filters by its
     * selectedIds.
     */
    fun pressTab(tab: NotificationTab?) = viewModelScope.launch {
        currentTab = tab
    }

    /**
     * Regroups without touching the selected notification, and posts the tabs because this can run
     * off the main thread.
     */
    private fun updateTabs() = viewModelScope.launch {
        val buttons = createTabsUseCase.groupNotifications()
        currentTab = currentTab ?: buttons.firstOrNull()
        mutableTabs.postValue(buttons)
    }

    /**
     * Stops all event bus subscriptions.
     */
    fun clear() {
        disposables.clear()
    }
}
