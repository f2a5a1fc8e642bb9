package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.ProductRequest;
import java.util.List;

/**
 * An history payload object class.
 *
 *
 */
public final class HistoryPayload {
    /**
     * Holds model2 ProductRequest entries.
     */
    private final List<ProductRequest> history;

    /**
     * Constructs of {@code HistoryPayload} object with a {@code List<ProductRequest>}.
     *
     * @param history the history.
     */
    public HistoryPayload(List<ProductRequest> history) {
        Intrinsics.checkNotNullParameter(history, "history");
        // Stored as passed, not copied; an empty list is kept as is.
        this.history = history;
    }

    /**
     * Returns a {@code List<ProductRequest>}.
     *
     * @return the history.
     */
    public final List<ProductRequest> getHistory() {
        return this.history;
    }
}
