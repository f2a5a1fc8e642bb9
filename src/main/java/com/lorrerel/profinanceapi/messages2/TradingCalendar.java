/*
 * Models a trading calendar: a time zone, default sessions held as MarketSnapshot objects, and a
 * map from calendar date to a per-day Schedule that can override those sessions or mark the day as
 * a holiday. Each lookup turns a millisecond time into a date in the effective zone, finds that
 * date's Schedule, converts it to a day index with getDayIndex, and uses the index to pick a
 * SessionWindow from a session's children map. setZoneId, setTimeZone and setRawOffsetMillis keep
 * effectiveZone up to date, so zone settings must be applied before lookups.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.messages.MarketSnapshot;
import com.lorrerel.profinanceapi.messages.Schedule;
import com.lorrerel.profinanceapi.messages.SessionWindow;
import com.lorrerel.profinanceapi.session.Holiday.HolidayStatus;
import com.lorrerel.profinanceapi.utils.StringUnescaper.CalendarUtils;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TradingCalendar extends MessageBase implements BarListener {

    public static final Companion Companion = new Companion(null);

    public TradingCalendar() {
        // dayMillis is fixed at 86,400,000, one day in milliseconds, and every day-wrapping step
        // below uses it.
        setMsgType(85);
        label = "";
        long msTime = TimeUnit.DAYS.toMillis(1L);
        this.dayMillis = msTime;
    }

    private void applyTimeZone() {
        // Rebuilds effectiveZone from the stored zone's id each time, so repeated calls don't
        // stack the offset. For example, a zone at +3,600,000 ms with rawOffsetMillis 1,800,000
        // gives an effective raw offset of 1,800,000. With no zone stored, effectiveZone is left
        // as it was.
        TimeZone zone = this.timeZone;
        if (zone != null) {
            TimeZone timeZone = TimeZone.getTimeZone(zone.getID());
            timeZone.useDaylightTime();
            timeZone.setRawOffset(timeZone.getRawOffset() - (int) getRawOffsetMillis());
            Unit unit = Unit.INSTANCE;
            setEffectiveZone(timeZone);
        }
    }

    @Override
    public void notifyChanged() {
        // Hands this calendar to the interface's default dispatchBars; setSessions calls it after
        // storing a new list.
        BarListener.DefaultImpls.dispatchBars(this);
    }

    public final int getDayIndex(long time, Schedule holiday) {
        // A missing Schedule, or one with a null kind, counts as an ordinary working day and gets
        // its plain weekday index.
        HolidayStatus status = HolidayStatus.WORKING;
        if (holiday != null) {
            HolidayStatus kind = holiday.getKind();
            if (kind != null) {
                status = kind;
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The same zone choice recurs in every date lookup: effectiveZone if set, else the zone
        // named by zoneId, else UTC.
        TimeZone timeZone = getEffectiveZone();
        if (timeZone == null) {
            String zoneId = getZoneId();
            timeZone = TimeZone.getTimeZone(zoneId != null ? zoneId : "UTC");
        }
        calendar.setTimeZone(timeZone);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives
        // 0 to 6; a Wednesday gives 4 - 1 = 3.
        int value = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (status == HolidayStatus.SHORTED) {
            // A shortened day with its own sessions uses index 0, otherwise index 7
            int hasBars = 0;
            List<MarketSnapshot> bars;
            // Only a Schedule with a non-null, non-empty bar list moves the shortened day to index
            // 0.
            if (holiday != null && (bars = holiday.getBars()) != null) {
                if (!bars.isEmpty()) {
                    hasBars = 1;
                }
            }
            value = hasBars != 0 ? 0 : 7;
        } else if (status == HolidayStatus.NOT_WORKING) {
            // -1 marks a non-working day; isTradingDay, getSessionBeginTime and getSessionEndTime
            // all treat it as closed and stop there.
            return -1;
        }
        return value;
    }

    /**
     * Returns the start of the local day plus the begin offset of the day's pre-market window
     * (preMarket true) or regular window. The day's own sessions are used when it has bars, else
     * the calendar defaults.
     */
    public final long getAdjustedTime(long time, boolean preMarket, boolean wrapToPreviousDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        TimeZone timeZone = getEffectiveZone();
        if (timeZone == null) {
            String zoneId = getZoneId();
            timeZone = TimeZone.getTimeZone(zoneId != null ? zoneId : "UTC");
        }
        calendar.setTimeZone(timeZone);
        // startOfDay comes from the calendar set to the chosen zone, so it is local midnight for
        // that zone, not UTC midnight.
        long startOfDay = CalendarUtils.startOfDayMillis(calendar);
        Schedule session = getDayForTime(time);
        int dayIndex = getDayIndex(time, session);
        // If no session, children map or window matches the day index, sessionTime stays 0 and the
        // result is just the start of the day.
        long sessionTime = 0;
        SessionWindow sessionWindow;
        if (preMarket) {
            MarketSnapshot preMarketSession = getPreMarketSessionOf(session);
            if (preMarketSession != null) {
                Map<Integer, SessionWindow> children = preMarketSession.getChildren();
                if (children != null) {
                    sessionWindow = children.get(dayIndex);
                    if (sessionWindow != null) {
                        sessionTime = sessionWindow.getSessionBegin();
                    }
                }
            }
        } else {
            MarketSnapshot regular = getRegularSessionOf(session);
            if (regular != null) {
                Map<Integer, SessionWindow> children2 = regular.getChildren();
                if (children2 != null) {
                    sessionWindow = children2.get(dayIndex);
                    if (sessionWindow != null) {
                        sessionTime = sessionWindow.getSessionBegin();
                    }
                }
            }
        }
        long adjusted = startOfDay + sessionTime;
        // Wrapping applies only when the computed begin lies after the given time. Example: at
        // 08:00 with a 09:00 begin, adjusted is 09:00 > 08:00, so the previous day's 09:00 is
        // returned; at 10:00 the same day's 09:00 comes back unchanged.
        if (!wrapToPreviousDay || adjusted <= time) {
            return adjusted;
        }
        return adjusted - this.dayMillis;
    }

    /**
     * Like getAdjustedTime but reads window end offsets: with preMarket true the post-market
     * window's end, otherwise the shortened session's end. There is no previous-day wrap, and a
     * missing window yields the start of the day.
     */
    public final long getAdjustedDateTime(Date date, boolean preMarket) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        TimeZone timeZone = getEffectiveZone();
        if (timeZone == null) {
            String zoneId = getZoneId();
            timeZone = TimeZone.getTimeZone(zoneId != null ? zoneId : "UTC");
        }
        calendar.setTimeZone(timeZone);
        long startOfDay = CalendarUtils.startOfDayMillis(calendar);
        Schedule session = getDayForTime(date.getTime());
        int dayIndex = getDayIndex(date.getTime(), session);
        long sessionTime = 0;
        SessionWindow sessionWindow;
        if (preMarket) {
            MarketSnapshot postMarketSession = getPostMarketSessionOf(session);
            if (postMarketSession != null) {
                Map<Integer, SessionWindow> children = postMarketSession.getChildren();
                if (children != null) {
                    sessionWindow = children.get(dayIndex);
                    if (sessionWindow != null) {
                        sessionTime = sessionWindow.getSessionEnd();
                    }
                }
            }
        } else {
            MarketSnapshot shortened = getShortenedSessionOf(session);
            if (shortened != null) {
                Map<Integer, SessionWindow> children2 = shortened.getChildren();
                if (children2 != null) {
                    sessionWindow = children2.get(dayIndex);
                    if (sessionWindow != null) {
                        sessionTime = sessionWindow.getSessionEnd();
                    }
                }
            }
        }
        return startOfDay + sessionTime;
    }

    public final boolean isTradingDay(Date date) {
        Schedule day = getDayForTime(date.getTime());
        int dayIndex = getDayIndex(date.getTime(), day);
        // A non-working day is rejected before any session is inspected.
        if (dayIndex == -1) {
            return false;
        }
        // The day counts as trading as soon as one session has a window for this index whose begin
        // differs from its end. A zero-length window, a missing window or an empty session list
        // all fall through to false.
        for (MarketSnapshot session : getSessionsOf(day)) {
            Map<Integer, SessionWindow> children = session.getChildren();
            SessionWindow sessionWindow = children == null ? null : children.get(dayIndex);
            if (sessionWindow == null || sessionWindow.getSessionBegin() == sessionWindow.getSessionEnd()) {
                continue;
            }
            return true;
        }
        return false;
    }

    // Uses the day's own sessions when it has any, else the calendar's sessions
    public final List<MarketSnapshot> getSessionsOf(Schedule day) {
        List<MarketSnapshot> list = null;
        if (day != null) {
            List<MarketSnapshot> bars = day.getBars();
            // A day whose bar list is null or empty is treated as having no sessions of its own.
            // If the calendar's list is also null, an empty list comes back, so callers can
            // iterate without a null check.
            if (bars == null || bars.isEmpty()) {
                day = null;
            }
            if (day != null) {
                list = day.getBars();
            }
        }
        if (list == null) {
            list = getBars();
            if (list == null) {
                list = CollectionsKt.emptyList();
            }
        }
        return list;
    }

    public final Schedule getDayForTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        TimeZone timeZone = getEffectiveZone();
        if (timeZone == null) {
            String zoneId = getZoneId();
            timeZone = TimeZone.getTimeZone(zoneId != null ? zoneId : "UTC");
        }
        calendar.setTimeZone(timeZone);
        // Calendar.MONTH is zero-based, so one is added; the third month reads as 2 and goes into
        // the key as 3, with day and year unchanged.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        Schedule.DateKey key = Schedule.factory.create(day, month, year);
        Map<Schedule.DateKey, Schedule> byDate = this.sessionsByDate;
        // With no date map set, or no entry for the key, the result is null, and the callers above
        // then fall back to the calendar-wide sessions.
        return byDate == null ? null : byDate.get(key);
    }

    /**
     * The four *SessionOf helpers share this rule: the day's own session is used only if the day
     * has a non-empty bar list and that session is non-null; otherwise the calendar's default of
     * the same kind is returned, which may itself be null.
     */
    public final MarketSnapshot getRegularSessionOf(Schedule day) {
        MarketSnapshot session = null;
        if (day != null) {
            List<MarketSnapshot> bars = day.getBars();
            if (bars == null || bars.isEmpty()) {
                day = null;
            }
            if (day != null) {
                session = day.getRegularSession();
            }
        }
        return session == null ? getRegularSession() : session;
    }

    /**
     * Returns the given time plus the regular window's begin offset. The time comes back unchanged
     * when there is no regular session, the day is non-working, or no window exists for the index.
     * Example: a begin offset of 3,600,000 returns time plus one hour.
     */
    public final long getSessionBeginTime(long time) {
        Schedule day = getDayForTime(time);
        MarketSnapshot regular = getRegularSessionOf(day);
        if (regular == null) {
            return time;
        }
        int dayIndex = getDayIndex(time, day);
        if (dayIndex == -1) {
            return time;
        }
        SessionWindow sessionWindow = regular.getChildren().get(dayIndex);
        if (sessionWindow == null) {
            return time;
        }
        return time + sessionWindow.getSessionBegin();
    }

    public final MarketSnapshot getShortenedSessionOf(Schedule day) {
        MarketSnapshot session = null;
        if (day != null) {
            List<MarketSnapshot> bars = day.getBars();
            if (bars == null || bars.isEmpty()) {
                day = null;
            }
            if (day != null) {
                session = day.getShortenedSession();
            }
        }
        return session == null ? getShortenedSession() : session;
    }

    /**
     * Mirrors getSessionBeginTime using the shortened session: the window's end offset is added to
     * the given time, and any missing piece or a non-working day returns the time unchanged.
     */
    public final long getSessionEndTime(long time) {
        Schedule day = getDayForTime(time);
        MarketSnapshot shortened = getShortenedSessionOf(day);
        if (shortened == null) {
            return time;
        }
        int dayIndex = getDayIndex(time, day);
        if (dayIndex == -1) {
            return time;
        }
        SessionWindow sessionWindow = shortened.getChildren().get(dayIndex);
        if (sessionWindow == null) {
            return time;
        }
        return time + sessionWindow.getSessionEnd();
    }

    public final MarketSnapshot getPreMarketSessionOf(Schedule day) {
        MarketSnapshot session = null;
        if (day != null) {
            List<MarketSnapshot> bars = day.getBars();
            if (bars == null || bars.isEmpty()) {
                day = null;
            }
            if (day != null) {
                session = day.getPreMarketSession();
            }
        }
        return session == null ? getPreMarketSession() : session;
    }

    public final MarketSnapshot getPostMarketSessionOf(Schedule day) {
        MarketSnapshot session = null;
        if (day != null) {
            List<MarketSnapshot> bars = day.getBars();
            if (bars == null || bars.isEmpty()) {
                day = null;
            }
            if (day != null) {
                session = day.getPostMarketSession();
            }
        }
        return session == null ? getPostMarketSession() : session;
    }

    /**
     * startTime and endTime are raw millisecond values; only endTime is read inside the calendar,
     * by updateDstOffset.
     */
    private long startTime;
    private long endTime;
    private boolean closed;
    private boolean active;
    private boolean dstEnabled;
    /**
     * timeZone is the zone as set by the caller; effectiveZone is the copy that has
     * rawOffsetMillis subtracted and that every date lookup uses.
     */
    private TimeZone timeZone;
    private TimeZone effectiveZone;
    private long rawOffsetMillis;
    private int firstDayOfWeek;
    private Integer timeOffset;
    private String zoneId;
    private List<MarketSnapshot> sessions;
    private MarketSnapshot regularSession;
    private MarketSnapshot shortenedSession;
    private MarketSnapshot preMarketSession;
    private MarketSnapshot postMarketSession;
    private MarketSnapshot defaultSession;
    private Schedule currentSession;
    private Schedule nextSession;
    /**
     * Per-date overrides keyed by day, one-based month and year, as built in getDayForTime; a date
     * without an entry uses the calendar-wide sessions.
     */
    private Map<Schedule.DateKey, Schedule> sessionsByDate;
    private long dstOffset;
    private String label;
    private final long dayMillis;

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long time) {
        this.startTime = time;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long end) {
        this.endTime = end;
    }

    public final boolean isClosed() {
        return this.closed;
    }

    public final void setClosed(boolean isClosed) {
        this.closed = isClosed;
    }

    public final void setActive(boolean act) {
        this.active = act;
    }

    public final boolean getDstEnabled() {
        return this.dstEnabled;
    }

    public final void setDstEnabled(boolean dstOn) {
        this.dstEnabled = dstOn;
    }

    public final TimeZone getTimeZone() {
        return this.timeZone;
    }

    public final void setTimeZone(TimeZone zone) {
        // Passing null keeps the current zone but still reruns applyTimeZone, which rebuilds
        // effectiveZone from it.
        if (zone == null) {
            zone = this.timeZone;
        }
        this.timeZone = zone;
        applyTimeZone();
    }

    public final TimeZone getEffectiveZone() {
        return this.effectiveZone;
    }

    public final void setEffectiveZone(TimeZone zone) {
        this.effectiveZone = zone;
    }

    public final long getRawOffsetMillis() {
        return this.rawOffsetMillis;
    }

    public final void setRawOffsetMillis(long rawOffset) {
        this.rawOffsetMillis = rawOffset;
        // Recomputing here means rawOffsetMillis and the zone can be set in either order;
        // effectiveZone always ends up with the latest pair.
        applyTimeZone();
    }

    public final int getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }

    public final void setFirstDayOfWeek(int dayIndex) {
        this.firstDayOfWeek = dayIndex;
    }

    public final Integer getTimeOffset() {
        return this.timeOffset;
    }

    public final void setTimeOffset(Integer offset) {
        this.timeOffset = offset;
    }

    public final String getZoneId() {
        return this.zoneId;
    }

    public final void setZoneId(String id) {
        // A null id is ignored entirely: neither zoneId nor either zone changes.
        if (id != null) {
            this.zoneId = id;
            setTimeZone(TimeZone.getTimeZone(id));
        }
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    @Override
    public List<MarketSnapshot> getBars() {
        return this.sessions;
    }

    @Override
    public void setSessions(List<MarketSnapshot> sessions) {
        // Stores the list by reference, then notifies listeners, so the new list is already
        // visible when dispatch runs.
        this.sessions = sessions;
        notifyChanged();
    }

    @Override
    public MarketSnapshot getRegularSession() {
        return this.regularSession;
    }

    /**
     * The four on*Bar callbacks each fill one session slot: onFirstBar the regular, onMainBar the
     * shortened, onBeforeMarketBar the pre-market and onOtherBar the post-market session.
     */
    @Override
    public void onFirstBar(MarketSnapshot session) {
        this.regularSession = session;
    }

    @Override
    public MarketSnapshot getShortenedSession() {
        return this.shortenedSession;
    }

    @Override
    public void onMainBar(MarketSnapshot session) {
        this.shortenedSession = session;
    }

    @Override
    public MarketSnapshot getPreMarketSession() {
        return this.preMarketSession;
    }

    @Override
    public void onBeforeMarketBar(MarketSnapshot session) {
        this.preMarketSession = session;
    }

    @Override
    public MarketSnapshot getPostMarketSession() {
        return this.postMarketSession;
    }

    @Override
    public void onOtherBar(MarketSnapshot session) {
        this.postMarketSession = session;
    }

    public final MarketSnapshot getDefaultSession() {
        return this.defaultSession;
    }

    public final void setDefaultSession(MarketSnapshot session) {
        this.defaultSession = session;
    }

    public final Schedule getCurrentSession() {
        return this.currentSession;
    }

    public final void setCurrentSession(Schedule session) {
        this.currentSession = session;
    }

    public final Schedule getNextSession() {
        return this.nextSession;
    }

    public final void setNextSession(Schedule session) {
        this.nextSession = session;
    }

    public final Map<Schedule.DateKey, Schedule> getSessionsByDate() {
        return this.sessionsByDate;
    }

    public final void setSessionsByDate(Map<Schedule.DateKey, Schedule> sessions) {
        this.sessionsByDate = sessions;
    }

    public final long getDstOffset() {
        return this.dstOffset;
    }

    public final long getDayMillis() {
        return this.dayMillis;
    }

    public final void updateDstOffset() {
        long endTime = this.endTime;
        long dayMillis = this.dayMillis;
        // timeOfDay is endTime modulo a day, e.g. 61,200,000 for 17:00. If the zone's raw offset
        // plus that is positive, dstOffset is dayMillis minus it (86,400,000 - 61,200,000 =
        // 25,200,000); otherwise it is timeOfDay minus dayMillis, so endTime 0 in a zero-offset
        // zone gives -86,400,000. Without an effective zone it is 0.
        long timeOfDay = endTime - ((endTime / dayMillis) * dayMillis);
        TimeZone timeZone = this.effectiveZone;
        this.dstOffset = timeZone != null
                ? (timeZone.getRawOffset() + timeOfDay > 0L ? getDayMillis() - timeOfDay : timeOfDay - getDayMillis())
                : 0L;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /** Today's regular session, or null when today has none. */
    public final MarketSnapshot getOpeningDate() {
        // Reads the system clock, so the answer depends on when it runs. When today has a Schedule
        // without bars, getRegularSessionOf returns the calendar's regular session instead of
        // null.
        Schedule today = getDayForTime(System.currentTimeMillis());
        return today == null ? null : getRegularSessionOf(today);
    }
}
