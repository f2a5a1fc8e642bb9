/*
 * Holds the three item lists of the paper order entry screen and tells its observer, through a
 * LiveData of RefreshType, how much to redraw. selectOptionMaster picks an OptionMaster from the
 * presenter's orders by symbol. The lazy source lists read that master on first access, and the
 * visible lists are filtered from them by each item's visible function. subscribeToEvents turns
 * EventBus messages into state posts, rebuilding the visible lists first for idle and batch-count
 * events, and disposeSubscriptions drops those subscriptions. selectOptionMaster must run before
 * any item list is first read, since each lazy value is computed once.
 */
package com.lorrerel.view.main.optionMaster.ordersSetting.paperOrderEntry;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.model.AccountHolder;
import com.lorrerel.profinanceapi.model.AccountPayload;
import com.lorrerel.profinanceapi.model.BatchCountPayload;
import com.lorrerel.profinanceapi.model.StatusIdle;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PapersViewModel extends ViewModel {

    /**
     * Values posted to state: NONE only as the starting value, UPDATE_ALL after message,
     * account-holder, idle and batch-count events, and UPDATE_VISIBLE after the option master
     * listener or an account payload.
     */
    public enum RefreshType {
        NONE,
        UPDATE_ALL,
        UPDATE_VISIBLE
    }

    private final OptionsMasterPapersPresenter presenter;
    /**
     * Starts at NONE so an observer that attaches before any event sees a defined value; every
     * write uses postValue, so several posts made before the main thread runs collapse into the
     * last one.
     */
    private final MutableLiveData<RefreshType> mutableState = new MutableLiveData<>(RefreshType.NONE);
    /**
     * Same object as mutableState, typed as LiveData so callers can observe but not post.
     */
    private final LiveData<RefreshType> state = this.mutableState;
    /**
     * Set only by selectOptionMaster; null until then, or when the symbol has no entry in the
     * presenter's orders.
     */
    private OptionMaster optionMaster;
    /**
     * Holds every event subscription; clear() in disposeSubscriptions disposes them but leaves the
     * container usable, so subscribeToEvents can be called again.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    // Source lists come from the selected option master; an empty list is used when none is selected.
    private final Lazy primaryItems$delegate = LazyKt.lazy((Function0) () -> {
        // Runs once, on the first getPrimaryItems call, and the result is kept, so a later
        // selectOptionMaster does not change it; a null list from the master also falls back to
        // empty.
        OptionMaster master = this.optionMaster;
        if (master != null) {
            List list = master.getPrimaryItems();
            if (list != null) {
                return list;
            }
        }
        return CollectionsKt.emptyList();
    });
    private final Lazy secondaryItems$delegate = LazyKt.lazy((Function0) () -> {
        // Same once-only rule as the primary list, reading the master's secondary items.
        OptionMaster master = this.optionMaster;
        if (master != null) {
            List list = master.getSecondaryItems();
            if (list != null) {
                return list;
            }
        }
        return CollectionsKt.emptyList();
    });
    private final Lazy tertiaryItems$delegate = LazyKt.lazy((Function0) () -> {
        // Same once-only rule as the primary list, reading the master's tertiary items.
        OptionMaster master = this.optionMaster;
        if (master != null) {
            List list = master.getTertiaryItems();
            if (list != null) {
                return list;
            }
        }
        return CollectionsKt.emptyList();
    });
    /**
     * Filters getPrimaryItems by invoking each item's visible function at first access; this
     * ArrayList is the instance later refilled by replaceVisibleItems and rebuildVisibleItems, so
     * anyone holding it sees those updates.
     */
    private final Lazy visiblePrimaryItems$delegate = LazyKt.lazy((Function0) () -> {
        List<ListItem<?>> list = new ArrayList<>();
        for (ListItem<?> item : getPrimaryItems()) {
            if ((Boolean) item.getVisible().invoke()) {
                list.add(item);
            }
        }
        return list;
    });
    /**
     * Same filtering as the primary visible list, over the secondary items.
     */
    private final Lazy visibleSecondaryItems$delegate = LazyKt.lazy((Function0) () -> {
        List<ListItem<?>> list = new ArrayList<>();
        for (ListItem<?> item : getSecondaryItems()) {
            if ((Boolean) item.getVisible().invoke()) {
                list.add(item);
            }
        }
        return list;
    });
    /**
     * Same filtering as the primary visible list, over the tertiary items.
     */
    private final Lazy visibleTertiaryItems$delegate = LazyKt.lazy((Function0) () -> {
        List<ListItem<?>> list = new ArrayList<>();
        for (ListItem<?> item : getTertiaryItems()) {
            if ((Boolean) item.getVisible().invoke()) {
                list.add(item);
            }
        }
        return list;
    });

    /**
     * The presenter supplies the orders map read by selectOptionMaster and receives notifyRefresh
     * from disposeSubscriptions.
     */
    public PapersViewModel(OptionsMasterPapersPresenter papersPresenter) {
        this.presenter = papersPresenter;
    }

    /**
     * Recomputes each visible list from its source list and passes a fresh mutable copy to
     * replaceContents, keeping the lazily created list objects in place; called only from a
     * listener lambda built in selectOptionMaster.
     */
    private final void replaceVisibleItems() {
        List<ListItem<?>> visiblePrimaryItems = getVisiblePrimaryItems();
        List<ListItem<?>> primary = new ArrayList<>();
        for (ListItem<?> item : getPrimaryItems()) {
            // visible is invoked now, not at first access, so an item hidden since then drops out
            // here.
            if ((Boolean) item.getVisible().invoke()) {
                primary.add(item);
            }
        }
        CollectionExtensionsKt.replaceContents(visiblePrimaryItems, CollectionsKt.toMutableList(primary));
        List<ListItem<?>> visibleSecondaryItems2 = getVisibleSecondaryItems();
        List<ListItem<?>> secondary = new ArrayList<>();
        for (ListItem<?> item : getSecondaryItems()) {
            if ((Boolean) item.getVisible().invoke()) {
                secondary.add(item);
            }
        }
        CollectionExtensionsKt.replaceContents(visibleSecondaryItems2, CollectionsKt.toMutableList(secondary));
        List<ListItem<?>> visibleTertiaryItems2 = getVisibleTertiaryItems();
        List<ListItem<?>> tertiary = new ArrayList<>();
        for (ListItem<?> item : getTertiaryItems()) {
            if ((Boolean) item.getVisible().invoke()) {
                tertiary.add(item);
            }
        }
        CollectionExtensionsKt.replaceContents(visibleTertiaryItems2, CollectionsKt.toMutableList(tertiary));
    }

    /**
     * Refills the visible lists in place from the current visible flags; used by the debounced
     * idle and batch-count handlers. Example: with primary items A visible, B hidden, C visible,
     * the primary visible list ends as [A, C] whatever it held before.
     */
    private final void rebuildVisibleItems() {
        // All three lists are cleared before any refill, so during the rebuild every visible list
        // is briefly empty.
        getVisiblePrimaryItems().clear();
        getVisibleSecondaryItems().clear();
        getVisibleTertiaryItems().clear();
        List<ListItem<?>> visiblePrimaryItems = getVisiblePrimaryItems();
        List<ListItem<?>> primary = new ArrayList<>();
        for (ListItem<?> item : getPrimaryItems()) {
            if ((Boolean) item.getVisible().invoke()) {
                primary.add(item);
            }
        }
        visiblePrimaryItems.addAll(primary);
        List<ListItem<?>> visibleSecondaryItems2 = getVisibleSecondaryItems();
        List<ListItem<?>> secondary = new ArrayList<>();
        for (ListItem<?> item : getSecondaryItems()) {
            if ((Boolean) item.getVisible().invoke()) {
                secondary.add(item);
            }
        }
        visibleSecondaryItems2.addAll(secondary);
        List<ListItem<?>> visibleTertiaryItems2 = getVisibleTertiaryItems();
        List<ListItem<?>> tertiary = new ArrayList<>();
        for (ListItem<?> item : getTertiaryItems()) {
            if ((Boolean) item.getVisible().invoke()) {
                tertiary.add(item);
            }
        }
        visibleTertiaryItems2.addAll(tertiary);
    }

    /**
     * Replaces any earlier master with the one stored for symbolID; a symbol with no entry leaves
     * optionMaster null and skips both listener calls. The lazy item lists are not reset here.
     */
    public final void selectOptionMaster(SymbolID symbolID) {
        this.optionMaster = this.presenter.getOrders().get(symbolID);
        OptionMaster optionMaster2 = this.optionMaster;
        if (optionMaster2 != null) {
            // The lambda re-reads the field on each call, so it acts on whichever master is
            // current then: recalculate, refresh, then post UPDATE_VISIBLE.
            optionMaster2.addListener(() -> {
                OptionMaster master = this.optionMaster;
                if (master != null) {
                    master.recalculate();
                }
                OptionMaster master1 = this.optionMaster;
                if (master1 != null) {
                    master1.refresh();
                }
                this.mutableState.postValue(RefreshType.UPDATE_VISIBLE);
                return Unit.INSTANCE;
            });
        }
        OptionMaster optionMaster3 = this.optionMaster;
        if (optionMaster3 != null) {
            optionMaster3.removeListener(() -> {
                OptionMaster master = this.optionMaster;
                if (master != null) {
                    master.recalculate();
                }
                OptionMaster master1 = this.optionMaster;
                if (master1 != null) {
                    master1.refresh();
                }
                replaceVisibleItems();
                this.mutableState.postValue(RefreshType.UPDATE_ALL);
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    protected void onCleared() {
        OptionMaster optionMaster2 = this.optionMaster;
        if (optionMaster2 != null) {
            optionMaster2.addListener((Function0) null);
        }
        OptionMaster optionMaster3 = this.optionMaster;
        if (optionMaster3 != null) {
            optionMaster3.removeListener(null);
        }
    }

    public final LiveData<RefreshType> getState() {
        return this.state;
    }

    /**
     * Triggers the lazy lookup on the first call; later calls return the cached list.
     */
    public List<ListItem<?>> getPrimaryItems() {
        return (List) this.primaryItems$delegate.getValue();
    }

    public List<ListItem<?>> getSecondaryItems() {
        return (List) this.secondaryItems$delegate.getValue();
    }

    public List<ListItem<?>> getTertiaryItems() {
        return (List) this.tertiaryItems$delegate.getValue();
    }

    /**
     * Returns the same list object every time; its contents change only through
     * replaceVisibleItems and rebuildVisibleItems.
     */
    public final List<ListItem<?>> getVisiblePrimaryItems() {
        return (List) this.visiblePrimaryItems$delegate.getValue();
    }

    public final List<ListItem<?>> getVisibleSecondaryItems() {
        return (List) this.visibleSecondaryItems$delegate.getValue();
    }

    public final List<ListItem<?>> getVisibleTertiaryItems() {
        return (List) this.visibleTertiaryItems$delegate.getValue();
    }

    /**
     * Disposes all event subscriptions, then calls notifyRefresh on the presenter;
     * subscribeToEvents may be called afterward to subscribe again.
     */
    public final void disposeSubscriptions() {
        this.disposables.clear();
        this.presenter.notifyRefresh();
    }

    /**
     * Calling this twice without disposeSubscriptions in between adds a second handler per event
     * type, so each event would post twice.
     */
    public final void subscribeToEvents() {
        // Message and account-holder events post UPDATE_ALL at once, without rebuilding the
        // visible lists.
        this.disposables.add(EventBus.instance.eventsOfType(TypedMessage.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    this.mutableState.postValue(RefreshType.UPDATE_ALL);
                }));
        this.disposables.add(EventBus.instance.eventsOfType(AccountHolder.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    this.mutableState.postValue(RefreshType.UPDATE_ALL);
                }));
        // Idle events are debounced on the main thread: a burst fires once the stream has been
        // quiet for 100 ms, so events at 0, 50 and 120 ms give one rebuild at about 220 ms.
        this.disposables.add(EventBus.instance.eventsOfType(StatusIdle.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .debounce(100L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    rebuildVisibleItems();
                    this.mutableState.postValue(RefreshType.UPDATE_ALL);
                }));
        // Batch-count events get the same 100 ms debounce and rebuild as idle events.
        this.disposables.add(EventBus.instance.eventsOfType(BatchCountPayload.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .debounce(100L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    rebuildVisibleItems();
                    this.mutableState.postValue(RefreshType.UPDATE_ALL);
                }));
        // This debounce has no scheduler argument, so RxJava runs its timer and the handler on the
        // computation scheduler; postValue still delivers the value on the main thread. Only
        // UPDATE_VISIBLE is posted, with no list rebuild.
        this.disposables.add(EventBus.instance.eventsOfType(AccountPayload.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .debounce(100L, TimeUnit.MILLISECONDS)
                .subscribe(event -> {
                    this.mutableState.postValue(RefreshType.UPDATE_VISIBLE);
                }));
    }
}
