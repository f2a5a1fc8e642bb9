/*
 * ItemContainer over an initially empty ArrayList; getItems returns the live list, so callers add
 * items through it.
 */
package com.lorrerel.utils.theme;

import java.util.ArrayList;
import java.util.List;

public final class ItemList implements ItemContainer {

    private final List<Item> items;

    public ItemList() {
        this.items = new ArrayList<>();
    }

    @Override
    public List<Item> getItems() {
        return items;
    }
}
