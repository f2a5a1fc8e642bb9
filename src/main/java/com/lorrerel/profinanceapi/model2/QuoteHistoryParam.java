/*
 * Describes one quote-history query as an immutable value: the symbol, a start/end time range,
 * numeric id, period, bar type, mode and limit fields, a sort order and an optional
 * extended-session choice. Every field is final and set once in the constructor. Equality and the
 * hash code both cover all ten fields, so two params with identical values are interchangeable,
 * for example as keys in a hash map. toString lists every field by name.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.SortOrder;

public final class QuoteHistoryParam {
    private final SymbolID symbolID;
    private final long startTime;
    private final long endTime;
    private final int uniId;
    private final short period;
    private final byte bartype;
    private final int mode;
    private final int limit;
    private final SortOrder sortOrder;
    private final Boolean showExtendedSession;

    /**
     * Only symbolID and sortOrder are checked for null, and a null there throws right away.
     * showExtendedSession may be null, and the numeric fields are stored unchecked.
     */
    public QuoteHistoryParam(SymbolID symbolID, long startTime, long endTime, int uniId, short period, byte bartype, int mode, int limit, SortOrder sortOrder, Boolean showExtendedSession) {
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        this.symbolID = symbolID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.uniId = uniId;
        this.period = period;
        this.bartype = bartype;
        this.mode = mode;
        this.limit = limit;
        this.sortOrder = sortOrder;
        this.showExtendedSession = showExtendedSession;
    }

    public final SymbolID getSymbolID() {
        return this.symbolID;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final int getUniId() {
        return this.uniId;
    }

    public final short getPeriod() {
        return this.period;
    }

    public final byte getBartype() {
        return this.bartype;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final SortOrder getSortOrder() {
        return this.sortOrder;
    }

    public final Boolean getShowExtendedSession() {
        return this.showExtendedSession;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, in the form "QuoteHistoryParam(symbolID=...,
        // ..., showExtendedSession=...)", with a null extended-session value shown as "null".
        return "QuoteHistoryParam(symbolID=" + this.symbolID + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", uniId=" + this.uniId + ", period=" + this.period + ", bartype=" + this.bartype + ", mode=" + this.mode + ", limit=" + this.limit + ", sortOrder=" + this.sortOrder + ", showExtendedSession=" + this.showExtendedSession + ')';
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, multiplying the running value by 31 before adding
        // each field's hash. Two params that differ only in limit, for example 100 and 200, end up
        // with hashes 31 apart.
        int hashCode = ((((((((((((((((this.symbolID.hashCode() * 31) + Long.hashCode(this.startTime)) * 31) + Long.hashCode(this.endTime)) * 31) + Integer.hashCode(this.uniId)) * 31) + Short.hashCode(this.period)) * 31) + Byte.hashCode(this.bartype)) * 31) + Integer.hashCode(this.mode)) * 31) + Integer.hashCode(this.limit)) * 31) + this.sortOrder.hashCode()) * 31;
        Boolean showExtendedSession = this.showExtendedSession;
        // A null showExtendedSession adds 0, so it hashes the same way in every instance that
        // holds null. The null check keeps hashCode from throwing on it.
        return hashCode + (showExtendedSession == null ? 0 : showExtendedSession.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuoteHistoryParam)) {
            return false;
        }
        QuoteHistoryParam quoteHistoryParam = (QuoteHistoryParam) obj;
        // Compares every field used by hashCode, which keeps equals and hashCode consistent.
        // areEqual treats two nulls as equal, so two params with a null showExtendedSession can
        // still match. sortOrder is compared with ==, by identity.
        return Intrinsics.areEqual(this.symbolID, quoteHistoryParam.symbolID) && this.startTime == quoteHistoryParam.startTime && this.endTime == quoteHistoryParam.endTime && this.uniId == quoteHistoryParam.uniId && this.period == quoteHistoryParam.period && this.bartype == quoteHistoryParam.bartype && this.mode == quoteHistoryParam.mode && this.limit == quoteHistoryParam.limit && this.sortOrder == quoteHistoryParam.sortOrder && Intrinsics.areEqual(this.showExtendedSession, quoteHistoryParam.showExtendedSession);
    }
}
