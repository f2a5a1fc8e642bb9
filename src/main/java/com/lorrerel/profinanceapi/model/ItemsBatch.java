package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.BatchItem;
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
    private final List<BatchItem> items;

    /**
     * Constructs of {@code ItemsBatch} object with {@code int} and {@code List<BatchItem>}.
     *
     * @param batchId the batch ID.
     * @param items the batch items.
     */
    public ItemsBatch(int batchId, List<BatchItem> items) {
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
    public final List<BatchItem> getItems() {
        return this.items;
    }
}
