package com.lorrerel.core.model.events;

/**
 * Posted on the EventBus after the extended-sessions chart setting is stored, so that open charts
 * reload their history with or without the extended sessions. It carries no data.
 */
public final class ExtendedSessionsChangedEvent {
}
