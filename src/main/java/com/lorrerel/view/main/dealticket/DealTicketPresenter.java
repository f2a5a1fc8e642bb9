/*
 * Keeps the deal-ticket list, rebuilt from TradeNotifier history sorted by ItemComparator,
 * together with the selected index, and drives the view through DealTicketView after checking
 * getView each time. Arrow moves only request a scroll. selectedIndex changes when the view
 * reports the settled page through setSelectedIndex, or when updateSelection or selectItemById
 * finds a match. Each event bus message reloads the list and animates the counter.
 */
package com.lorrerel.view.main.dealticket;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.collections.CollectionsKt;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.core.model.EventItemWrapper;
import com.lorrerel.core.model.ViewState;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.notifications.TradeNotifier;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.CollectionExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class DealTicketPresenter extends BasePresenter<DealTicketView> {

    /**
     * This list is final and getItems hands it to the adapter, so reloads must change its contents
     * rather than replace it.
     */
    private final List<ViewState> items = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts at 0 and can become -1 when a lookup finds no match; confirmOrder and the arrow moves
     * test it before use.
     */
    private int selectedIndex;

    private void refreshView() {
        loadItems();
        DealTicketView view = getView();
        if (view != null) {
            view.refreshList();
        }

        view = getView();
        if (view != null) {
            view.showPosition(selectedIndex, items.size());
        }
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        DealTicketView view = getView();
        if (view != null) {
            view.showPosition(index, items.size());
        }
    }

    public final void setConfirmationEnabled(boolean enabled) {
        AppSettings.INSTANCE.setOpenDealTickets(enabled);
    }

    public final void updateSelection(int status) {
        DealTicketView view = getView();
        if (view != null) {
            view.setCheckBoxVisible(AppSettings.INSTANCE.getOpenDealTickets());
        }

        view = getView();
        if (view != null) {
            view.setCheckBoxChecked(AppSettings.INSTANCE.getOpenDealTickets());
        }

        loadItems();
        view = getView();
        if (view != null) {
            view.refreshList();
        }

        // -1 means no match; when status is -1 the search is skipped, selectedIndex is left
        // unchanged and no scroll happens.
        int index = -1;
        if (status != -1) {
            int position = 0;
            Iterator<ViewState> iterator = items.iterator();

            while (iterator.hasNext()) {
                // The first match wins: with statuses 7, 9, 9 and an argument of 9, index becomes
                // 1.
                if (iterator.next().getStatus() == status) {
                    index = position;
                    break;
                }

                ++position;
            }

            selectedIndex = index;
            view = getView();
            if (view != null) {
                view.scrollToPosition(selectedIndex);
            }
        }

        view = getView();
        if (view != null) {
            view.showPosition(selectedIndex, items.size());
        }
    }

    public final void selectItemById(int id) {
        loadItems();
        Iterator<ViewState> iterator = items.iterator();
        int position = 0;
        int index = -1;

        while (iterator.hasNext()) {
            if (iterator.next().getStatus() == id) {
                index = position;
                break;
            }

            ++position;
        }

        DealTicketView view = getView();
        if (view != null) {
            view.refreshList();
        }

        // Goes through setSelectedIndex so the counter updates even when index stays at -1.
        setSelectedIndex(index);
        view = getView();
        if (view != null) {
            view.scrollToPosition(index);
        }
    }

    public final List<ViewState> getItems() {
        return items;
    }

    private final void loadItems() {
        // Sorted by ascending timestamp, so position 0 holds the earliest entry.
        List sorted = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith(
                (Iterable) TradeNotifier.INSTANCE.getHistory(), (Comparator) new ItemComparator()));
        CollectionExtensionsKt.replaceContents(items, sorted);
    }

    public final void moveToPrevious() {
        if (selectedIndex > 0) {
            DealTicketView view = getView();
            if (view != null) {
                view.smoothScrollToPosition(selectedIndex - 1);
            }
        }
    }

    public final void moveToNext() {
        // With 4 items and selectedIndex 3 the test is 3 < 3, so no scroll happens; the new index
        // arrives later through setSelectedIndex once scrolling stops.
        if (selectedIndex < items.size() - 1) {
            DealTicketView view = getView();
            if (view != null) {
                view.smoothScrollToPosition(selectedIndex + 1);
            }
        }
    }

    public final void confirmOrder() {
        DealTicketView view = getView();
        // When the index is -1 or past the end, the notification is not cancelled, but the dialog
        // is still dismissed.
        if (view != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            ViewState item = items.get(selectedIndex);
            view.cancelNotification(item.getStatus());
        }

        view = getView();
        if (view != null) {
            view.dismissDialog();
        }
    }

    public final void clearDisposables() {
        // clear disposes the current subscription but keeps the container usable, so
        // subscribeToEvents can add a new one on the next resume.
        disposables.clear();
    }

    public final void subscribeToEvents() {
        CompositeDisposable compositeDisposable = disposables;
        compositeDisposable.add(EventBus.INSTANCE.eventsOfType(EventItemWrapper.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    refreshView();
                    DealTicketView view = getView();
                    if (view != null) {
                        view.animateCount();
                    }
                }));
        refreshView();
    }
}
