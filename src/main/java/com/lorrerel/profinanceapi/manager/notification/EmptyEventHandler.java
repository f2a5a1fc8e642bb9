package com.lorrerel.profinanceapi.manager.notification;

import c.f.b.Intrinsics;

/**
 * Default notification handler until configure supplies one; every event is discarded.
 */
public final class EmptyEventHandler implements EventHandler {

    @Override
    public void onEvent(Object event) {
        Intrinsics.e(event, "event");
    }
}
