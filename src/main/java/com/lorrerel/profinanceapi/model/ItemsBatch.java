package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.SymbolInfo2;
import java.util.List;

/**
 * An items batch object class.
 *
 * @property batchId the batch ID.
 * @property items the batch items.
 *
 */
public final class ItemsBatch {
    /**
     * No check limits the batch ID; any int is kept as given.
     */
    private final int batchId;
    private final List<SymbolInfo2> items;

    /**
     * Constructs of {@code ItemsBatch} object with {@code int} and {@code List<SymbolInfo2>}.
     *
     * @param batchId the batch ID.
     * @param items the batch items.
     */
    public ItemsBatch(int batchId, List<SymbolInfo2> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.batchId = batchId;
        // The list is stored as passed, not copied, so later changes by the caller show through
        // getItems.
        this.items = items;
    }

    /**
     * Returns a list of batch items.
     *
     * @return the list of batch items.
     */
    public final List<SymbolInfo2> getItems() {
        return this.items;
    }
}
