package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.SessionSchedule;
import com.lorrerel.profinanceapi.messages2.SubscriptionMessage;
import com.lorrerel.profinanceapi.messages2.TradeSessionStatus;
import com.lorrerel.profinanceapi.protocol.messages.ExchangeRules;
import com.lorrerel.profinanceapi.protocol.messages.SessionInfo;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Trading sessions of the current connection: session schedules and exchange rules by id, the
 * state of each trade session, and the session state each tradable instrument is in. Every update
 * is also handed to the notification manager.
 */
public final class TradeSessionBox {
    private final ConcurrentHashMap<Long, SessionInfo> sessionsById = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Long, ExchangeRules> rulesById = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, TradeSessionStatus> statusBySessionId = new ConcurrentHashMap<>();
    /**
     * Keyed by tradable instrument id; the message holds the session status id and name.
     */
    private final ConcurrentHashMap<Long, SubscriptionMessage> statusByInstrument = new ConcurrentHashMap<>();

    public final void putSession(SessionInfo session) {
        Intrinsics.checkNotNullParameter(session, "session");
        sessionsById.put(session.getId(), session);
        ApiManager.INSTANCE.getNotificationManager().onEvent(session);
    }

    public final void putRules(ExchangeRules rules) {
        Intrinsics.checkNotNullParameter(rules, "rules");
        rulesById.put(rules.getId(), rules);
        // SymbolInfo reads a schedule's order types (weekdays) and operations (holidays) from the snapshots.
        SessionSchedule schedule = new SessionSchedule();
        schedule.setDescription(rules.getName());
        schedule.setWeekdays(rules.getAllowedOrderTypes());
        schedule.setHolidays(rules.getAllowedOperations());
        ApiManager.INSTANCE.getSessionManager().getDerivedSettings().getSnapshots().put(rules.getId(), schedule);
        ApiManager.INSTANCE.getNotificationManager().onEvent(rules);
    }

    public final void putSessionStatus(TradeSessionStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        statusBySessionId.put(status.getTradeSessionId(), status);
        ApiManager.INSTANCE.getNotificationManager().onEvent(status);
    }

    public final void putInstrumentStatus(SubscriptionMessage status) {
        Intrinsics.checkNotNullParameter(status, "status");
        statusByInstrument.put(status.getSequence(), status);
        ApiManager.INSTANCE.getNotificationManager().onEvent(status);
    }

    public final ConcurrentHashMap<Long, SessionInfo> getSessionsById() {
        return sessionsById;
    }

    public final ConcurrentHashMap<Long, ExchangeRules> getRulesById() {
        return rulesById;
    }

    public final ConcurrentHashMap<Integer, TradeSessionStatus> getStatusBySessionId() {
        return statusBySessionId;
    }

    public final ConcurrentHashMap<Long, SubscriptionMessage> getStatusByInstrument() {
        return statusByInstrument;
    }
}
