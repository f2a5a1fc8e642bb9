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

/**
 * Keeps the cached notifications (getOrderStates, keyed by id) and the set of unread ids
 * (getActiveIds) in step with server messages, and posts an event after each change.
 */
public final class MessageCacheUpdater {
    private final SessionCache dataCache;

    public MessageCacheUpdater(SessionCache dataCache) {
        Intrinsics.checkNotNullParameter(dataCache, "dataCache");
        this.dataCache = dataCache;
    }

    /**
     * Forwards to the heartbeat manager's group request. The callback receives the reply as a
     * Countable.
     */
    public final void requestMessage(int action, Function1<? super Countable, Unit> callback) {
        ApiManager.INSTANCE.getHeartbeatManager().sendGroupRequest(action, callback);
    }

    /**
     * Does nothing when the id is not cached or the notification is already read. The cached entry
     * is replaced by a copy rather than changed in place.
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
            // Mask 1023 has all ten bits set, one per constructor parameter, so every field is
            // taken from the original.
            current = Notification.copy$default(unreadNotification, 0L, (Long) null, (String) null, (String) null, 0, (Date) null, false, (MessageFormat) null, (List) null, (List) null, 1023, (Object) null);
            if (current == null) {
                return;
            } else {
                current.setUnread(false);
                this.dataCache.getOrderStates().put(notificationId, current);
                this.dataCache.getActiveIds().remove(notificationId);
                // Signals that the unread id set has changed.
                ApiManager.INSTANCE.getNotificationManager().onEvent((Object) (new BasicMessage()));
                // The read state is only reported to the server when it is not kept locally
                if (!ApiManager.INSTANCE.getCacheManager().isLocalReadState()) {
                    // Mask 2 marks only the second parameter, the answer, so it takes its default.
                    ApiManager.INSTANCE.getHeartbeatManager().sendResponse(notificationId, (String) null, NotificationState.WAS_READ);
                }

            }
        }
    }

    /**
     * Sends the user's answer only. The cached notification is left unchanged.
     */
    public final void answerNotification(long notificationId, NotificationState responseType, String answer) {
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        Intrinsics.checkNotNullParameter(answer, "answer");
        ApiManager.INSTANCE.getHeartbeatManager().sendResponse(notificationId, answer, responseType);
    }

    /**
     * Messages of any type other than BROKER_NOTIFICATION or BROKER_URGENT are ignored.
     */
    public final void handleBrokerNotification(TextMessage2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (message.getType() == NotificationType.BROKER_NOTIFICATION || message.getType() == NotificationType.BROKER_URGENT) {
            long msgId = message.getId();
            Long parentId = message.getParentId();
            String title = message.getTitle();
            MessageFormat format = message.getFormat();
            String payload = message.getPayload();
            Date timestamp = new Date(message.getTimestamp());
            int productId = message.getProductId();
            boolean unread;
            Boolean unreadFlag = message.getUnread();
            // Throws NullPointerException when the message has no unread flag, so the null branch
            // below is reached only through local read state.
            unreadFlag.booleanValue();
            // With a locally kept read state the server flag is ignored
            if (ApiManager.INSTANCE.getCacheManager().isLocalReadState()) {
                unreadFlag = null;
            }

            // Under local read state every incoming notification starts out unread.
            if (unreadFlag == null) {
                unread = true;
            } else {
                unread = unreadFlag.booleanValue();
            }

            List responseCases = ArraysKt.toList(message.getResponseCases());
            List basicResponses = message.getBasicResponses();
            Notification notification = new Notification(msgId, parentId, title, payload, productId, timestamp, unread, format, responseCases, basicResponses);
            // Only ids not yet cached and flagged unread by the server are counted, so a
            // redelivered notification is not added to the unread set again.
            if (!this.dataCache.getOrderStates().containsKey(notification.getId()) && message.getUnread()) {
                this.dataCache.getActiveIds().add(notification.getId());
                ApiManager.INSTANCE.getNotificationManager().onEvent((Object) (new BasicMessage()));
            }

            // Replaces any earlier entry under the same id.
            this.dataCache.getOrderStates().put(notification.getId(), notification);
            ApiManager.INSTANCE.getNotificationManager().onEvent((Object) (new NotificationWrapper(notification)));
        }
    }

    public final void handleNotificationList(UnnecessaryFieldsMessage message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.dataCache.getActiveIds().addAll((Collection) ArraysKt.toList(message.getIds()));
        ApiManager.INSTANCE.getNotificationManager().onEvent((Object) (new BasicMessage()));
    }

    /**
     * Rebuilds the whole cache from the list, so cached ids missing from it are dropped.
     * LinkedHashMap keeps the list's order. With a duplicate id, the later item wins but stays at
     * the first item's position.
     */
    public final void replaceNotifications(PositionListMessage2 message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Iterable<Message> messages = (Iterable<Message>) message.getMessages();
        // Sized to avoid rehashing: 30 messages give 30 / 0.75 + 1 = 41 slots, and never fewer
        // than 16. A source that is not a Collection is assumed to hold 10.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(messages, 10)), 16);
        Map notifications = new LinkedHashMap<>(capacity);

        for (Message item : messages) {
            Long key = item.getId();
            long id = item.getId();
            Long parentId = item.getParentId();
            String payload = item.getPayload();
            String title = item.getTitle();
            MessageFormat format = item.getFormat();
            Date timestamp = new Date(item.getTimestamp());
            int productId = item.getProductId();
            Boolean unreadFlag = item.getUnread();
            unreadFlag.booleanValue();
            // Under local read state the server flag is dropped, so the read state already cached
            // for this id wins.
            boolean remoteReadState = !ApiManager.INSTANCE.getCacheManager().isLocalReadState();
            Boolean cachedUnread = null;
            if (!remoteReadState) {
                unreadFlag = null;
            }

            // Without a server flag the cached read state is kept
            boolean unread;
            if (unreadFlag == null) {
                Notification cached = (Notification) this.dataCache.getOrderStates().get(item.getId());
                if (cached != null) {
                    cachedUnread = cached.isUnread();
                }

                // Ids not yet cached fall back to the server flag.
                if (cachedUnread == null) {
                    unread = item.getUnread();
                } else {
                    unread = cachedUnread.booleanValue();
                }
            } else {
                unread = unreadFlag.booleanValue();
            }

            List responseCases = ArraysKt.toList(item.getResponseCases());
            List basicResponses = item.getBasicResponses();
            Pair pair = TuplesKt.to(key, new Notification(id, parentId, title, payload, productId, timestamp, unread, format, responseCases, basicResponses));
            notifications.put(pair.getFirst(), pair.getSecond());
        }

        // The new map is built before the clear so that the lookups above still see the old read
        // state.
        this.dataCache.getOrderStates().clear();
        this.dataCache.getOrderStates().putAll(notifications);
        ApiManager.INSTANCE.getNotificationManager().onEvent((Object) (new BrokerMessageList(CollectionsKt.toList((Iterable) notifications.values()))));
    }
}
