/*
 * Keeps a list of notifications filtered by a set of product ids and publishes it through
 * LiveData. Callers set the id selection with onCreate or replace it with updateProductIds. Two
 * event-bus subscriptions rerun the filter against the stored ids whenever a NotificationWrapper
 * or EmptyMessage event arrives. The stored productIds set is the state that callers and event
 * refreshes share, and clear() must be called to end the subscriptions.
 */
package com.lorrerel.view.main.notifications.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import com.lorrerel.core.events.EventBus
import com.lorrerel.profinanceapi.model.EmptyMessage
import com.lorrerel.profinanceapi.model.NotificationWrapper
import com.lorrerel.profinanceapi.model2.Notification
import com.lorrerel.view.main.notifications.grouping.NotificationFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationItemsViewModel(private val filterItemsUseCase: NotificationFilter): ViewModel() {

    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    val productIds: MutableSet<Int> = mutableSetOf()
    /**
     * Starts as null, so observers can tell that no filtering has run yet apart from an empty
     * result.
     */
    private val mutableItems = MutableLiveData<List<Notification>>(null)
    val items: LiveData<List<Notification>> = mutableItems

    init {
        // Re-filter the items whenever a notification event arrives
        disposables.add(
                EventBus.instance.eventsOfType(NotificationWrapper::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            updateItems()
                        }
        )
        disposables.add(
                EventBus.instance.eventsOfType(EmptyMessage::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            updateItems()
                        }
        )
    }

    fun onCreate(productIds: Set<Int>): Job {
        return viewModelScope.launch {
            // Ids accumulate here; a repeated id adds nothing.
            this@NotificationItemsViewModel.productIds.addAll(productIds)
            // Filters by the argument, not the accumulated set: after onCreate({1,2}) and then
            // onCreate({3}), items show only id 3 until an event refilters with {1,2,3}.
            mutableItems.value = filterItemsUseCase.filterByProductIds(productIds)
        }
    }

    fun updateProductIds(productIds: Set<Int>): Job {
        return viewModelScope.launch {
            this@NotificationItemsViewModel.productIds.clear()
            this@NotificationItemsViewModel.productIds.addAll(productIds)
            // Replaces the stored ids, so event-driven refreshes use the same selection.
            mutableItems.value = filterItemsUseCase.filterByProductIds(productIds)
        }
    }

    fun updateItems(): Job {
        return viewModelScope.launch {
            mutableItems.value = filterItemsUseCase.filterByProductIds(productIds)
        }
    }

    fun clear(){
        // Subscriptions stay active until this is called, since onCleared is not overridden here;
        // a disposed CompositeDisposable also disposes anything added to it later.
        disposables.dispose()
    }
}
