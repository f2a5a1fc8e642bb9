package com.lorrerel.profinanceapi.protocol.groups;

import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.session.Holiday;

import java.util.List;

/**
 * Group 33 of a session: one calendar day with its type and its session periods.
 */
public final class ScheduleDay extends Record {
    private String name;
    private byte day;
    private byte month;
    private short year;
    private Holiday.HolidayStatus dayType;
    private List<SessionPeriod> periods;

    {
        setId(33);
    }

    @Override
    public Record newUnset() {
        return new ScheduleDay();
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDay(byte day) {
        this.day = day;
    }

    public final void setMonth(byte month) {
        this.month = month;
    }

    public final void setYear(short year) {
        this.year = year;
    }

    public final void setDayType(Holiday.HolidayStatus dayType) {
        this.dayType = dayType;
    }

    public final void setPeriods(List<SessionPeriod> periods) {
        this.periods = periods;
    }

    /**
     * The date as year-month-day, the key the session keeps its days under.
     */
    public final String getKey() {
        return year + "-" + month + "-" + day;
    }
}
