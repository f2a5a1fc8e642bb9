/*
 * Wraps one non-null Order as its own type, and equality, hashing and the text form all delegate
 * to that order.
 */
package com.lorrerel.core.model;

import com.lorrerel.profinanceapi.model2.Order;

import kotlin.jvm.internal.Intrinsics;

public final class BookOrder {
    private final Order order;

    public BookOrder(Order order) {
        // The order is rejected here if null, which is why hashCode can call order.hashCode()
        // without checking for null.
        Intrinsics.checkNotNullParameter(order, "order");
        this.order = order;
    }

    public final Order getOrder() {
        return this.order;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookOrder)) {
            return false;
        }
        BookOrder have = (BookOrder) o;
        if (!Intrinsics.areEqual(this.order, have.order)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        var result = this.order.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BookOrder(order=" + this.order + ')';
    }
}
