/*
 * Supplies the notification slider with a product-filtered notification list and an optional
 * starting position. onCreate saves the product ids, filters, and locates the requested
 * notification, while an EventBus subscription made in init refilters with the saved ids whenever
 * a NotificationWrapper event arrives. That subscription lasts until dispose() is called.
 */
package com.lorrerel.view.main.notifications.slider

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.core.events.EventBus
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.NotificationWrapper
import com.lorrerel.utils.extension.indexOfOrNull
import com.lorrerel.view.main.notifications.grouping.NotificationFilter
import com.lorrerel.view.main.messages.model.NotificationsWithCurrentIndex
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class NotificationSliderViewModel(private val filterItemsUseCase: NotificationFilter) :
    ViewModel() {

    /**
     * Empty until onCreate runs, so an event arriving earlier filters with an empty set.
     */
    private var selectedFilterIds: Set<Int> = setOf()
    private val disposables = CompositeDisposable()

    private val mutableItems =
        MutableLiveData(NotificationsWithCurrentIndex(null, listOf()))
    val items: LiveData<NotificationsWithCurrentIndex> = mutableItems

    init {
        disposables.add(EventBus.instance.eventsOfType(NotificationWrapper::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateItems()
            })
    }

    fun onCreate(notificationId: Long?, productIds: IntArray) = viewModelScope.launch {
        selectedFilterIds = productIds.toSet()

        var notifications = filterItemsUseCase.filterByProductIds(selectedFilterIds)
        // The index is null when the id is null, unknown to the history, or absent from the
        // filtered list; in each of those cases the slider starts at 0. If the notification is the
        // fourth item, the index is 3.
        val selectedIndex = notifications.indexOfOrNull(
            notificationId?.let { ApiManager.INSTANCE.sessionManager.currentSession.notificationHistoryById[it] }
        )

        mutableItems.value =
            NotificationsWithCurrentIndex(selectedIndex ?: 0, notifications)
    }

    fun markAsRead(id: Long) {
        ApiManager.INSTANCE.sessionManager.notificationsBox.markNotificationRead(id)
    }

    fun updateItems() = viewModelScope.launch {
        var notifications = filterItemsUseCase.filterByProductIds(selectedFilterIds)

        // A refresh publishes a null index and keeps no position, whereas onCreate always supplies
        // one.
        mutableItems.value =
            NotificationsWithCurrentIndex(null, notifications)
    }

    /**
     * The event subscription is released only here, since onCleared is not overridden in this
     * class.
     */
    fun dispose() {
        disposables.dispose()
    }
}
