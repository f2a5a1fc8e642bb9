/*
 * Holds a session schedule record: a timestamp offset, a description, an active flag, two boolean
 * arrays named weekdays and holidays, close-only and trading-blocked flags, and the current
 * SessionPeriod. Setters and getters pass values straight through without checks, and
 * hideOutOfSession adds no logic of its own beyond mirroring the active flag.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.protocol.groups.SessionPeriod;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SessionSchedule extends IndexedRecord {
    public static final Companion Companion = new Companion(null);

    public SessionSchedule() {
        setIndex(119);
        // timestampOffset starts at -100 rather than 0, and both arrays start empty instead of
        // null, so getWeekdays and getHolidays return a zero-length array, never null, until a
        // setter replaces them.
        this.timestampOffset = -100L;
        this.weekdays = new boolean[0];
        this.holidays = new boolean[0];
    }

    private long timestampOffset;
    private String description;
    private boolean active;
    /**
     * Both arrays are stored and returned by reference, so the caller and the schedule share one
     * array, and writes through either side are seen by the other.
     */
    private boolean[] weekdays;
    private boolean[] holidays;

    public final void setTimestampOffset(long timestampOffset) {
        this.timestampOffset = timestampOffset;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setWeekdays(boolean[] weekdays) {
        this.weekdays = weekdays;
    }

    public final long getTimestampOffset() {
        return this.timestampOffset;
    }

    public final void setHolidays(boolean[] holidays) {
        this.holidays = holidays;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean[] getWeekdays() {
        return this.weekdays;
    }

    public final boolean[] getHolidays() {
        return this.holidays;
    }

    public final boolean isActive() {
        return this.active;
    }

    /** Whether out-of-session quotes and bars are hidden: an instrument on an active schedule has them. */
    public final boolean hideOutOfSession() {
        // Returns whatever setActive last stored, false by default; no other field feeds into the
        // answer.
        return isActive();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * closeOnly and tradingBlocked are primitives and read false until something assigns them.
     */
    private boolean closeOnly;
    private boolean tradingBlocked;

    public final boolean isCloseOnly() {
        return this.closeOnly;
    }


    public final boolean isTradingBlocked() {
        return this.tradingBlocked;
    }

    /** The trading period in force, as the session status last reported it; null before that. */
    private SessionPeriod currentPeriod;

    public final SessionPeriod getCurrentPeriod() {
        return this.currentPeriod;
    }

    public final void setCurrentPeriod(SessionPeriod currentPeriod) {
        this.currentPeriod = currentPeriod;
    }
}
