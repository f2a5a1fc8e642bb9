package com.lorrerel.core.notifications;

import com.lorrerel.core.model.ViewState;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The notification history screen's list: the latest 200 entries, emptied when a session starts. */
public class TradeNotifierTest {

    @Test
    public void theHistoryKeepsTheLatest200AndANewSessionEmptiesIt() {
        TradeNotifier notifier = TradeNotifier.INSTANCE;
        notifier.onReady();
        List<ViewState> added = new ArrayList<>();
        for (int i = 0; i < 203; i++) {
            ViewState item = new ViewState();
            item.setTitle("event " + i);
            added.add(item);
            notifier.add2(item);
        }
        List<ViewState> history = notifier.getHistory();
        assertEquals(200, history.size());
        assertSame(added.get(3), history.get(0));      // the three oldest were dropped
        assertSame(added.get(202), history.get(199));  // newest last

        notifier.onReady();
        assertTrue(notifier.getHistory().isEmpty());
    }
}
