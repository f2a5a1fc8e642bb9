/*
 * Orders ProductInfo objects by their product code; it is used to sort the notification product
 * list.
 */
package com.lorrerel.view.main.alerts;

import com.lorrerel.profinanceapi.model2.ProductInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProductNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        ProductInfo first = (ProductInfo) a;
        String firstCode = first.getCode();
        ProductInfo second = (ProductInfo) b;
        String secondCode = second.getCode();
        // compareValues puts a null code before any non-null one and treats two null codes as
        // equal, so a missing code does not throw.
        return ComparisonsKt.compareValues((Comparable) firstCode, (Comparable) secondCode);
    }
}
