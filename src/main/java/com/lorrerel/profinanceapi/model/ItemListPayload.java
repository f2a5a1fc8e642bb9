package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.NewsItem;
import java.util.List;

/**
 * An item list payload object class.
 *
 *
 */
public final class ItemListPayload {
    private final List<NewsItem> items;

    /**
     * Constructs of {@code ItemListPayload} object with a {@code List<NewsItem>}.
     *
     * @param items the list of news items.
     */
    public ItemListPayload(List<NewsItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Stored as passed, not copied; an empty list is kept as is.
        this.items = items;
    }
}
