/*
 * Runs an order-settings screen on top of a shared OptionsMasterPapersPresenter. It copies the
 * presenter's sorted orders into positions, posts a status string through accountName and tells
 * the screen what to do through viewState. onCreate picks the first state and loads the orders.
 * subscribe connects the presenter state and event-bus streams, each ending in validate, and
 * clearSubscriptions removes that wiring, so the two calls go in pairs. User actions change the
 * presenter's orders and then call validate again.
 */
package com.lorrerel.view.main.optionMaster.ordersSetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.AccountPayload
import com.lorrerel.profinanceapi.model.BatchCountPayload
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.RiskPlanHolder
import com.lorrerel.profinanceapi.model.StatusIdle
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.view.main.optionMaster.OptionMaster
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class OrdersSettingViewModel(private val papersPresenter: OptionsMasterPapersPresenter) : ViewModel() {
    /**
     * clear in clearSubscriptions drops these subscriptions but keeps the container usable for a
     * later subscribe.
     */
    private val disposables = CompositeDisposable()

    /**
     * A MediatorLiveData runs its sources only while it has an active observer, so the presenter
     * state handling set up in subscribe runs only while the screen observes this.
     */
    val navigationEvents = MediatorLiveData<OptionsMasterPapersPresenter.PresenterState?>()

    private val _positions = MutableLiveData<List<OptionMaster>>(emptyList())
    val positions: LiveData<List<OptionMaster>> = _positions

    private val _accountName = MutableLiveData<String?>(null)
    val accountName: LiveData<String?> = _accountName

    /**
     * Stays Hidden until onCreate posts Idle or SHOW_ACCOUNT.
     */
    private val _viewState = MutableLiveData<ViewState>(ViewState.Hidden)
    val viewState: LiveData<ViewState> = _viewState


    private val _submitEnabled = MutableLiveData<Boolean>(true)
    val submitEnabled: LiveData<Boolean> = _submitEnabled
    /**
     * Sets the account on every order before saving it as current, then calls validate so the
     * status reflects the new account.
     */
    fun pressAccount(account: Position) = viewModelScope.launch {
        papersPresenter.orderList.forEach { master -> master.setAccount(account) }
        AppSettings.FeatureFlags.accountSettings.setCurrentAccount(account)
        validate()
    }

    /**
     * Removing the last order closes the screen. With two orders, removing one posts a one-item
     * list instead.
     */
    fun pressRemove(value: OptionMaster) = viewModelScope.launch {
        papersPresenter.removeOrder(value.instrument.symbolId)
        if (papersPresenter.hasNoOrders()) {
            _viewState.postValue(ViewState.Close)
        } else {
            _positions.postValue(papersPresenter.sortedOrders)
            validate()
        }
    }

    // Shows the status of the first order that has one.
    private fun validate() = viewModelScope.launch {
        // Picks the first order with a non-null status. If no order has one, null is posted, which
        // clears accountName.
        val model = papersPresenter.orderList.find { it.status != null }
        _accountName.postValue(model?.status)
    }

    interface ViewState {
        object Idle : ViewState

        object Hidden : ViewState

        object Close : ViewState

        data class SHOW_ACCOUNT(val name: String) : ViewState
    }

    fun onCreate() {
        viewModelScope.launch {
            // SHOW_ACCOUNT needs more than one account and a session that reports
            // isAccountLinkedWorkspace as false. A null state or details makes the comparison
            // false, which gives Idle. For example, three accounts with the flag false show the
            // current account's symbolName.
            _viewState.postValue(
                if (ApiManager.INSTANCE.sessionManager.accountsDictionary.size > 1
                    &&
                    (ApiManager.INSTANCE.sessionManager.currentSession.state?.details?.isAccountLinkedWorkspace == false)
                ) {
                    (ViewState.SHOW_ACCOUNT(AppSettings.FeatureFlags.accountSettings.currentAccount.symbolName))
                } else {
                    ViewState.Idle
                }
            )
            _positions.postValue(papersPresenter.sortedOrders)
            validate()
        }
    }

    fun refreshPositions() {
        papersPresenter.orderList.forEach { order ->
            order.refresh()
        }
    }

    fun onClose() {
        papersPresenter.placeOrders()
    }

    fun clearSubscriptions() {
        navigationEvents.removeSource(papersPresenter.getState())
        disposables.clear()
    }

    fun subscribe() {
        // Cleared closes the screen. Any other presenter state republishes the order list.
        navigationEvents.addSource(papersPresenter.getState()) {
            if (it is OptionsMasterPapersPresenter.PresenterState.Cleared) {
                _viewState.postValue(ViewState.Close)
            } else {
                _positions.postValue(papersPresenter.sortedOrders)
                validate()
            }
        }
        disposables.add(EventBus.instance.eventsOfType(RiskPlanHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Orders are recalculated before validate so their statuses reflect the new risk
                // plan.
                papersPresenter.orderList.forEach { master -> master.recalculate() }
                validate()
            }
        )
        // Events arriving less than 100 ms apart collapse into one validate after the quiet
        // period. debounce emits on RxJava's computation scheduler, and validate works from there
        // because it only posts values.
        disposables.add(EventBus.instance.eventsOfType(StatusIdle::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribe {
                validate()
            }
        )
        disposables.add(EventBus.instance.eventsOfType(BatchCountPayload::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribe {
                validate()
            }
        )
        disposables.add(EventBus.instance.eventsOfType(AccountPayload::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribe {
                validate()
            }
        )
        disposables.add(EventBus.instance.eventsOfType(TypedMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only the end of a reconnect makes every order resubscribe. Any TypedMessage
                // still runs validate.
                if (it.type == ClientEvent.CONNECTION_END_OF_RECONNECT) {
                    papersPresenter.orderList.forEach { order -> order.resubscribe()
                    }
                }
                validate()
            })
    }
}
