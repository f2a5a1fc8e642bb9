/*
 * Immutable wrapper around one ViewState, fixed at construction and exposed through a single
 * getter.
 */
package com.lorrerel.core.model;

/**Holds a single event item.*/
public final class EventItemHolder {
    private final ViewState eventItem;

    public EventItemHolder(ViewState eventItem) {
        this.eventItem = eventItem;
    }

    public final ViewState getEventItem() {
        return this.eventItem;
    }
}
