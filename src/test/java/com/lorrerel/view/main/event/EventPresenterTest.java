package com.lorrerel.view.main.event;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.RunningApp;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.model.EventItemHolder;
import com.lorrerel.core.model.ViewState;
import com.lorrerel.core.notifications.TradeNotifier;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 58, event log: the history is listed newest first, a tap on a phone hands that event on, and no history shows the empty state. */
public class EventPresenterTest extends RunningApp {

    private static ViewState event(String title, long time) {
        ViewState item = new ViewState();
        item.setTitle(title);
        item.setTimestamp(new Date(time));
        TradeNotifier.INSTANCE.add2(item);
        return item;
    }

    @Test
    public void historyIsListedNewestFirstAndATapHandsOnThatEvent() {
        TradeNotifier.INSTANCE.onReady();
        ViewState middle = event("middle", 2_000L);
        ViewState newest = event("newest", 3_000L);
        ViewState oldest = event("oldest", 1_000L);
        Screen screen = new Screen();
        EventPresenter presenter = new EventPresenter(null);
        presenter.attachView(screen);

        presenter.onViewReady();
        assertEquals(List.of(newest, middle, oldest), screen.shown);
        List<Object> posted = new ArrayList<>();
        Disposable listener = EventBus.INSTANCE.eventsOfType(EventItemHolder.class).subscribe(posted::add);
        presenter.onItemClick(1);
        listener.dispose();
        assertEquals(middle, ((EventItemHolder) posted.get(0)).getEventItem());

        TradeNotifier.INSTANCE.onReady();
        presenter.onViewReady();
        assertTrue(screen.empty);
    }

    private static final class Screen implements EventView {
        List<ViewState> shown;
        boolean empty;

        @Override public void showEvents(ArrayList<ViewState> items) { shown = new ArrayList<>(items); }
        @Override public void showEmpty() { empty = true; }
        @Override public void showContent() { }
        @Override public void showTitle(String str) { }
        @Override public Context getViewContext() { return null; }
        @Override public FragmentActivity getFragmentActivity() { return null; }
    }
}
