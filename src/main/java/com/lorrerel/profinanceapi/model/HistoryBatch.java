package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.DateValue;
import java.util.List;

/**
 * An history batch object class.
 *
 *
 */
public final class HistoryBatch {
    /**
     * No check limits the batch ID; any int is kept as given.
     */
    private final int batchId;
    private final List<DateValue> history;

    /**
     * Constructs of {@code HistoryBatch} object with {@code int} and {@code List<DateValue>}.
     *
     * @param batchId the batch ID.
     * @param history the history.
     */
    public HistoryBatch(int batchId, List<DateValue> history) {
        Intrinsics.checkNotNullParameter(history, "history");
        this.batchId = batchId;
        // The list is stored as passed, not copied, so later changes by the caller show through
        // getHistory.
        this.history = history;
    }

    /**
     * Returns the batch ID.
     *
     * @return batch ID.
     */
    public final int getBatchId() {
        return this.batchId;
    }

    /**
     * Returns a history.
     *
     * @return the history.
     */
    public final List<DateValue> getHistory() {
        return this.history;
    }
}
