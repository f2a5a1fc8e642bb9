/*
 * Holds an order-book record tagged with index 419: a count, a list of TradableInstrument orders
 * and a list of OptionInstrument entries.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.messages.OptionInstrument;
import com.lorrerel.profinanceapi.messages.TradableInstrument;

import java.util.ArrayList;
import java.util.List;

public final class OrderBookMessage extends IndexedRecord {
    private int count;
    private List<OptionInstrument> entries;
    private List<TradableInstrument> orders;

    public OrderBookMessage() {
        setIndex(419);
        // orders starts as a mutable ArrayList and has no setter, so callers fill it through
        // getOrders. entries starts as Kotlin's empty list and is only replaced as a whole through
        // setEntries.
        this.orders = new ArrayList();
        this.entries = CollectionsKt.emptyList();
    }

    public final List<TradableInstrument> getOrders() {
        return this.orders;
    }

    public final List<OptionInstrument> getEntries() {
        return this.entries;
    }

    public final void setEntries(List<OptionInstrument> entries) {
        // A null list is rejected, and the given list is stored by reference.
        Intrinsics.checkNotNullParameter(entries, "<set-?>");
        this.entries = entries;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final int getCount() {
        return this.count;
    }
}
