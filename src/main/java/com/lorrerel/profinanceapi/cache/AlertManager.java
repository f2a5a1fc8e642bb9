/*
 * Applies server alert updates to the session's alert map, broadcasts the matching notifications,
 * and forwards outgoing alert save, cancel and command requests to the heartbeat manager. Incoming
 * AlertQuery messages enter through handleMessage. If the connection session is reconnectable,
 * processAlert applies them at once; otherwise they are queued in pendingAlerts until
 * flushPendingAlerts replays them in arrival order. processAlert looks up or builds the Alert by
 * id, copies the message's fields onto it, and then stores or removes it and notifies listeners
 * according to the alert's event. The outgoing methods only delegate and change no local state.
 */
package com.lorrerel.profinanceapi.cache;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.messages.OrderMessage2;
import com.lorrerel.profinanceapi.messages2.AlertQuery;
import com.lorrerel.profinanceapi.model.AlertError;
import com.lorrerel.profinanceapi.model.AlertNotice;
import com.lorrerel.profinanceapi.model.AlertPayload;
import com.lorrerel.profinanceapi.model.AlertWarning;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActiveState;
import com.lorrerel.profinanceapi.types.ActivityState;
import com.lorrerel.profinanceapi.types.ConditionType;
import com.lorrerel.profinanceapi.types.EventType;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.profinanceapi.types.QuoteField;
import com.lorrerel.profinanceapi.types.ServiceCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class AlertManager {
    /**
     * Holds messages received while the session was not reconnectable; only handleMessage adds to
     * it and only flushPendingAlerts empties it.
     */
    private ArrayList<AlertQuery> pendingAlerts = new ArrayList<>();

    private final void processAlert(AlertQuery message) {
        boolean alertsEnabled;
        // Alerts count as enabled when there is no primary account or it has no details; only
        // account details that report alerts off suppress processing.
        Position primaryAccount = ApiManager.INSTANCE.getSessionManager().getSessions().getPrimaryAccount();
        RuleSettings accountDetails = primaryAccount == null ? null : primaryAccount.getDetails();
        if (accountDetails == null) {
            alertsEnabled = true;
        } else {
            alertsEnabled = accountDetails.isAlerts();
        }
        NotificationType2.Companion companion = NotificationType2.Companion;
        Byte alertState = message.getAlertState();
        // A missing or unknown state maps to null, and the message is dropped without touching the
        // cache.
        NotificationType2 alertPlace = companion.fromId(alertState == null ? null : Integer.valueOf(alertState.byteValue()));
        if (alertPlace == null) {
            return;
        }
        // Only the two notify placements are applied; any other placement, or alerts turned off,
        // leaves the message ignored.
        if (alertsEnabled && (alertPlace == NotificationType2.PLACE_ORDER_NOTIFY || alertPlace == NotificationType2.NOTIFY)) {
            // Without a symbol no alert can be built, so the message is dropped.
            SymbolID symbolId = message.createRecord();
            if (symbolId == null) {
                return;
            }
            // Reusing the cached alert keeps the fields the message leaves null, such as
            // notification type, text and account id, at their earlier values.
            Alert alert = (Alert) ApiManager.INSTANCE.getSessionManager().getSessions().getConfigsById().get((int) message.getAlertId());
            if (alert == null) {
                // First sighting of this id: start from a blank alert bound to the symbol, and
                // fill its other fields from the message below.
                alert = new Alert(symbolId, null, 0, null, null, null, null, null, 0.0d, null, null, 0, null, 0, null, 32766, null);
            }
            alert.setAlertId((int) message.getAlertId());
            QuoteField.Helpers helpers = QuoteField.Companion;
            Byte alertType = message.getAlertType();
            alert.setAlertType(helpers.fromValue(alertType == null ? null : Integer.valueOf(alertType.byteValue())));
            ConditionType.Companion companion2 = ConditionType.Companion;
            Byte relation = message.getRelation();
            alert.setCondition(companion2.fromId(relation == null ? null : Integer.valueOf(relation.byteValue())));
            alert.setValue(message.getAlertValue());
            Long refValue = message.getRefValue();
            // The reference value is read as milliseconds since the epoch; a missing value clears
            // any earlier expiration date.
            alert.setExpirationDate(refValue == null ? null : new Date(refValue.longValue()));
            ActivityState.Companion companion3 = ActivityState.Companion;
            Byte op = message.getOp();
            alert.setAfterExecute(companion3.fromId(op == null ? null : Integer.valueOf(op.byteValue())));
            NotificationType2.Companion companion4 = NotificationType2.Companion;
            Byte alertState2 = message.getAlertState();
            NotificationType2 action = companion4.fromId(alertState2 == null ? null : Integer.valueOf(alertState2.byteValue()));
            if (action != null) {
                alert.setAction(action);
                Integer alertStatus = message.getAlertStatus();
                // A null status keeps the current notification type; this int is later tested as a
                // bit mask in the EXECUTED branch.
                alert.setNotificationType(alertStatus == null ? alert.getNotificationType() : alertStatus.intValue());
                PriorityLevel.Companion companion5 = PriorityLevel.Companion;
                Byte flagMode = message.getFlagMode();
                alert.setImportance(companion5.fromId(flagMode == null ? null : Integer.valueOf(flagMode.byteValue())));
                String text = message.getText();
                alert.setAlertMessage(text == null ? alert.getAlertMessage() : text);
                alert.setAlertEvent(EventType.Companion.fromId(message.getAlertEvent()));
                ActiveState.Helpers helpers2 = ActiveState.Companion;
                Byte disabled = message.getDisabled();
                alert.setAlertStatus(helpers2.fromValue(disabled != null ? Integer.valueOf(disabled.byteValue()) : null));
                Integer count = message.getCount();
                // The message's count field is stored as the account id; null keeps the previous
                // one.
                alert.setAccountId(count == null ? alert.getAccountId() : count.intValue());
                Iterable<OrderMessage2> orders = message.getOrders();
                // Each OrderMessage2 is converted with toOrder and the result goes to setOrders as
                // a new mutable list; the size hint falls back to 10 when orders is not a
                // Collection.
                Collection orderList = new ArrayList(CollectionsKt.collectionSizeOrDefault(orders, 10));
                for (OrderMessage2 order : orders) {
                    orderList.add(order.toOrder());
                }
                alert.setOrders(CollectionsKt.toMutableList((Collection) ((List) orderList)));
            }
            // The event decides the cache action: NOTHING, RESTARTED, MODIFIED and CREATED store
            // the alert under its id, while DELETED, EXPIRED and EXECUTED remove it and emit
            // AlertWarning.
            switch (alert.getAlertEvent()) {
                case NOTHING:
                    // NOTHING updates the cache silently, with no notification and, per the check
                    // below, no onPriceAlert.
                    ApiManager.INSTANCE.getSessionManager().getSessions().getConfigsById().put(alert.getAlertId(), alert);
                    break;
                case RESTARTED:
                    ApiManager.INSTANCE.getSessionManager().getSessions().getConfigsById().put(alert.getAlertId(), alert);
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new AlertNotice(alert));
                    break;
                case MODIFIED:
                    ApiManager.INSTANCE.getSessionManager().getSessions().getConfigsById().put(alert.getAlertId(), alert);
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new AlertNotice(alert));
                    break;
                case CREATED:
                    ApiManager.INSTANCE.getSessionManager().getSessions().getConfigsById().put(alert.getAlertId(), alert);
                    // A created alert is announced with AlertPayload, whereas restarts and
                    // modifications use AlertNotice.
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new AlertPayload(alert));
                    break;
                case DELETED:
                    // Removal goes through the map from getActiveSessions, while the stores above
                    // go through getSessions.
                    ApiManager.INSTANCE.getSessionManager().getActiveSessions().getConfigsById().remove(Integer.valueOf(alert.getAlertId()));
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new AlertWarning(alert));
                    break;
                case EXPIRED:
                    ApiManager.INSTANCE.getSessionManager().getActiveSessions().getConfigsById().remove(Integer.valueOf(alert.getAlertId()));
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new AlertWarning(alert));
                    break;
                case EXECUTED:
                    // An executed alert of a notify type also emits AlertError before it is
                    // removed.
                    // "Notify" means the alert asks for a local popup or sound.
                    if ((alert.getNotificationType() & (NotificationType3.POPUP.getId() | NotificationType3.SOUND.getId())) != 0) {
                        ApiManager.INSTANCE.getNotificationManager().onEvent(new AlertError(alert));
                    }
                    // The AlertError above is sent before removal and the AlertWarning after it,
                    // so listeners see the error first.
                    ApiManager.INSTANCE.getSessionManager().getActiveSessions().getConfigsById().remove(Integer.valueOf(alert.getAlertId()));
                    ApiManager.INSTANCE.getNotificationManager().onEvent(new AlertWarning(alert));
                    break;
                default:
                    break;
            }
            // Every event except NOTHING, including removals and anything in the default branch,
            // is also passed to the event manager.
            if (alert.getAlertEvent() != EventType.NOTHING) {
                ApiManager.INSTANCE.getEventManager().onPriceAlert(alert);
            }
        }
    }

    /**
     * Replays the queued messages in arrival order and then empties the queue; on an empty queue
     * it does nothing.
     */
    public final void flushPendingAlerts() {
        for (AlertQuery message : this.pendingAlerts) {
            processAlert(message);
        }
        this.pendingAlerts.clear();
    }

    /**
     * Passes the id and command straight to the heartbeat manager; the local alert map is not
     * updated here.
     */
    public final void sendAlertCommand(long alertMod, ServiceCommand alertCommand) {
        Intrinsics.checkNotNullParameter(alertCommand, "alertCommand");
        ApiManager.INSTANCE.getHeartbeatManager().sendAlertCommand(alertMod, alertCommand);
    }

    public final void sendAlert(Alert alert) {
        Intrinsics.checkNotNullParameter(alert, "alert");
        ApiManager.INSTANCE.getHeartbeatManager().sendAlert(alert);
    }

    public final void handleMessage(ConnectionSession dataHandler, AlertQuery message) {
        Intrinsics.checkNotNullParameter(dataHandler, "dataHandler");
        Intrinsics.checkNotNullParameter(message, "message");
        // Only a reconnectable session applies the alert now; otherwise the alert waits for
        // flushPendingAlerts.
        if (dataHandler.isReconnectable()) {
            processAlert(message);
        } else {
            this.pendingAlerts.add(message);
        }
    }

    public final void cancelAlert(Alert alert) {
        Intrinsics.checkNotNullParameter(alert, "alert");
        // Hands the whole alert to the heartbeat manager's cancel request; the cache is left as it
        // is until an update arrives.
        ApiManager.INSTANCE.getHeartbeatManager().sendAlertCancel(alert);
    }

    /** Sends a new or changed alert to the server (= sendAlert(Alert)). */
    public final void saveAlert(Alert alert) {
        sendAlert(alert);
    }

    /** Asks the server to remove the alert (= cancelAlert(Alert)). */
    public final void deleteAlert(Alert alert) {
        // Sends only the alert's id, widened from int to long, with ServiceCommand.DELETE through
        // sendAlertCommand, not the cancel request that cancelAlert uses.
        sendAlertCommand(alert.getAlertId(), ServiceCommand.DELETE);
    }
}
