/*
 * Carries the parameters of one history query as a mutable holder: the symbol, a from/to time
 * range, reload and cache flags, two HistoryRequest2 time-frame descriptions, an optional
 * extended-session choice, a request id, an account and a user id. Callers fill it through setters
 * before it is read. accountID starts at -1 and the other fields start at their Java defaults.
 * toString gives a single line of text built from most of these fields.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.symbol.SymbolID;

public final class HistoryRequest {
    private SymbolID symbolID;
    private long fromTime;
    private long toTime;
    /**
     * forceReload and cacheOnly are separate flags that the setters store independently. Nothing
     * here keeps them from both being true.
     */
    private boolean forceReload;
    private boolean useDefaultInstrumentHistoryType;
    /**
     * The first and second time-frame descriptions are independent references and either may be
     * null. Only timeFrameInfo appears in toString.
     */
    private HistoryRequest2 timeFrameInfo;
    private HistoryRequest2 secondTimeFrameInfo;
    /**
     * Boxed so it can hold three states: null when no choice was made, plus true and false.
     */
    private Boolean showExtendedSession;
    private long requestId;
    /**
     * Starts at -1 instead of Java's default 0. setAccountID overwrites it with any int, including
     * negatives.
     */
    private int accountID = -1;
    /**
     * Nothing in this class assigns userID, so it stays null and toString prints "userID: null".
     */
    private String userID;
    private boolean cacheOnly;

    public final long getRequestId() {
        return this.requestId;
    }

    public final void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public final SymbolID getSymbolID() {
        return this.symbolID;
    }

    public final void setSymbolID(SymbolID symbolID2) {
        this.symbolID = symbolID2;
    }

    public final long getFromTime() {
        return this.fromTime;
    }

    public final void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public final long getToTime() {
        return this.toTime;
    }

    public final void setToTime(long toTime) {
        this.toTime = toTime;
    }

    public final boolean getForceReload() {
        return this.forceReload;
    }

    public final void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    public final HistoryRequest2 getTimeFrameInfo() {
        return this.timeFrameInfo;
    }

    public final void setTimeFrameInfo(HistoryRequest2 historyRequest2) {
        this.timeFrameInfo = historyRequest2;
    }

    public final HistoryRequest2 getSecondTimeFrameInfo() {
        return this.secondTimeFrameInfo;
    }

    public final void setSecondTimeFrameInfo(HistoryRequest2 historyRequest2) {
        this.secondTimeFrameInfo = historyRequest2;
    }

    public final void setUseDefaultInstrumentHistoryType(boolean useDefaultInstrumentHistoryType) {
        this.useDefaultInstrumentHistoryType = useDefaultInstrumentHistoryType;
    }

    public final Boolean getShowExtendedSession() {
        return this.showExtendedSession;
    }

    public final void setShowExtendedSession(Boolean showExtendedSession) {
        this.showExtendedSession = showExtendedSession;
    }

    public final int getAccountID() {
        return this.accountID;
    }

    public final void setAccountID(int accountID) {
        this.accountID = accountID;
    }

    public final boolean getCacheOnly() {
        return this.cacheOnly;
    }

    public final void setCacheOnly(boolean cacheOnly) {
        this.cacheOnly = cacheOnly;
    }

    @Override
    public String toString() {
        // Builds the text by concatenating labels and fields. Null references print as "null"
        // instead of throwing. Example: symbolID null, fromTime 1, toTime 2 gives "symbolID: null
        // fromTime: 1 toTime: 2 ..." followed by the flags, timeFrameInfo, account and user.
        return "symbolID: " + this.symbolID + " fromTime: " + this.fromTime + " toTime: " + this.toTime + " forceReload: " + this.forceReload + "  useDefaltInstrumentHistoryType: " + this.useDefaultInstrumentHistoryType + " timeFrameInfo: " + this.timeFrameInfo + " accountID: " + this.accountID + " userID: " + this.userID;
    }
}
