package com.lorrerel.profinanceapi.protocol.groups;

import com.lorrerel.profinanceapi.codec.Record;

/**
 * Group 20 of a session or a day: one period of trading and its state.
 */
public final class SessionPeriod extends Record {
    private long id;
    private String name;
    private byte dayPeriod;
    private int tradeSessionStatusId;
    private int beginDayOffset;
    private boolean tradeSessionOptionExercise;
    private byte subPeriodType;
    private boolean intraday;
    private boolean onlyPositionCount;

    {
        setId(20);
    }

    @Override
    public Record newUnset() {
        return new SessionPeriod();
    }

    /**
     * The period's own id; getId() is the group id of the record.
     */
    public final long getPeriodId() {
        return id;
    }

    public final void setPeriodId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDayPeriod(byte dayPeriod) {
        this.dayPeriod = dayPeriod;
    }

    public final int getTradeSessionStatusId() {
        return tradeSessionStatusId;
    }

    public final void setTradeSessionStatusId(int tradeSessionStatusId) {
        this.tradeSessionStatusId = tradeSessionStatusId;
    }

    public final void setBeginDayOffset(int beginDayOffset) {
        this.beginDayOffset = beginDayOffset;
    }

    public final boolean isTradeSessionOptionExercise() {
        return tradeSessionOptionExercise;
    }

    public final void setTradeSessionOptionExercise(boolean tradeSessionOptionExercise) {
        this.tradeSessionOptionExercise = tradeSessionOptionExercise;
    }

    public final void setSubPeriodType(byte subPeriodType) {
        this.subPeriodType = subPeriodType;
    }

    public final void setIntraday(boolean intraday) {
        this.intraday = intraday;
    }

    public final void setOnlyPositionCount(boolean onlyPositionCount) {
        this.onlyPositionCount = onlyPositionCount;
    }
}
