/*
 * Five session states: OFFLINE, ONLINE, REMOVED and two AUTH_REQUEST steps, initiate and accept.
 */
package com.lorrerel.profinanceapi.types;

public enum SessionState {
    OFFLINE,
    ONLINE,
    REMOVED,
    INITIATE_AUTH_REQUEST,
    ACCEPT_AUTH_REQUEST
}
