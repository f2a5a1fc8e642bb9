package com.lorrerel.view.main.menu;

import c.Unit;
import c.f.a.Function0;
import c.f.b.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.api.types.CloseAccountStatus;

/**
 * Cancels a pending close-account request by id. status must be Submitted, otherwise the cast
 * throws ClassCastException.
 */
final class CloseAccountConfirm extends Lambda implements Function0<Unit> {
    final CloseAccountStatus status;

    CloseAccountConfirm(CloseAccountStatus submitted) {
        super(0);
        status = submitted;
    }

    public final void run() {
        ApiManager.INSTANCE.getHeartbeatManager().cancelCloseAccountRequest(((CloseAccountStatus.Submitted) status).getRequestId());
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.a;
    }
}
