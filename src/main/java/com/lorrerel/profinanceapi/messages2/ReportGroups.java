/*
 * Message type 473 carrying one tabular report: the first record of group 75 holds a header (the
 * first record of its group 76) whose group 77 lists columns by NAME, plus group 78, whose records
 * each hold a VALUES string array for one row. Three Kotlin Lazy values decode the group record,
 * the column names and the rows on first access and cache them, and both names and rows go through
 * getReportGroupRecord. Because results are cached, fields changed after the first call are not
 * seen, while isResponseEnd is read fresh on each call.
 */
package com.lorrerel.profinanceapi.messages2;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ReportGroups extends MessageBase {
    /**
     * LazyKt.lazy uses the synchronized mode, so concurrent first calls run each initializer only
     * once.
     */
    private final Lazy reportGroup = LazyKt.lazy((Function0) new ReportGroupInitializer());
    private final Lazy reportNames = LazyKt.lazy((Function0) new ReportNamesInitializer());
    private final Lazy reportRows = LazyKt.lazy((Function0) new ReportRowsInitializer());

    public ReportGroups() {
        setMsgType(473);
    }

    private final Record getReportGroupRecord() {
        return (Record) this.reportGroup.getValue();
    }

    public final List<String> getReportNames() {
        return (List) this.reportNames.getValue();
    }

    public final List<List<String>> getReportRows() {
        return (List) this.reportRows.getValue();
    }

    public final boolean isResponseEnd() {
        // The second argument false is the fallback for the flag; the null check throws if the
        // lookup still yields null.
        Object unnecessaryFieldValue = getUnnecessaryFieldValue(FixField.RESPONSE_END, Boolean.valueOf(false));
        Intrinsics.checkNotNullExpressionValue(unnecessaryFieldValue, "getUnnecessaryFieldValue…IELD_RESPONCE_END, false)");
        return ((Boolean) unnecessaryFieldValue).booleanValue();
    }

    // First record of the report group (75)
    private final class ReportGroupInitializer extends Lambda implements Function0 {
        ReportGroupInitializer() {
            super(0);
        }

        public final Record compute() {
            List list = getGroup(75);
            // Throws if group 75 is missing, and CollectionsKt.first throws NoSuchElementException
            // if it is empty, so such a report fails on first use of names or rows.
            Intrinsics.checkNotNullExpressionValue(list, "getGroup(REPORT_GROUP)");
            return (Record) CollectionsKt.first(list);
        }

        @Override
        public Object invoke() {
            return compute();
        }
    }

    // Names (group 76 -> 77) of the report group, empty when absent
    private final class ReportNamesInitializer extends Lambda implements Function0 {
        ReportNamesInitializer() {
            super(0);
        }

        public final List<String> compute() {
            List list = getReportGroupRecord().getGroup(76);
            List names = null;
            Record header;
            if (list == null) {
                header = null;
            } else {
                // Only the first header record is used; a present but empty group 76 throws
                // NoSuchElementException here instead of giving an empty list.
                header = (Record) CollectionsKt.first(list);
            }
            if (header != null) {
                List columns = header.getGroup(77);
                if (columns != null) {
                    Collection collection = new ArrayList<>();
                    for (Record column : (Iterable<Record>) columns) {
                        String name = column.getUnnecessaryFieldValue(FixField.NAME, null);
                        // Columns without NAME are skipped, so names can be shorter than a row:
                        // columns [A, unnamed, C] give names [A, C], and C's index shifts from 2
                        // to 1.
                        if (name != null) {
                            collection.add(name);
                        }
                    }
                    names = (List) collection;
                }
            }
            // When the header or its column group is absent, the result falls back to
            // CollectionsKt.emptyList() instead of returning null.
            return names == null ? CollectionsKt.emptyList() : names;
        }

        @Override
        public Object invoke() {
            return compute();
        }
    }

    // Row values (group 78) of the report group, empty when absent
    private final class ReportRowsInitializer extends Lambda implements Function0 {
        ReportRowsInitializer() {
            super(0);
        }

        public final List<List<String>> compute() {
            List list = getReportGroupRecord().getGroup(78);
            List rows = null;
            if (list != null) {
                Collection collection = new ArrayList<>();
                for (Record row : (Iterable<Record>) list) {
                    String[] values = row.getUnnecessaryFieldValue(FixField.VALUES, null);
                    List rowValues;
                    if (values == null) {
                        rowValues = null;
                    } else {
                        rowValues = ArraysKt.toMutableList(values);
                    }
                    // A row without VALUES becomes an empty mutable list rather than being
                    // dropped, so the row count always matches the records in group 78.
                    if (rowValues == null) {
                        rowValues = new ArrayList<>();
                    }
                    collection.add(rowValues);
                }
                rows = CollectionsKt.toMutableList((Collection) collection);
            }
            // Unlike the names, the rows list is always a mutable ArrayList, even when group 78 is
            // absent.
            return rows == null ? new ArrayList<>() : rows;
        }

        @Override
        public Object invoke() {
            return compute();
        }
    }
}
