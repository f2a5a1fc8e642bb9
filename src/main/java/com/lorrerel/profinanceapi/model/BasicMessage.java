package com.lorrerel.profinanceapi.model;

/**
 * Event posted on the notification bus when the set of unread notification ids changes (a
 * notification was read, or the server sent the unread list). It carries nothing: listeners read
 * the current ids from the session cache.
 */
public final class BasicMessage {
    @Override
    public String toString() {
        return "BasicMessage()";
    }
}
