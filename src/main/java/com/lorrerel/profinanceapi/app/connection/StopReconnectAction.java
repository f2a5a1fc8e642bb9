/*
 * Singleton callback that reconnect() passes to the token manager's refreshAsync next to its
 * reconnect task; invoking it tells SessionUtils the reconnect failed and returns Unit.
 */
package com.lorrerel.profinanceapi.app.connection;

import com.lorrerel.profinanceapi.SessionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StopReconnectAction extends Lambda implements Function0 {
    public static final StopReconnectAction INSTANCE = new StopReconnectAction();

    StopReconnectAction() {
        super(0);
    }

    public final void execute() { SessionUtils.INSTANCE.onReconnectFailed(); }

    @Override public Object invoke() { this.execute(); return Unit.INSTANCE; }
}
