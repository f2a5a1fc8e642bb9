package com.lorrerel.profinanceapi.model.actions;

/**
 * Event sent to the session container when a ready connection is lost, before the reconnect
 * starts. It carries the moment of the loss.
 */
public final class ConnectionLostAction {
    private final long lostAt = System.currentTimeMillis();

    public final long getLostAt() {
        return lostAt;
    }
}
