package com.lorrerel.view.main.dealticket;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.RunningApp;
import com.lorrerel.core.model.ViewState;
import com.lorrerel.core.notifications.TradeNotifier;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 59, deal tickets: the tickets page oldest first, opening one by its id selects its page, the pager stops at the first page, and confirming cancels the shown ticket's notification. */
public class DealTicketPresenterTest extends RunningApp {

    private static ViewState ticket(int id, long time) {
        ViewState item = new ViewState();
        item.setStatus(id);
        item.setTimestamp(new Date(time));
        TradeNotifier.INSTANCE.add2(item);
        return item;
    }

    @Test
    public void aTicketOpenedByIdIsShownOnItsPageAmongTheTicketsOldestFirst() {
        TradeNotifier.INSTANCE.onReady();
        ViewState late = ticket(7, 3_000L);
        ViewState early = ticket(5, 1_000L);
        ViewState middle = ticket(9, 2_000L);
        Pager pager = new Pager();
        DealTicketPresenter presenter = new DealTicketPresenter();
        presenter.attachView(pager);

        presenter.updateSelection(9);
        assertEquals(List.of(early, middle, late), presenter.getItems());
        assertEquals(List.of("scroll 1", "page 1 of 3"), pager.calls.subList(pager.calls.size() - 2, pager.calls.size()));
        presenter.confirmOrder();
        assertEquals("cancel 9", pager.calls.get(pager.calls.size() - 1));

        presenter.selectItemById(5);
        pager.calls.clear();
        presenter.moveToPrevious();
        presenter.moveToNext();
        assertEquals(List.of("smooth 1"), pager.calls);

        presenter.updateSelection(42);
        assertEquals(List.of("scroll -1", "page -1 of 3"), pager.calls.subList(pager.calls.size() - 2, pager.calls.size()));
        TradeNotifier.INSTANCE.onReady();
    }

    @Test
    public void confirmingAfterAnUnknownTicketIdCancelsNothingAndDoesNotCrash() {
        TradeNotifier.INSTANCE.onReady();
        ticket(5, 1_000L);
        Pager pager = new Pager();
        DealTicketPresenter presenter = new DealTicketPresenter();
        presenter.attachView(pager);

        presenter.updateSelection(42);
        pager.calls.clear();
        presenter.confirmOrder();
        assertEquals(List.of(), pager.calls);
        TradeNotifier.INSTANCE.onReady();
    }

    private static final class Pager implements DealTicketView {
        final List<String> calls = new ArrayList<>();

        @Override public void smoothScrollToPosition(int position) { calls.add("smooth " + position); }
        @Override public void showPosition(int index, int total) { calls.add("page " + index + " of " + total); }
        @Override public void scrollToPosition(int position) { calls.add("scroll " + position); }
        @Override public void cancelNotification(int id) { calls.add("cancel " + id); }
        @Override public void setCheckBoxVisible(boolean isVisible) { }
        @Override public void setCheckBoxChecked(boolean isChecked) { }
        @Override public void refreshList() { }
        @Override public void dismissDialog() { }
        @Override public void animateCount() { }
        @Override public void showTitle(String str) { }
        @Override public Context getViewContext() { return null; }
        @Override public FragmentActivity getFragmentActivity() { return null; }
    }
}
