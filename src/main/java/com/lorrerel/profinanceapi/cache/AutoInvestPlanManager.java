/*
 * Keeps the session's stored auto-invest plans in step with incoming AlertQuery messages, and
 * turns local plans into outgoing alert messages. A message reaches onMessage and is applied at
 * once when the connection session is reconnectable; otherwise it waits in pendingMessages until
 * flushPending replays it. processMessage merges a message into the plan already stored under its
 * id, or into a new plan. It then stores or removes that plan in the session's ledger map and
 * posts a notification chosen by the event type. sendPlan and sendModification copy a plan's
 * fields into AlertUpdate and AlertCreate messages and send them through the heartbeat manager
 * with a null callback.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.client.transport.ConnectionSession;
import com.lorrerel.profinanceapi.messages.OrderMessage2;
import com.lorrerel.profinanceapi.messages.SymbolAllocation;
import com.lorrerel.profinanceapi.messages2.AlertCreate;
import com.lorrerel.profinanceapi.messages2.AlertQuery;
import com.lorrerel.profinanceapi.messages2.AlertUpdate;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.model.AutoInvestPlanCopy;
import com.lorrerel.profinanceapi.model.AutoInvestPlanPayload;
import com.lorrerel.profinanceapi.model.AutoInvestPlanRef;
import com.lorrerel.profinanceapi.model2.AutoInvestPlan;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.request.RequestSender;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.ActiveState;
import com.lorrerel.profinanceapi.types.EventType;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.ServiceCommand;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class AutoInvestPlanManager {
    /**
     * Merges one message into the ledger. Fields the message leaves null (name, account id, client
     * panel) keep the stored plan's values. Allocations, orders, expiration, event and status are
     * replaced outright.
     */
    private final void processMessage(AlertQuery message) {
        NotificationType2.Companion notificationTypes = NotificationType2.Companion;
        Byte alertState = message.getAlertState();
        NotificationType2 notificationType = notificationTypes.fromId(alertState == null ? null : Integer.valueOf(alertState.byteValue()));
        // Only the AUTO_INVEST state is handled; any other state, or a missing state passed to
        // fromId as null, returns before the ledger map is read or changed.
        NotificationType2 autoInvestType = notificationType == NotificationType2.AUTO_INVEST ? notificationType : null;
        if (autoInvestType == null) {
            return;
        }
        // Reusing the stored plan is what lets the null-field fallbacks below keep earlier values;
        // an id with no entry starts from a fresh AutoInvestPlan.
        AutoInvestPlan plan = (AutoInvestPlan) ApiManager.INSTANCE.getSessionManager().getStorage().getLedgersById().get((int) message.getAlertId());
        if (plan == null) {
            plan = new AutoInvestPlan();
        }

        // The long alert id is narrowed with (int), which keeps its low 32 bits; the same int is
        // the ledger key used in the switch below.
        plan.setId((int) message.getAlertId());
        plan.setValue(message.getAlertValue());


        Iterable<SymbolAllocation> alerts = (Iterable) message.getAlerts();
        Collection allocations = (Collection) (new ArrayList());
        Iterator alertIterator = alerts.iterator();

        // Collects one InstrumentAllocation per entry that has a symbol and skips entries whose
        // symbol is null. For example, three entries with no symbol on the second give a
        // two-element list, which replaces the plan's allocations rather than adding to them.
        while(true) {
            if (!alertIterator.hasNext()) {
                // Runs once the iterator is exhausted; toMutableList builds a new list, so the
                // plan does not hold the working collection.
                List allocationList = CollectionsKt.toMutableList((Collection) (List) allocations);
                plan.setInstrumentAllocations(allocationList);
                break;
            }

            SymbolAllocation it = (SymbolAllocation) alertIterator.next();
            SymbolID symbol = it.getSymbol();
            AutoInvestPlan.InstrumentAllocation allocation;
            if (symbol == null) {
                allocation = null;
            } else {
                allocation = new AutoInvestPlan.InstrumentAllocation(symbol, it.getAllocation());
            }

            if (allocation != null) {
                allocations.add(allocation);
            }
        }
        // An unknown panel id keeps the plan's current panel.
        ActionSource clientPanel = ActionSource.Companion.findById(message.getPriority());
        if (clientPanel != null) {
            plan.setClientPanel(clientPanel);
        }
        // A null reference value clears the expiration; otherwise it is read as milliseconds since
        // the epoch, the same form buildCreateMessage writes with getTime().
        Long refValue = message.getRefValue();
        Date expiration;
        if(refValue == null){
            expiration = null;
        }else{
            long l =  refValue.longValue();
            expiration = new Date(l);
        }
        plan.setExpiration(expiration);

        // The action is always the AUTO_INVEST value checked at the top.
        plan.setAction(notificationType);

        // A null text keeps the stored name, so a message without text does not blank the plan's
        // name.
        String autoInvestPlantext = message.getText();
        if (autoInvestPlantext == null) {
            autoInvestPlantext = plan.getName();
        }
        plan.setName(autoInvestPlantext);

        // The event set here decides the ledger update and the notification in the switch below.
        EventType event = EventType.Companion.fromId(message.getAlertEvent());
        plan.setEvent(event);
        ActiveState.Helpers status = ActiveState.Companion;
        Byte disabled = message.getDisabled();
        // A null disabled byte reaches fromValue as null; otherwise the byte is widened to Integer
        // first.
        plan.setStatus(status.fromValue(disabled != null ? Integer.valueOf(disabled.byteValue()) : null));

        // The message's count field carries the account id; a null count keeps the stored account
        // id.
        Integer accountid = message.getCount();
        if (accountid == null) {
            accountid = plan.getAccountId();
        }

        plan.setAccountId(accountid);

        // Each OrderMessage2 is converted with toOrder in message order, and the result replaces
        // the plan's orders, so a message with no orders leaves the plan with an empty list.
        Iterable<OrderMessage2> orderMessages = (Iterable) message.getOrders();
        // collectionSizeOrDefault presizes the list to the source's size when it is a Collection,
        // and to 10 otherwise.
        Collection orders = new ArrayList(CollectionsKt.collectionSizeOrDefault(orderMessages, 10));
        Iterator orderIterator = orderMessages.iterator();


        while(orderIterator.hasNext()) {
            OrderMessage2  it = (OrderMessage2) orderIterator.next();
            orders.add(it.toOrder());
        }
        List orderMessage = CollectionsKt.toMutableList((Collection) (List) orders);
        plan.setOrders(orderMessage);
        EventType planEvent = plan.getEvent();
        // MODIFIED, RESTARTED and EXECUTED store the plan and post an AutoInvestPlanRef. CREATED
        // stores it and posts an AutoInvestPlanPayload. DELETED and EXPIRED remove the id and post
        // an AutoInvestPlanCopy. Any other event stores the plan and posts no notification.
        switch (planEvent) {
            case MODIFIED:
                ApiManager.INSTANCE.getSessionManager().getStorage().getLedgersById().put(plan.getId(), plan);
                ApiManager.INSTANCE.getNotificationManager().onEvent((Object)(new AutoInvestPlanRef(plan)));
                break;
            case DELETED:
                ApiManager.INSTANCE.getSessionManager().getStorage().getLedgersById().remove(Integer.valueOf(plan.getId()));
                ApiManager.INSTANCE.getNotificationManager().onEvent((Object)(new AutoInvestPlanCopy(plan)));
                break;
            case CREATED:
                ApiManager.INSTANCE.getSessionManager().getStorage().getLedgersById().put(plan.getId(), plan);
                ApiManager.INSTANCE.getNotificationManager().onEvent((Object)(new AutoInvestPlanPayload(plan)));
                break;
            case EXPIRED:
                ApiManager.INSTANCE.getSessionManager().getStorage().getLedgersById().remove(Integer.valueOf(plan.getId()));
                ApiManager.INSTANCE.getNotificationManager().onEvent((Object)(new AutoInvestPlanCopy(plan)));
                break;
            case RESTARTED:
                ApiManager.INSTANCE.getSessionManager().getStorage().getLedgersById().put(plan.getId(), plan);
                ApiManager.INSTANCE.getNotificationManager().onEvent((Object)(new AutoInvestPlanRef(plan)));
                break;
            case EXECUTED:
                ApiManager.INSTANCE.getSessionManager().getStorage().getLedgersById().put(plan.getId(), plan);
                ApiManager.INSTANCE.getNotificationManager().onEvent((Object)(new AutoInvestPlanRef(plan)));
                break;
            default:
                ApiManager.INSTANCE.getSessionManager().getStorage().getLedgersById().put(plan.getId(), plan);
                break;
        }

        // Every event except NOTHING, deletions and expiries included, is also passed to the event
        // manager, after the ledger is already updated.
        if (plan.getEvent() != EventType.NOTHING) {
            ApiManager.INSTANCE.getEventManager().onAutoInvest(plan);
        }
    }

    /**
     * Replays queued messages in arrival order. The queue is cleared only after the loop ends, so
     * an exception part-way leaves every message queued, including those already applied.
     */
    public final void flushPending() {
        Iterator iterator = this.pendingMessages.iterator();

        while (iterator.hasNext()) {
            AlertQuery it = (AlertQuery) iterator.next();
            this.processMessage(it);
        }

        this.pendingMessages.clear();
    }

    /**
     * Forwards the plan id and command to the heartbeat manager; nothing in the ledger changes
     * here.
     */
    public final void sendAlertCommand(long autoInvestPlanId, @NotNull ServiceCommand alertCommand) {
        Intrinsics.checkParameterIsNotNull(alertCommand, "alertCommand");
        ApiManager.INSTANCE.getHeartbeatManager().sendAlertCommand(autoInvestPlanId, alertCommand);
    }

    public final void sendPlan(@NotNull final AutoInvestPlan autoInvestPlan) {
        Intrinsics.checkParameterIsNotNull(autoInvestPlan, "autoInvestPlan");
        // The create message carries no alert id, and it is sent with a null callback, so no reply
        // is handled in this method.
        final AlertUpdate createMessage =buildCreateMessage(autoInvestPlan);
        // the mask marks the arguments that take their default values
        ApiManager.INSTANCE.getHeartbeatManager().sendMessageWithCallback((MessageBase) createMessage, null);

    }

    /**
     * A reconnectable session gets the message applied now; any other session's messages are
     * queued for flushPending.
     */
    public final void onMessage(@NotNull ConnectionSession dataHandler, @NotNull AlertQuery message) {
        Intrinsics.checkParameterIsNotNull(dataHandler, "dataHandler");
        Intrinsics.checkParameterIsNotNull(message, "message");
        if (dataHandler.isReconnectable()) {
            this.processMessage(message);
        } else {
            ArrayList<AlertQuery> pending = this.pendingMessages;
            pending.add(message);
        }
    }

    /**
     * Copies the plan into an AlertUpdate with base id and level set to -1. Priority comes from
     * exSchemeId, the disabled byte from the client panel id, alertCount from the account id and
     * op from afterExecute. The action, panel and afterExecute ids are narrowed to byte, so an id
     * above 127 wraps to a negative value.
     */
    @NotNull
    public final AlertUpdate buildCreateMessage(@NotNull AutoInvestPlan autoInvestPlan) {
        Intrinsics.checkParameterIsNotNull(autoInvestPlan, "autoInvestPlan");
        AlertUpdate request = new AlertUpdate();
        request.setBaseId(-1L);

        request.setLevel(-1);
        request.setAlertValue(autoInvestPlan.getValue());
        request.setPriority(autoInvestPlan.getExSchemeId());
        Date expiration = autoInvestPlan.getExpiration();
        // The expiration is written as epoch milliseconds, or null when unset.
        Long refValue = expiration != null ? expiration.getTime() : null;
        request.setRefValue(refValue);
        request.setAlertState((byte)autoInvestPlan.getAction().getId());
        request.setText(autoInvestPlan.getName());
        request.setDisabled((byte)autoInvestPlan.getClientPanel().getId());
        request.setAlertCount(autoInvestPlan.getAccountId());
        request.setOp((byte)autoInvestPlan.getAfterExecute().getId());
        Iterator iterator = autoInvestPlan.getInstrumentAllocations().iterator();

        AutoInvestPlan.InstrumentAllocation allocation;
        while(iterator.hasNext()) {
            allocation = (AutoInvestPlan.InstrumentAllocation)iterator.next();
            request.addAllocation(allocation);
        }

        // setOrder is called once per order in list order; an empty order list leaves the
        // message's order unset.
        iterator = autoInvestPlan.getOrders().iterator();

        while(iterator.hasNext()) {
            Order order = (Order)iterator.next();
            request.setOrder(new OrderMessage2(order));
        }

        return request;
    }

    /**
     * Sends the modify message with a null callback, just as sendPlan does.
     */
    public final void sendModification(@NotNull AutoInvestPlan autoInvestPlan) {
        Intrinsics.checkParameterIsNotNull(autoInvestPlan, "autoInvestPlan");
        AlertCreate modifyMessage = this.buildModifyMessage(autoInvestPlan);
        ApiManager.INSTANCE.getHeartbeatManager().sendMessageWithCallback((MessageBase) modifyMessage, null);
    }

    /**
     * Uses the same field mapping as buildCreateMessage, except that the plan's id is also set as
     * the alert id.
     */
    @NotNull
    public final AlertCreate buildModifyMessage(@NotNull AutoInvestPlan autoInvestPlan) {
        Intrinsics.checkParameterIsNotNull(autoInvestPlan, "autoInvestPlan");
        AlertCreate request = new AlertCreate();
        request.setBaseId(-1L);
        request.setLevel(-1);
        // The int plan id is widened to long, the reverse of the narrowing in processMessage.
        request.setAlertId(Long.valueOf(autoInvestPlan.getId()));
        request.setAlertValue(autoInvestPlan.getValue());
        request.setPriority(autoInvestPlan.getExSchemeId());
        Date expiration = autoInvestPlan.getExpiration();
        Long refValue = expiration != null ? expiration.getTime() : null;
        request.setRefValue(refValue);
        request.setAlertState((byte)autoInvestPlan.getAction().getId());
        request.setText(autoInvestPlan.getName());
        request.setDisabled((byte)autoInvestPlan.getClientPanel().getId());
        request.setAlertCount(autoInvestPlan.getAccountId());
        request.setOp((byte)autoInvestPlan.getAfterExecute().getId());
        Iterator iterator = autoInvestPlan.getInstrumentAllocations().iterator();

        AutoInvestPlan.InstrumentAllocation allocation;
        while(iterator.hasNext()) {
            allocation = (AutoInvestPlan.InstrumentAllocation)iterator.next();
            request.addAllocation(allocation);
        }

        iterator = autoInvestPlan.getOrders().iterator();

        while(iterator.hasNext()) {
            Order order = (Order)iterator.next();
            request.setOrder(new OrderMessage2(order));
        }

        return request;
    }

    /**
     * Holds the messages that arrived while the session was not reconnectable, in arrival order;
     * onMessage fills it, and flushPending drains and clears it.
     */
    private ArrayList<AlertQuery> pendingMessages = new ArrayList();
}
