package com.lorrerel.view.main.messages.detail;

import com.lorrerel.StandInSession;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Notification;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.view.main.messages.model.NotificationTab;
import com.lorrerel.view.main.notifications.NotificationsViewModel;
import com.lorrerel.view.main.notifications.grouping.NotificationFilter;
import com.lorrerel.view.main.notifications.grouping.NotificationGrouper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 57, notification inbox: the server's list fills it, an opened message shows its content, marking it read counts it off the tabs at once and is kept by the server for the next session. */
public class NotificationContentViewModelTest extends StandInSession {

    @Test
    public void aMessageMarkedReadStaysReadAfterLoggingOnAgain() throws Exception {
        Map<Long, Notification> inbox = ApiManager.INSTANCE.getSessionManager().getCurrentSession().getNotificationHistoryById();
        await(() -> inbox.containsKey(9001L) && inbox.containsKey(9002L));
        assertTrue(inbox.get(9001L).isUnread());

        NotificationContentViewModel message = new NotificationContentViewModel();
        message.onCreate(9001L);
        ShadowLooper.idleMainLooper();
        assertEquals("Welcome", message.getTitle().getValue());
        assertEquals("Your demo accounts D-1001 (USD) and D-1002 (EUR) are ready.", message.getDescription().getValue());
        message.markAsRead();
        assertFalse(inbox.get(9001L).isUnread());
        assertFalse(ApiManager.INSTANCE.getSessionManager().getCurrentSession().getActiveIds().contains(9001L));
        Thread.sleep(500);

        // the next session's copies come from the server
        Notification before = inbox.get(9002L);
        ApiManager.INSTANCE.getCacheManager().disconnect(null, ErrorCode.SAFE_DISCONNECT);
        connect();
        Map<Long, Notification> next = ApiManager.INSTANCE.getSessionManager().getCurrentSession().getNotificationHistoryById();
        await(() -> next.get(9002L) != null && next.get(9002L) != before);
        assertFalse(next.get(9001L).isUnread());
        assertTrue(next.get(9002L).isUnread());
    }

    @Test
    public void aMessageReadCountsOffTheInboxTabAtOnce() throws Exception {
        NotificationsViewModel inbox = new NotificationsViewModel(new NotificationFilter(), new NotificationGrouper());
        inbox.onCreate(null);
        await(() -> inbox.getTabs().getValue().size() == 2 && inbox.getTabs().getValue().get(0).getIndex() == 2);
        NotificationContentViewModel message = new NotificationContentViewModel();
        message.onCreate(9001L);
        ShadowLooper.idleMainLooper();
        message.markAsRead();
        // the unread set's event (MessageCacheUpdater's BasicMessage) recounts the tabs
        await(() -> inbox.getTabs().getValue().get(0).getIndex() == 1);
    }

    @Test
    public void theInboxListsTheServersMessagesNewestFirst() throws Exception {
        NotificationsViewModel inbox = new NotificationsViewModel(new NotificationFilter(), new NotificationGrouper());
        inbox.onCreate(null);
        // the "all" tab and one for the product of "Trading hours"
        await(() -> inbox.getTabs().getValue().size() == 2);
        List<NotificationTab> tabs = inbox.getTabs().getValue();
        List<Notification> listed = new NotificationFilter().filterByProductIds(tabs.get(0).getSelectedIds());
        assertEquals(2, listed.size());
        assertEquals("Trading hours", listed.get(0).getTitle());
    }
}
