/*
 * Sorts incoming broker text messages into three FIFO queues (welcome, periodic, and urgent for
 * messages that carry answer choices), which callers read through the getters. It also sends read
 * confirmations and answers back through the heartbeat manager. enqueue drops messages explicitly
 * marked inactive and posts a disconnected status event for some categories while the connector
 * exists and is not stopped. clearAll empties all three queues.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.NotificationState;
import com.lorrerel.profinanceapi.types.NotificationType;
import com.lorrerel.profinanceapi.model.StatusDisconnected;
import com.lorrerel.profinanceapi.cluster.PFixConnector;
import com.lorrerel.profinanceapi.messages2.TextMessage2;

import java.util.LinkedList;
import java.util.Queue;

import kotlin.jvm.internal.Intrinsics;

public final class MessageQueues {
    private final Queue<TextMessage2> welcomeMessages = new LinkedList();
    private final Queue<TextMessage2> periodicMessages = new LinkedList();
    private final Queue<TextMessage2> urgentMessages = new LinkedList();

    /**
     * Builds the status payload marking a message as reacted, e.g. id 42 gives refid='42'.
     */
    private final String buildReactedStatus(long messageId) {
        return "<status refobj='message' refid='" + messageId + "'><field name='reacted' value='true'/></status>";
    }

    public final Queue<TextMessage2> getWelcomeMessages() {
        return this.welcomeMessages;
    }

    public final void sendReaction(long messageId) {
        // Sent as a CONFIRMATION for the current user, stamped with the current time.
        ApiManager.INSTANCE.getHeartbeatManager().sendMessage(NotificationType.CONFIRMATION, buildReactedStatus(messageId), ApiManager.INSTANCE.getCacheManager().getCurrentUserId(), 0, 0, System.currentTimeMillis());
    }

    public final void enqueue(TextMessage2 chatMessage) {
        // A message without the active flag counts as active.
        if (!Boolean.FALSE.equals(chatMessage.isActive())) {
            // Messages that carry answers go to their own queue
            if (!(chatMessage.getResponseCases().length == 0)) {
                // Every active message with answer choices is queued here whatever its type.
                this.urgentMessages.add(chatMessage);
                boolean messagesAllowed = false;
                PFixConnector cacheManager = ApiManager.INSTANCE.getCacheManager().getConnector();
                if (cacheManager != null && !cacheManager.isStopped()) {
                    messagesAllowed = true;
                }
                // Only urgent and notification types raise the event here, and only while the
                // connector is running.
                if (messagesAllowed && (chatMessage.getMessageType() == NotificationType.BROKER_URGENT || chatMessage.getMessageType() == NotificationType.BROKER_NOTIFICATION)) {
                    ApiManager.INSTANCE.getNotificationManager().onEvent(StatusDisconnected.INSTANCE);
                    return;
                }
                return;
            } else if (chatMessage.getMessageType() == NotificationType.BROKER_WELCOME) {
                this.welcomeMessages.add(chatMessage);
                return;
            } else if (chatMessage.getMessageType() == NotificationType.BROKER_PERIODIC || chatMessage.getMessageType() == NotificationType.BROKER_URGENT || chatMessage.getMessageType() == NotificationType.BROKER_NOTIFICATION || chatMessage.getMessageType() == NotificationType.BROKER_DAILY_WELCOME) {
                this.periodicMessages.add(chatMessage);
                boolean messagesAllowed2 = false;
                PFixConnector cacheManager2 = ApiManager.INSTANCE.getCacheManager().getConnector();
                if (cacheManager2 != null && !cacheManager2.isStopped()) {
                    messagesAllowed2 = true;
                }
                if (messagesAllowed2) {
                    ApiManager.INSTANCE.getNotificationManager().onEvent(StatusDisconnected.INSTANCE);
                    return;
                }
                return;
            } else {
                return;
            }
        }
        return;
    }

    /**
     * Sends when there are several choices and the answer is not the literal text "null", or when
     * the answer equals the first choice; with a single choice "OK", only "OK" is sent.
     */
    public final void sendAnswer(TextMessage2 message, NotificationState responseType, String answer) {
        if ((message.getResponseCases().length > 1 && !Intrinsics.areEqual((Object) answer, (Object) "null")) || (message.getResponseCases().length > 0 && Intrinsics.areEqual((Object) message.getResponseCases()[0], (Object) answer))) {
            ApiManager.INSTANCE.getHeartbeatManager().sendResponse(message.getId(), answer, responseType);
        }
    }

    public final Queue<TextMessage2> getPeriodicMessages() {
        return this.periodicMessages;
    }

    public final Queue<TextMessage2> getUrgentMessages() {
        return this.urgentMessages;
    }

    /**
     * Empties all three queues without sending any reaction.
     */
    public final void clearAll() {
        this.welcomeMessages.clear();
        this.periodicMessages.clear();
        this.urgentMessages.clear();
    }
}
