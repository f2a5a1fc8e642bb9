/*
 * Keeps a caller's non-null list of NewsItem objects by reference, with no id attached and no
 * copying.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.NewsItem;

import java.util.List;

public final class ItemListHolder {

    private final List<NewsItem> items;

    public ItemListHolder(List<NewsItem> items) {
        super();

        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }
}
