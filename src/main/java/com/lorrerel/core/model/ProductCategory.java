/*
 * Immutable value pairing a category name with its ProductItem list, with equality and hashing
 * over both.
 */
package com.lorrerel.core.model;

import java.util.List;

/**
 * This class is a model for a product category.
 * It stores name of category and list of items in this category
 */
public final class ProductCategory {
    private final String name;
    private final List<ProductItem> items;

    public ProductCategory(String name, List<ProductItem> items) {
        this.name = name;
        this.items = items;
    }

    public final String getName() {
        return this.name;
    }

    public final List<ProductItem> getItems() {
        return this.items;
    }

    /**
     * Null-safe on both fields; the list check compares items in order through ProductItem.equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductCategory)) return false;
        ProductCategory otherValue = (ProductCategory) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) name, (Object) otherValue.name)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(items, otherValue.items)) return false;
        return true;
    }

    /**
     * Calls hashCode on name and items directly, so both must be non-null here; a name hash n and
     * list hash l give n * 31 + l.
     */
    @Override
    public int hashCode() {
        return name.hashCode() * 31 + items.hashCode();
    }

    @Override
    public String toString() {
        return "ProductCategory(name=" + name + ", items=" + items + ")";
    }
}
