/*
 * Orders product categories ascending by name using compareValues, which puts a null name before
 * any non-null name; buildProductGroups sorts categories with it.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ProductCategory;

import java.util.Comparator;

public final class ProductGroupComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues((Comparable) ((ProductCategory) first).getName(), (Comparable) ((ProductCategory) second).getName());
    }
}
