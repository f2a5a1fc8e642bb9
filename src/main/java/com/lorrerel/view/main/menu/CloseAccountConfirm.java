/*
 * OK action of the Submitted close-account alert: it asks the heartbeat manager to cancel the
 * close-account request identified by the status's request id.
 */
package com.lorrerel.view.main.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.RequestStatus2;

final class CloseAccountConfirm extends Lambda<Unit> implements Function0<Unit> {
    final RequestStatus2 status;

    CloseAccountConfirm(RequestStatus2 submitted) {
        super(0);
        status = submitted;
    }

    public final void run() {
        // The cast needs a Submitted status, and MenuPresenter builds this action only in that
        // branch; any other status here would throw ClassCastException.
        ApiManager.INSTANCE.getHeartbeatManager().cancelCloseAccountRequest(((RequestStatus2.Submitted) status).getRequestId());
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
