package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;
import com.lorrerel.profinanceapi.model2.NewsItem;

/**
 * An item payload object class.
 *
 * @property item the news item.
 *
 */
public final class ItemPayload {
    private final NewsItem item;

    /**
     * Constructs of {@code ItemPayload} object with a {@code NewsItem}.
     *
     * @param item the news item.
     */
    public ItemPayload(NewsItem item) {
        // The item goes to Intrinsics.e before it is stored; the field is final.
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
    }
}
