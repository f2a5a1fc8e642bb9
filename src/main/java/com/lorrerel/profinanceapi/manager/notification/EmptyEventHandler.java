/*
 * Default EventHandler for ApiManager: it throws on a null event and otherwise ignores every
 * event.
 */
package com.lorrerel.profinanceapi.manager.notification;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyEventHandler implements EventHandler {

    @Override
    public void onEvent(Object event) {
        Intrinsics.checkNotNullParameter(event, "event");
    }
}
