/*
 * Orders product items ascending by name with compareValues, with a null name first;
 * buildProductGroups sorts each category's items with it.
 */
package com.lorrerel.view.main.ad.entitlement;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.core.model.ProductItem;

import java.util.Comparator;

public final class ProductItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues((Comparable) ((ProductItem) first).getName(), (Comparable) ((ProductItem) second).getName());
    }
}
