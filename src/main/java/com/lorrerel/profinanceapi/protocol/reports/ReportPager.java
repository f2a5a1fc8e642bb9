package com.lorrerel.profinanceapi.protocol.reports;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.types.ReportKind;
import com.lorrerel.profinanceapi.protocol.MessageFactory;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.LanguageRequest;
import com.lorrerel.profinanceapi.messages2.ReportGroups;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Loads a report in one of two ways: record-ID pages whose time range is then fetched by date, or
 * a single date range. Results go to onDone and failures to onError.
 */
public final class ReportPager {
    private ReportKind reportType;
    private final Position requestFilter;
    private Function1<? super List<?>, ? extends List<?>> rowFilter;
    private Function2<? super List<?>, ? super Boolean, Unit> onDone;
    private Function0<Unit> onError;

    private List<List<String>> allRows;
    private List<List<String>> pageRows;

    private int pageSize;
    private Long recordId;
    private Long fromTime;
    private Long toTime;
    private boolean hasMore;

    private RequestMode mode = RequestMode.NONE;
    private RequestState state = RequestState.NONE;

    /**
     * Initializes a new instance of the <see cref="ReportPager"/> class.
     * @param reportType Type of the report.
     * @param requestFilter The positions request filter parameters.
     * @param filter The filter.
     * @param onDone The on done.
     * @param onError The on error.
     */
    public ReportPager(ReportKind reportType, Position requestFilter,
                       Function1<? super List<?>, ? extends List<?>> filter,
                       Function2<? super List<?>, ? super Boolean, Unit> onDone,
                       Function0<Unit> onError) {
        Intrinsics.checkNotNullParameter(reportType, "reportType");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(onDone, "onDone");
        Intrinsics.checkNotNullParameter(onError, "onError");

        this.reportType = reportType;
        this.requestFilter = requestFilter;
        this.rowFilter = filter;
        this.onDone = onDone;
        this.onError = onError;

        this.allRows = (List<List<String>>) (List<?>) new ArrayList<List<String>>();
        this.pageRows = (List<List<String>>) (List<?>) new ArrayList<List<String>>();
        this.hasMore = true;
    }

    /**
     * Resets this instance.
     */
    public final void reset() {
        this.pageRows.clear();
        this.allRows.clear();

        this.recordId = null;
        this.fromTime = null;
        this.toTime = null;
    }

    /**
     * Requests next page (by record Id).
     * @param pageSize Size of the requested page.
     */
    public final void loadByRecordId(int pageSize) {
        // A second load while one is pending is ignored; only NONE or DONE lets a new load start.
        if (this.state == RequestState.REQUEST)
            return;

        this.mode = RequestMode.BY_RECORD_ID;
        this.state = RequestState.REQUEST;
        this.pageRows.clear();
        this.allRows.clear();

        this.pageSize = pageSize;

        this.sendRequest();
    }

    /**
     * Called on ReportGroups message new data received
     * @param message Response message
     */
    public final void onResponse(ReportGroups message) {
        Intrinsics.checkNotNullParameter(message, "message");

        switch (this.mode) {
            case BY_RECORD_ID:
                // Each page replaces the previous one; only date responses accumulate into
                // allRows.
                this.pageRows = message.getReportRows();
                this.updateBounds();
                break;

            case BY_DATE:
                // onHeader must run before addAll, because it initializes the header only while
                // allRows is still empty, that is, on the first chunk.
                this.onHeader(message.getReportNames());
                this.allRows.addAll(message.getReportRows());
                break;
        }

        // the page has no time range yet, keep requesting by Record ID
        if (this.mode == RequestMode.BY_RECORD_ID && Intrinsics.areEqual(this.fromTime, this.toTime)) {
            this.mode = RequestMode.BY_RECORD_ID;
            this.sendRequest();
        }
        // switch to get records by date for the time range of the received page
        else if (this.mode == RequestMode.BY_RECORD_ID && !Intrinsics.areEqual(this.fromTime, this.toTime)) {
            // A page shorter than pageSize is the last one. The date request then runs from time 0
            // to cover everything up to toTime.
            this.hasMore = message.getReportRows().size() >= this.pageSize;
            if (!this.hasMore) {
                this.fromTime = (new Date(0)).getTime();
            }

            this.mode = RequestMode.BY_DATE;
            this.sendRequest();
        }
        else if (this.mode == RequestMode.BY_DATE && message.isResponseEnd()) {
            List<?> positions = (this.rowFilter == null)
                    ? null
                    : this.rowFilter.invoke(this.getParsedRows());
            if (positions == null)
                positions = CollectionsKt.emptyList();

            // if all filtered results have not been received, make the next request by Record ID
            if (positions.size() < this.pageSize && this.hasMore) {
                this.mode = RequestMode.BY_RECORD_ID;
                this.sendRequest();
            }
            else {
                this.state = RequestState.DONE;

                // Read into a local once. After clearCallbacks it is null and the result is
                // dropped, though state is already DONE.
                Function2<? super List<?>, ? super Boolean, Unit> onDone = this.onDone;
                if (onDone == null)
                    return;

                onDone.invoke(positions, hasMore);
            }
        }
    }

    /**
     * Requests all pages for Date range.
     * @param fromDate The start date.
     * @param toDate The end date.
     */
    public final void requestByDate(Date fromDate, Date toDate) {
        Intrinsics.checkNotNullParameter(fromDate, "fromDate");
        Intrinsics.checkNotNullParameter(toDate, "toDate");

        // pageSize 0 and hasMore false make the first complete date response final.
        this.pageSize = 0;
        this.hasMore = false;

        this.mode = RequestMode.BY_DATE;
        this.state = RequestState.REQUEST;

        // reset nulls the times, so it must run before they are set.
        this.reset();
        this.fromTime = fromDate.getTime();
        this.toTime = toDate.getTime();

        this.sendRequest();
    }

    /**
     * Initializes this instance by report header.
     * @param reportHeader The report header.
     */
    public final void onHeader(List<String> reportHeader) {
        Intrinsics.checkNotNullParameter(reportHeader, "reportHeader");

        if (this.allRows.isEmpty())
            this.reportType.initHeader(reportHeader);
    }

    /**
     * Sends the request.
     */
    public final void sendRequest() {
        ApiManager.INSTANCE.getHeartbeatManager()
                .sendMessageWithListener(this.buildRequest(), new ResponseCallback());
    }

    /**
     * The response callback.
     */
    private class ResponseCallback extends Lambda<Unit> implements Function1<Countable, Unit> {
        public final void handle(Countable it) {
            Intrinsics.checkNotNullParameter(it, "it");

            // Any reply other than ReportGroups ends with onError, and state stays REQUEST, so
            // later loadByRecordId calls are ignored until clearCallbacks.
            if (!(it instanceof ReportGroups)) {
                notifyError();
                return;
            }

            onResponse((ReportGroups)it);
        }

        ResponseCallback() {
            super(1);
        }

        @Override
        public  Unit invoke(Countable p1) {
            this.handle(p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Gets the parsed report rows.
     * @return The parsed report rows.
     */
    public final List<?> getParsedRows()
    {
        return this.reportType.parseData(this.allRows);
    }

    /**
     * Gets the correct request.
     * The mask argument marks the parameters that take their default values.
     * @return The request.
     */
    public final LanguageRequest buildRequest() {
        // By date sends the time range with the report key; by record ID sends the record-number
        // key, recordId and pageSize as text.
        return (this.mode == RequestMode.BY_DATE)
                ? MessageFactory.Factory.createHistoryRequest$default(
                        MessageFactory.factory,
                        (this.fromTime == null) ? null : this.fromTime.toString(),
                        (this.toTime == null) ? null : this.toTime.toString(),
                        this.reportType.getKey(),
                        (this.requestFilter != null) ? this.requestFilter.getSymbolCode() : null,
                        null,
                        null,
                        null,
                        null,
                        240,
                        null)
                : MessageFactory.Factory.createHistoryRequest$default(
                        MessageFactory.factory,
                        null,
                        null,
                        this.reportType.getRecordNumberKey(),
                        (this.requestFilter != null) ? this.requestFilter.getSymbolCode() : null,
                        null,
                        null,
                        (this.recordId == null) ? null : this.recordId.toString(),
                        String.valueOf(this.pageSize),
                        51,
                        null);
    }

    /**
     * Updates the bounds of the currently loaded page by RecordId request.
     */
    public final void updateBounds() {
        // The first page ends now, and each later page ends where the previous one began, so
        // windows step backward in time.
        if (this.fromTime == null)
            this.toTime = (new Date()).getTime();
        else
            this.toTime = this.fromTime;

        // Column 0 of the row from kotlin.collections.CollectionsKt.l is the time and column 1 the record ID. Non-numeric
        // text throws NumberFormatException, and no row leaves both null.
        this.fromTime = kotlin.collections.CollectionsKt.lastOrNull(this.pageRows) != null
                ? Long.parseLong(kotlin.collections.CollectionsKt.lastOrNull(this.pageRows).get(0))
                : null;

        this.recordId = kotlin.collections.CollectionsKt.lastOrNull(this.pageRows) != null
                ? Long.parseLong(kotlin.collections.CollectionsKt.lastOrNull(this.pageRows).get(1))
                : null;
    }

    /**
     * Notifies the report failure.
     */
    public final void notifyError() {
        Function0<Unit> function = this.onError;
        if (function != null) {
            function.invoke();
        }
    }

    /**
     * Clears the callbacks.
     */
    public final void clearCallbacks() {
        this.rowFilter = null;
        this.onDone = null;
        this.onError = null;
        // Mode and state drop to NONE so a later load can start even while a reply is pending.
        this.mode = RequestMode.NONE;
        this.state = RequestState.NONE;
    }

    public enum RequestMode {
        NONE,

        /// <summary>
        /// Reports will be loaded by Record ID.
        /// </summary>
        BY_RECORD_ID,

        /// <summary>
        /// Reports will be loaded by Date.
        /// </summary>
        BY_DATE,
    }

    public enum RequestState {
        /// <summary>
        /// No request.
        /// </summary>
        NONE,

        /// <summary>
        /// Request has been sent. Waiting for server response.
        /// </summary>
        REQUEST,

        /// <summary>
        /// Requests and filtering has been done
        /// </summary>
        DONE,
    }
}
