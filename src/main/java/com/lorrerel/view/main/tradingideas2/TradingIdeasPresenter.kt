/*
 * Builds the trading-ideas screen from the cached trading signals and tells the view what to draw.
 * Each signal is turned into a TradingIdea, kept in tradingIdeas newest first, and filtered by the
 * chosen instrument type; the view is then told to redraw, show or hide the placeholder, and which
 * instrument tabs to offer. subscribeToEvents loads the list once and then listens on the event
 * bus, so that added, removed or changed signals update the same list on the main thread.
 * unsubscribeAll ends that listening. On tablets the presenter also keeps selectedIdea pointing at
 * an idea that is still listed and opens its detail. Subscriptions that still need confirmation
 * are shown as dialogs whose OK sends a subscribe request.
 */
package com.lorrerel.view.main.tradingideas2

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.events.EventBus.INSTANCE as EventBus
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.model.TradingIdea
import com.lorrerel.core.model.TradingIdeaMapper
import com.lorrerel.core.model.ValueHolder
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.model.DurationPayload
import com.lorrerel.profinanceapi.model.ExpiryPayload
import com.lorrerel.profinanceapi.model.InstrumentEntry
import com.lorrerel.profinanceapi.model.SignalHolder
import com.lorrerel.profinanceapi.model.SignalPayload
import com.lorrerel.profinanceapi.model.TimestampHolder
import com.lorrerel.profinanceapi.types.SubscriptionState
import com.lorrerel.profinanceapi.messages2.ExecutionReport2
import com.lorrerel.utils.extension.insertIfNotNull
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.panel.InstrumentType
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TradingIdeasPresenter(private val router: MainRouter, private val context: Context) : BasePresenter<TradingIdeasView>() {

    // Newest signals first.
    class SignalComparator : Comparator<ExecutionReport2> {
        /**
         * The arguments are swapped so the later tradeDate sorts first; for trade dates 5 and 9,
         * compare gives a positive result, so 9 comes before 5.
         */
        override fun compare(o1: ExecutionReport2, o2: ExecutionReport2) = compareValues(o2.tradeDate, o1.tradeDate)
    }

    /**
     * This presenter writes it only inside runOnTablet blocks, so on phones it keeps whatever
     * value it had, null unless set from outside.
     */
    val selectedIdea = ValueHolder<TradingIdea>(null)
    /**
     * Rebuilt from the cache by reloadSignals, with inserts at index 0 and removals in between; it
     * only ever holds ideas that passed instrumentFilter when they were added.
     */
    val tradingIdeas = mutableListOf<TradingIdea>()

    /**
     * clear() in unsubscribeAll disposes the subscriptions but keeps this container usable, so
     * subscribeToEvents can register again later.
     */
    private val disposables = CompositeDisposable()

    /**
     * Reset to ALL on every attach, and by hasMatchingSignals when no cached signal matches it.
     */
    private var instrumentFilter = InstrumentType.ALL

    override fun attachView(view: TradingIdeasView) {
        super.attachView(view)
        (view.fragmentActivity as MainActivity).setAccountInfoVisible(false)
        runOnPhone {
            (view.fragmentActivity as MainActivity).hideContent()
        }
        instrumentFilter = InstrumentType.ALL
    }

    override fun detachView() {
        (view?.fragmentActivity as MainActivity).setAccountInfoVisible(true)
        runOnPhone {
            (view?.fragmentActivity as MainActivity).showContent()
        }
        super.detachView()
    }

    fun selectIdea(tradingIdea: TradingIdea) {
        runOnTablet {
            selectedIdea.value = tradingIdea
        }
        // The detail opens on both form factors, but only tablets record the choice in
        // selectedIdea.
        router.openIdeasDetail(tradingIdea.signalId)
    }

    fun setInstrumentFilter(instrumentType: InstrumentType) {
        // The filter is stored first, so that the tabs show it as selected and reloadSignals
        // filters by it.
        instrumentFilter = instrumentType
        updateFilterState()
        reloadSignals()
    }

    fun showEmptyState() {
        runOnTablet {
            view?.hideBackButton()
        }
    }

    fun showAlerts() {
        runOnTablet {
            router.popBackStack(2, 2)
        }
        runOnPhone {
            router.popBackStack(1)
        }
    }

    fun subscribeToEvents() {
        // The list, tabs and pending dialogs are built once before the event subscriptions start.
        reloadSignals()
        updateFilterState()
        showPendingConfirmations()

        // Ticks every second after a one-second delay and asks the view to scroll to the top on
        // each tick.
        disposables.add(Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.scrollToTop()
                })

        disposables.add(EventBus.eventsOfType(TimestampHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only the first idea whose signalId equals the event's timestamp is marked
                    // read.
                    tradingIdeas.firstOrNull { idea ->
                        idea.signalId == it.timestamp
                    }?.markAsRead()
                    view?.hideList()
                })

        disposables.add(EventBus.eventsOfType(SignalHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    addSignal(it.signal)
                })

        disposables.add(EventBus.eventsOfType(SignalPayload::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    removeSignal(it.signal)
                })

        disposables.add(EventBus.eventsOfType(ExpiryPayload::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showPendingConfirmations()
                })

        disposables.add(EventBus.eventsOfType(DurationPayload::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    reloadSignals()
                    updateFilterState()
                })

        disposables.add(EventBus.eventsOfType(InstrumentEntry::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    reloadSignals()
                    updateFilterState()
                })
    }

    fun unsubscribeAll() {
        disposables.clear()
    }

    private fun addSignal(signal: ExecutionReport2) {
        val idea = TradingIdeaMapper.toTradingIdea(signal, context)

        if (instrumentFilter.getInstrumentTypes().contains(idea?.symbol?.instrumentType)) {
            // insertIfNotNull skips an idea the mapper could not build. There is no check for an
            // idea already listed with the same signalId.
            tradingIdeas.insertIfNotNull(0, idea)

            runOnTablet {
                if (selectedIdea.value == null) {
                    selectedIdea.value = tradingIdeas.firstOrNull()
                    router.openIdeasDetail(selectedIdea.value?.signalId)
                }
            }
        }

        // Runs even when the idea was filtered out, so a signal of a new instrument type still
        // adds its tab.
        updateFilterState()
        view?.resetList()
        view?.setPlaceholderVisible(tradingIdeas.isEmpty())
    }

    private fun removeSignal(signal: ExecutionReport2) {
        // A removed signal is matched by its reportId against each idea's signalId.
        val foundIdea = tradingIdeas.firstOrNull { idea ->
            idea.signalId == signal.reportId
        }
        foundIdea?.let {
            tradingIdeas.remove(it)
        }

        runOnTablet {
            // If no idea matched and nothing was selected, both sides are null, so the first
            // remaining idea is selected and opened.
            if (foundIdea == selectedIdea.value) {
                selectedIdea.value = tradingIdeas.firstOrNull()
                router.openIdeasDetail(selectedIdea.value?.signalId)
            }
        }

        // hasMatchingSignals may reset the filter to ALL. For example, when the last signal of the
        // filtered type goes away, the filter becomes ALL and the list is rebuilt with every
        // signal.
        if (hasMatchingSignals()) {
            view?.resetList()
            view?.setPlaceholderVisible(tradingIdeas.isEmpty())
        } else {
            reloadSignals()
        }

        // Called last, so the tabs show the filter as it stands after any reset.
        updateFilterState()
    }

    private fun reloadSignals() {
        // The list is rebuilt from the whole cache rather than merged, which drops ideas no longer
        // cached or no longer matching the filter.
        tradingIdeas.clear()

        val ideas = ServerApi.repositoryManager.cache.tradingSignals.values
                .sortedWith(SignalComparator())
                .mapNotNull {
                    TradingIdeaMapper.toTradingIdea(it, context)
                }
                .filter {
                    instrumentFilter.getInstrumentTypes().contains(it.symbol?.instrumentType)
                }

        tradingIdeas.addAll(ideas)

        runOnTablet {
            val select = selectedIdea.value

            // The selection is kept only while an equal idea is still in the rebuilt list.
            // Otherwise the first idea is selected, or null when the list is empty.
            if (select == null || !tradingIdeas.contains(select)) {
                selectedIdea.value = tradingIdeas.firstOrNull()
                router.openIdeasDetail(selectedIdea.value?.signalId)
            }
        }

        view?.resetList()
        view?.setPlaceholderVisible(tradingIdeas.isEmpty())
    }

    private fun updateFilterState() {
        // Types are looked up in symbolInfos by each signal's account; a signal with no symbol
        // info adds no type.
        val instrumentTypes = ServerApi.repositoryManager.cache.tradingSignals.values.mapNotNull {
            ServerApi.repositoryManager.cache.symbolInfos[it.account]?.instrumentType
        }
        val filters = InstrumentType.toInstrumentTypes(instrumentTypes.toList())

        view?.showInstrumentTabs(filters.getInstrumentTypesSet(), instrumentFilter)
        // The list shows only when the feature flag is on and the signals span more than one
        // instrument type; signals of just one type hide it.
        view?.setListVisible(AppSettings.FeatureFlags.isInstrumentGroupIdeasEnabled and (filters.getInstrumentTypesSet().size > 1))
    }

    // Falls back to the ALL filter when no signal matches the current one.
    private fun hasMatchingSignals(): Boolean {
        val instrumentTypes = instrumentFilter.getInstrumentTypes().toHashSet()
        // Also true when the cache holds no signals at all, which resets the filter to ALL and
        // returns false.
        val areNotSignalsPresented = ServerApi.repositoryManager.cache.tradingSignals.values.none {
            instrumentTypes.contains(ServerApi.repositoryManager.cache.symbolInfos[it.account]?.instrumentType)
        }
        return if (areNotSignalsPresented) {
            instrumentFilter = InstrumentType.ALL
            false
        } else {
            true
        }
    }

    private fun showPendingConfirmations() {
        // One dialog is created for each subscription still in NEED_CONFIRMATION. The dialogs
        // appear again on every expiry event and every subscribeToEvents call while they stay
        // unconfirmed.
        val pending = ServerApi.repositoryManager.cache.tradingSystems.values
                .filter { status ->
                    status.status == SubscriptionState.NEED_CONFIRMATION
                }
                .toList()

        if (pending.isNotEmpty()) {
            pending.forEach {
                DialogManager.createAlert {
                    title { StringResources.getString(R.string.trading_ideas_risk_disclosure_title) }
                    // A missing description shows as an empty message.
                    message(false) { _ -> it.description ?: "" }
                    positiveButtonText { StringResources.getString(R.string.trading_ideas_dialog_ok_title) }
                    onOk {
                        // This it is the subscription's requestId5, not the outer status. When
                        // requestId5 is null, OK sends nothing.
                        it.requestId5?.let {
                            ServerApi.repositoryManager.tradingIdeasBox.subscribe(it)
                        }
                    }
                }
            }
        }
    }
}
