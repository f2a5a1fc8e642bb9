/*
 * Holds the option-master legs screen state as LiveData: the sorted legs, whether the selected
 * paper is itself a leg, a message effect and an error state. OptionsMasterPapersPresenter owns
 * the orders. This class forwards taps to it by symbol id, then re-reads sortedOrders and
 * containsOrder. observePapers starts listening to reconnect events and presenter.state, and
 * clearPapers stops both, so the two are called as a pair. Each refresh runs the same steps:
 * button effect, underlier flag, legs list.
 */
package com.lorrerel.view.main.optionMaster.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.view.main.optionMaster.OptionMaster
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter
import kotlinx.coroutines.launch

open class LegsViewModel : ViewModel {

    val presenter: OptionsMasterPapersPresenter
    /**
     * Null until selectSymbol runs; findSelectedPaper looks the paper up by this id.
     */
    private var selectedSymbolId: SymbolID? = null
    private val mutableState = MutableLiveData<UiState>(UiState.Idle)
    val stateLive: LiveData<UiState>
        get() = mutableState
    private val mutableLegs = MutableLiveData<List<OptionMaster>>(emptyList())
    val legsLive: LiveData<List<OptionMaster>>
        get() = mutableLegs
    private val disposables = CompositeDisposable()
    private val mutableHasUnderlier = MutableLiveData<Boolean>(false)
    val hasUnderlierLive: LiveData<Boolean>
        get() = mutableHasUnderlier
    private val mutableEffect = MutableLiveData<Effect>(Effect.NoEffect)
    val effectLive: LiveData<Effect>
        get() = mutableEffect

    /**
     * Receives presenter.state only while observePapers' source is attached, and MediatorLiveData
     * forwards it only while the mediator itself has an active observer.
     */
    var papersMediator: MediatorLiveData<OptionsMasterPapersPresenter.PresenterState>
        private set

    constructor(papers: OptionsMasterPapersPresenter) : super() {
        presenter = papers
        papersMediator = MediatorLiveData<OptionsMasterPapersPresenter.PresenterState>()
    }

    fun selectSymbol(symbolID: SymbolID) {
        selectedSymbolId = symbolID

        updateAddButtonState()

        mutableLegs.value = presenter.sortedOrders
        mutableHasUnderlier.value = presenter.containsOrder(findSelectedPaper()?.symbolId)
    }

    /**
     * A tapped leg becomes the selected symbol of the papers, in the chain already selected.
     */
    fun selectLeg(it: OptionMaster) {
        presenter.selectSymbol(it.instrument.symbolId, presenter.selectedIndex)
    }

    fun removeItem(it: OptionMaster) {
        // Like updateItemValue, increaseItem and decreaseItem, this only forwards the id; legsLive
        // changes when presenter.state next emits to the source added in observePapers.
        presenter.onOrderChanged(it.instrument.symbolId)
    }

    fun updateItemValue(it: OptionMaster, value: String) {
        presenter.updateValue(it.instrument.symbolId, value)
    }

    fun increaseItem(it: OptionMaster) {
        presenter.onOrderRejected(it.instrument.symbolId)
    }

    fun decreaseItem(it: OptionMaster) {
        presenter.onOrderClosed(it.instrument.symbolId)
    }

    fun deleteItem(it: OptionMaster) {
        presenter.removeOrder(it.instrument.symbolId)
        // Only the underlier flag is refreshed here; the legs list waits for the next presenter
        // state.
        mutableHasUnderlier.value = presenter.containsOrder(findSelectedPaper()?.symbolId)
    }

    fun hasSelectedUnderlier(): Boolean {
        // False when there is no session state or details; otherwise the session's
        // isOptionTraderStrategies flag.
        val s = ApiManager.INSTANCE.sessionManager.currentSession.state?.details ?: return false
        return s.isOptionTraderStrategies
    }

    /**
     * Toggles the selected paper as a leg: removes it when present, otherwise opens it with 0, and
     * does nothing when no paper is selected. Runs on viewModelScope, so it is cancelled with the
     * ViewModel.
     */
    fun pressAddRemoveUnderlier() = viewModelScope.launch {
        val symbolId = findSelectedPaper()?.symbolId ?: return@launch
        if (presenter.containsOrder(symbolId)) {
            presenter.removeOrder(symbolId)
        } else {
            presenter.openOrder(symbolId, 0)
        }
        mutableHasUnderlier.value = presenter.containsOrder(symbolId)
        mutableLegs.value = presenter.sortedOrders
    }

    fun clearPapers() {
        papersMediator.removeSource(presenter.state)
        // clear, unlike dispose, keeps the container usable, so observePapers can subscribe again
        // later.
        disposables.clear()
    }

    fun observePapers() {
        // Calling this twice without clearPapers adds presenter.state to the mediator again with a
        // new lambda, which MediatorLiveData rejects with IllegalArgumentException.
        disposables.add(
            EventBus.instance.eventsOfType(TypedMessage::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { typedMessage ->
                    when (typedMessage.type) {
                        ClientEvent.CONNECTION_END_OF_RECONNECT -> {
                            updateAddButtonState()
                            mutableHasUnderlier.value =
                                presenter.containsOrder(findSelectedPaper()?.symbolId)
                            mutableLegs.value = presenter.sortedOrders
                        }

                        else -> {}
                    }
                })

        papersMediator.addSource(presenter.state) { presenterState ->
            when (presenterState) {
                is OptionsMasterPapersPresenter.PresenterState.Error -> {
                    updateAddButtonState()
                    mutableHasUnderlier.value =
                        presenter.containsOrder(findSelectedPaper()?.symbolId)
                    mutableLegs.value = presenter.sortedOrders
                    // postValue delivers the error on a later main-thread pass, after the
                    // synchronous updates above.
                    mutableState.postValue(UiState.ShowError(presenterState.value))
                }

                else -> {
                    updateAddButtonState()
                    mutableHasUnderlier.value =
                        presenter.containsOrder(findSelectedPaper()?.symbolId)
                    mutableLegs.value = presenter.sortedOrders
                }
            }
        }
    }

    private fun findSelectedPaper(): SymbolInfo? {
        // Looked up with -1 when no symbol has been selected yet.
        @Suppress("UNCHECKED_CAST")
        val papers = ApiManager.INSTANCE.sessionManager.symbolStore.symbolInfos as Map<Any, SymbolInfo>
        return papers[selectedSymbolId ?: -1]
    }

    private fun updateAddButtonState() {
        if (!presenter.hasNoOrders()) {
            mutableEffect.value = Effect.NoEffect
        } else {
            mutableEffect.value =
                Effect.ShowMessage(StringResources.getString(R.string.fragment_option_master_legs_should_be_selected))
        }
    }

    sealed interface UiState {

        object Idle : UiState

        data class ShowError(val value: String) : UiState {

            /**
             * Only the text form replaces the generated one; equality stays by value, and LiveData
             * still notifies when an equal value is set again.
             */
            override fun toString(): String = "SHOW_ERROR(value=$value)"

        }

    }

    sealed interface Effect {

        object NoEffect : Effect

        data class ShowMessage(val message: String) : Effect {

            override fun toString(): String = "ERROR(message=$message)"

        }

    }

}
