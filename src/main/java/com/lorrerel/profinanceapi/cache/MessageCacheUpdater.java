/*
 * Keeps the session cache's broker notifications and its set of unread ids in step with server
 * messages and user actions. Single notifications (handleBrokerNotification) and full lists
 * (replaceNotifications) are stored in getOrderStates keyed by id. getActiveIds holds the ids
 * counted as unread, and markNotificationRead and handleNotificationList change it. The cache
 * manager's isLocalReadState switch decides whether read state comes from the server's flag or
 * from the client's own cache, and whether a read is reported back. Changes are posted to the
 * notification manager: BasicMessage when the unread set changes, NotificationWrapper for one
 * notification, and BrokerMessageList for a full list.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages.Message;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.PositionListMessage2;
import com.lorrerel.profinanceapi.messages2.TextMessage2;
import com.lorrerel.profinanceapi.messages2.UnnecessaryFieldsMessage;
import com.lorrerel.profinanceapi.model.BasicMessage;
import com.lorrerel.profinanceapi.model.BrokerMessageList;
import com.lorrerel.profinanceapi.model.NotificationWrapper;
import com.lorrerel.profinanceapi.model2.Notification;
import com.lorrerel.profinanceapi.request.RequestSender;
import com.lorrerel.profinanceapi.types.MessageFormat;
import com.lorrerel.profinanceapi.types.NotificationState;
import com.lorrerel.profinanceapi.types.NotificationType;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class MessageCacheUpdater {
    /**
     * Shared session cache; this class writes its getOrderStates map and its getActiveIds
     * collection.
     */
    private final SessionCache dataCache;

    public MessageCacheUpdater(SessionCache dataCache) {
        Intrinsics.checkNotNullParameter(dataCache, "dataCache");
        this.dataCache = dataCache;
    }

    /**
     * Passes the action and callback straight to sendGroupRequest; nothing is cached here.
     */
    public final void requestMessage(int action, Function1<? super Countable, Unit> callback) {
        ApiManager.INSTANCE.getHeartbeatManager().sendGroupRequest(action, callback);
    }

    /**
     * Returns with no change and no event when the id is not cached or the notification is already
     * read.
     */
    public final void markNotificationRead(long notificationId) {
        Notification current = (Notification) this.dataCache.getOrderStates().get(notificationId);
        if (current == null) {
            return;
        }
        Notification unreadNotification = !current.isUnread() ? null : current;
        if (unreadNotification == null) {
            return;
        } else {
            // The cached instance is not changed: a copy is marked read and replaces it in the
            // map.
            current = Notification.copy(unreadNotification, 0L, (Long) null, (String) null, (String) null, 0, (Date) null, false, (MessageFormat) null, (List) null, (List) null, 1023, (Object) null);
            if (current == null) {
                return;
            } else {
                current.setUnread(false);
                this.dataCache.getOrderStates().put(notificationId, current);
                // Dropping the id lowers the unread count that the BasicMessage event below
                // announces.
                this.dataCache.getActiveIds().remove(notificationId);
                ApiManager.INSTANCE.getNotificationManager().onEvent((Object) (new BasicMessage()));
                // The read state is only reported to the server when it is not kept locally
                if (!ApiManager.INSTANCE.getCacheManager().isLocalReadState()) {
                    ApiManager.INSTANCE.getHeartbeatManager().sendResponse(notificationId, (String) null, NotificationState.WAS_READ);
                }

            }
        }
    }

    /**
     * Sends the answer only; the cached notification keeps its unread flag until
     * markNotificationRead is called.
     */
    public final void answerNotification(long notificationId, NotificationState responseType, String answer) {
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        Intrinsics.checkNotNullParameter(answer, "answer");
        ApiManager.INSTANCE.getHeartbeatManager().sendResponse(notificationId, answer, responseType);
    }

    public final void handleBrokerNotification(TextMessage2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        NotificationType type = message.getMessageType();
        // Other notification types are dropped with no cache change and no event.
        if (type == NotificationType.BROKER_NOTIFICATION || type == NotificationType.BROKER_URGENT) {
            long msgId = message.getId();
            Long parentId = message.getParentId();
            String title = message.getName();
            MessageFormat format = message.getDisplayType();
            String text = message.getText();
            // getDate() is taken as milliseconds since the epoch, which is how the Date(long)
            // constructor reads it.
            Date timestamp = new Date(message.getDate());
            int productId = message.getProductId();
            boolean serverUnread = message.isUnread();
            // Under local read state every incoming notification starts out unread; otherwise the
            // server's flag (absent = read) decides.
            boolean unread = ApiManager.INSTANCE.getCacheManager().isLocalReadState() || serverUnread;

            List responseCases = ArraysKt.toList(message.getResponseCases());
            List customButtons = message.getMessages();
            Notification notification = new Notification(msgId, parentId, title, text, productId, timestamp, unread, format, responseCases, customButtons);
            // Only ids not yet cached and stored as unread are counted, so a
            // redelivered notification is not added to the unread set again.
            if (!this.dataCache.getOrderStates().containsKey(notification.getId()) && unread) {
                this.dataCache.getActiveIds().add(notification.getId());
                ApiManager.INSTANCE.getNotificationManager().onEvent((Object) (new BasicMessage()));
            }

            // The put comes after the containsKey check. In the other order every notification
            // would look already cached, and none would be counted as unread.
            this.dataCache.getOrderStates().put(notification.getId(), notification);
            ApiManager.INSTANCE.getNotificationManager().onEvent((Object) (new NotificationWrapper(notification)));
        }
    }

    /**
     * Adds the listed ids to the unread set without touching the cached notifications, so ids can
     * be counted before their content arrives.
     */
    public final void handleNotificationList(UnnecessaryFieldsMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.dataCache.getActiveIds().addAll((Collection) ArraysKt.toList(message.getUnnecessaryFields()));
        ApiManager.INSTANCE.getNotificationManager().onEvent((Object) (new BasicMessage()));
    }

    public final void replaceNotifications(PositionListMessage2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Iterable<Message> messages = (Iterable<Message>) message.getMessages();
        // Sized the way Kotlin's associate is: mapCapacity of the list size (10 if the size is
        // unknown), but at least 16. Example: 100 messages give 100 / 0.75 + 1 = 134, and 2
        // messages give 3, which is raised to 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(messages, 10)), 16);
        // LinkedHashMap keeps the server's order for the list posted at the end.
        Map notifications = new LinkedHashMap<>(capacity);

        for (Message item : messages) {
            Long key = item.getId();
            long id = item.getId();
            Long parentId = item.getOptionalLongValue();
            String text = item.getText();
            String title = item.getTitle();
            MessageFormat format = item.getDisplayType();
            Date timestamp = new Date(item.getDate());
            int productId = item.getProductId();
            // Under local read state the cached read state wins for known ids; unknown ids and
            // remote read state use the server's flag.
            boolean unread = item.isUnread();
            if (ApiManager.INSTANCE.getCacheManager().isLocalReadState()) {
                Notification cached = (Notification) this.dataCache.getOrderStates().get(item.getId());
                if (cached != null) {
                    unread = cached.isUnread();
                }
            }

            List responseCases = ArraysKt.toList(item.getResponseCases());
            List customButtons = item.getEntries();
            Pair pair = TuplesKt.to(key, new Notification(id, parentId, title, text, productId, timestamp, unread, format, responseCases, customButtons));
            notifications.put(pair.getFirst(), pair.getSecond());
        }

        // The loop read the cached unread flags before this clear. Ids missing from the new list
        // are dropped, while getActiveIds is left as it was.
        this.dataCache.getOrderStates().clear();
        this.dataCache.getOrderStates().putAll(notifications);
        // Listeners get a list of the new values rather than the map itself.
        ApiManager.INSTANCE.getNotificationManager().onEvent((Object) (new BrokerMessageList(CollectionsKt.toList((Iterable) notifications.values()))));
    }
}
