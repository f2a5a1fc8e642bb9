package com.lorrerel.profinanceapi.model;

import c.f.b.n;

import com.lorrerel.profinanceapi.model2.NewsItem;

import java.util.List;

public final class ItemListHolder {

    private final List<NewsItem> items;

    public ItemListHolder(List<NewsItem> items) {
        super();

        n.e(items, "items");
        // The list is kept by reference, so the caller's later changes stay visible.
        this.items = items;
    }
}
