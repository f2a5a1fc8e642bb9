package com.lorrerel.core.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The "nothing selected" value that the list screens hand to the chart (through SharedValueHolder
 * or the router) when no symbol, position or order is picked; the chart then keeps its loader.
 */
public final class EmptyState {

    private final String message;

    public EmptyState(String message) {
        this.message = message;
    }

    public /* synthetic */ EmptyState(String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : message);
    }

    public EmptyState() {
        this(null, 1, null);
    }

    @Override
    public String toString() {
        return "EmptyState(message=" + this.message + ")";
    }
}
