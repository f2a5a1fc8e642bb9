/*
 * Lists the kinds of client event that a TypedMessage carries as its type, next to an optional
 * payload.
 */
package com.lorrerel.profinanceapi.model;

/**
 * A message unit type.
 *
 *
 */
public enum ClientEvent {
    /**
     * Declaration order sets each constant's ordinal, so inserting or reordering constants changes
     * ordinal() and compareTo results.
     */
    CONNECTION_START,
    CONNECTION_STOP,
    CONNECTION_FINISH,
    CONNECTION_LOST,
    CONNECTION_LOST_SSL,
    CONNECTION_RECONNECT,
    CONNECTION_END_OF_RECONNECT,
    NOTIFICATION,
    EXPLORE_MODE,
    REQUEST_VERIFICATION,
    REQUEST_ACTIVATION,
    REQUEST_GOOGLE_AUTH,
    PASSWORD_CHANGE_FORCE,
    TRADE_ALLOWED,
    BRANDING_UPDATED,
    BRANDING_ERROR
}
