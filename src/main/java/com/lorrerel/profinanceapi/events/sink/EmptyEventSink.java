/*
 * EventSink implementation with an empty body, since EventSink declares no methods of its own.
 */
package com.lorrerel.profinanceapi.events.sink;

public final class EmptyEventSink implements EventSink {
}
