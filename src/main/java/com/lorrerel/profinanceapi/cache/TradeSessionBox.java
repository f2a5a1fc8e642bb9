package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages2.SessionSchedule;
import com.lorrerel.profinanceapi.messages2.SubscriptionMessage;
import com.lorrerel.profinanceapi.messages2.TradeSessionStatus;
import com.lorrerel.profinanceapi.messages2.TradingCalendar;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.protocol.messages.ExchangeRules;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Trading sessions of the current connection: trading calendars, exchange rules by id, the
 * state of each trade session, and the session state each tradable instrument is in. Every update
 * but a calendar is also handed to the notification manager.
 */
public final class TradeSessionBox {
    private final ConcurrentHashMap<Long, ExchangeRules> rulesById = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, TradeSessionStatus> statusBySessionId = new ConcurrentHashMap<>();
    /**
     * Keyed by tradable instrument id; the message holds the session status id and name.
     */
    private final ConcurrentHashMap<Long, SubscriptionMessage> statusByInstrument = new ConcurrentHashMap<>();

    /**
     * A trading calendar takes its time zone and its sessions (group 20, each with its windows by
     * weekday) from its fields. The data cache keeps it under the id of each instrument whose
     * trading sessions id is the calendar's id, where the charts look it up.
     */
    public final void putCalendar(TradingCalendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        calendar.setZoneId(calendar.getUnnecessaryField(PFixField.FIELD_SESSION_TIME_ZONE, null));
        calendar.setSessions((List) calendar.getGroupList(20));
        SessionCache cache = ApiManager.INSTANCE.getSessionManager().getDerivedSettings();
        Integer id = ((Number) calendar.getFieldValue(PFixField.FIELD_ID)).intValue();
        for (Instrument instrument : cache.getInstruments().values()) {
            if (id.equals(instrument.getTradingSessionsId())) {
                cache.getTradingCalendars().put((long) instrument.getInstrumentId(), calendar);
            }
        }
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
