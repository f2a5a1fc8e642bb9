package com.lorrerel.profinanceapi.protocol.messages;

import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.protocol.groups.ScheduleDay;
import com.lorrerel.profinanceapi.protocol.groups.SessionPeriod;

import java.util.List;
import java.util.Map;

/**
 * Message type 85: a trading session with its time zone, its schedule days and its periods.
 */
public final class SessionInfo implements Countable {
    private boolean blockTrading;
    private long id;
    private long beginDayDate;
    private String name;
    private boolean intraday;
    private int currentPeriodId;
    private Object timeZone;
    private boolean useDst;
    private Integer timeOffset;
    private int rawOffset;
    private Map<Object, ScheduleDay> scheduleDays;
    private List<SessionPeriod> periods;

    @Override
    public int count() {
        return 85;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setBlockTrading(boolean blockTrading) {
        this.blockTrading = blockTrading;
    }

    public final void setBeginDayDate(long beginDayDate) {
        this.beginDayDate = beginDayDate;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setIntraday(boolean intraday) {
        this.intraday = intraday;
    }

    public final void setCurrentPeriodId(int currentPeriodId) {
        this.currentPeriodId = currentPeriodId;
    }

    public final void setTimeZone(Object timeZone) {
        this.timeZone = timeZone;
    }

    public final void setUseDst(boolean useDst) {
        this.useDst = useDst;
    }

    public final void setTimeOffset(Integer timeOffset) {
        this.timeOffset = timeOffset;
    }

    public final void setRawOffset(int rawOffset) {
        this.rawOffset = rawOffset;
    }

    public final void setScheduleDays(Map<Object, ScheduleDay> scheduleDays) {
        this.scheduleDays = scheduleDays;
    }

    public final void setPeriods(List<SessionPeriod> periods) {
        this.periods = periods;
    }
}
