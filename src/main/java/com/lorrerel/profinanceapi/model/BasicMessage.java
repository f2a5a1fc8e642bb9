package com.lorrerel.profinanceapi.model;

/**
 * Event posted on the notification bus when the set of unread notification ids changes (a
 * notification was read, or the server sent the unread list). It carries nothing: listeners read
 * the current ids from the session cache. It is the EmptyMessage that the badges and lists wait for.
 */
public final class BasicMessage extends EmptyMessage {
    @Override
    public String toString() {
        return "BasicMessage()";
    }
}
