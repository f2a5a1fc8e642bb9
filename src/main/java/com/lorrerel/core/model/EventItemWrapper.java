/*
 * Wraps one ViewState, which is rejected at construction if null, and returns it from
 * getEventItem. It defines no equals of its own, so instances compare by identity.
 */
package com.lorrerel.core.model;

import kotlin.jvm.internal.Intrinsics;

public final class EventItemWrapper {
    private final ViewState eventItem;

    public EventItemWrapper(ViewState eventItem) {
        Intrinsics.checkNotNullParameter(eventItem, "eventItem");
        this.eventItem = eventItem;
    }

    public final ViewState getEventItem() {
        return this.eventItem;
    }
}
