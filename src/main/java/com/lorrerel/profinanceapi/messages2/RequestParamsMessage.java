/*
 * Request parameters of type 403, built on SubMessage, with one field per setter for paging, id
 * and time ranges, sort order, version, token and history options. Each primitive is boxed to the
 * wrapper the setter picks, such as Byte, Short, Integer or Long, so the stored type for a field
 * is fixed by its setter. Several setters share fields: setLaValue writes through setLimit, and
 * setCountValue and setRequestIdValue use FIELD_ROUTE_TYPE and FIELD_REQUEST_ID_2.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.types.SortOrder;
import com.lorrerel.profinanceapi.cluster.Version;
import com.lorrerel.profinanceapi.codec.PFixField;

public final class RequestParamsMessage extends SubMessage {

    {
        setMsgType(403);
    }

    public final void setEnumByte(byte v) {
        // Boxed as Byte, so the full signed range -128 to 127 passes through unchanged.
        setField(PFixField.FIELD_BYTE_VALUE, Byte.valueOf(v));
    }

    public final void setViewType(int value) {
        setField(PFixField.FIELD_VIEW_TYPE, Integer.valueOf(value));
    }

    public final void setTimeStamp(long value) {
        setField(PFixField.FIELD_TIME_STAMP, Long.valueOf(value));
    }

    public final void setSortOrder(SortOrder sortOrder) {
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        // The ordinal is narrowed to a byte, so the first SortOrder constant is written as 0, and
        // reordering the constants changes the value sent.
        setField(PFixField.FIELD_SORT_ORDER, Byte.valueOf((byte) sortOrder.ordinal()));
    }

    public final void setVersion(Version version) {
        Intrinsics.checkNotNullParameter(version, "version");
        // The version is stored as its toString text.
        setField(PFixField.FIELD_VERSION, version.toString());
    }

    public final void setAccessToken(String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        setField(PFixField.FIELD_ACCESS_TOKEN, accessToken);
    }

    public final void setShortValue(short v) {
        setField(PFixField.FIELD_SHORT_VALUE, Short.valueOf(v));
    }

    public final void setFlag(boolean flag) {
        // true is written as byte 1 and false as byte 0.
        setField(PFixField.FIELD_FLAG, Byte.valueOf((byte) (flag ? 1 : 0)));
    }

    public final void setLimit(int value) {
        setField(PFixField.FIELD_LIMIT, Integer.valueOf(value));
    }

    public final void setFromId(long value) {
        setField(PFixField.FIELD_FROM_ID, Long.valueOf(value));
    }

    public final void setIntervalType(int value) {
        setField(PFixField.FIELD_INTERVAL_TYPE, Integer.valueOf(value));
    }

    public final void setToId(long value) {
        setField(PFixField.FIELD_TO_ID, Long.valueOf(value));
    }

    public final void setTypeCode(int value) {
        setField(PFixField.FIELD_TYPE_CODE, Integer.valueOf(value));
    }

    public final void setCountValue(int value) {
        setField(PFixField.FIELD_ROUTE_TYPE, Integer.valueOf(value));
    }

    public final void setRequestIdValue(int value) {
        setField(PFixField.FIELD_REQUEST_ID_2, Integer.valueOf(value));
    }

    public final void setPage(int value) {
        setField(PFixField.FIELD_PAGE, Integer.valueOf(value));
    }

    public final void setPageSize(int value) {
        setField(PFixField.FIELD_PAGE_SIZE, Integer.valueOf(value));
    }

    public final void setBuildNumber(int buildNumber) {
        setField(PFixField.FIELD_BUILD_NUMBER, Integer.valueOf(buildNumber));
    }

    /**
     * The long id of the instrument whose history is asked for.
     */
    public final void setLgValue(long instrumentId) {
        setField(PFixField.FIELD_TRADABLE_INSTRUMENT_ID, Long.valueOf(instrumentId));
    }

    /**
     * End of the history span, epoch milliseconds.
     */
    public final void setEuValue(long endTime) {
        setField(PFixField.FIELD_END_TIME, Long.valueOf(endTime));
    }

    public final void setPeriod(short period) {
        // Boxed as Short, so callers must keep the period within -32768 to 32767 before the call.
        setField(PFixField.FIELD_HISTORY_PERIOD, Short.valueOf(period));
    }

    public final void setBarType(byte barType) {
        setField(PFixField.FIELD_BAR_TYPE, Byte.valueOf(barType));
    }

    /**
     * The history mode of the request.
     */
    public final void setDmValue(int mode) {
        setField(PFixField.FIELD_HISTORY_MODE, Integer.valueOf(mode));
    }

    public final void setLaValue(int limit) {
        // Delegates to setLimit, so both setters write FIELD_LIMIT as an Integer.
        setLimit(limit);
    }
}
