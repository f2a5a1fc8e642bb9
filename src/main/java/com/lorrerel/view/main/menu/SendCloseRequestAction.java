package com.lorrerel.view.main.menu;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Lambda;

import com.lorrerel.profinanceapi.ApiManager;

/**
 * Sends a new close-account request through the heartbeat manager. No request id is needed, unlike
 * cancelling one.
 */
final class SendCloseRequestAction extends Lambda implements Function0<Unit> {
    public static final SendCloseRequestAction INSTANCE = new SendCloseRequestAction();

    SendCloseRequestAction() {
        super(0);
    }

    public final void run() {
        ApiManager.INSTANCE.getHeartbeatManager().sendCloseAccountRequest();
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.a;
    }
}
