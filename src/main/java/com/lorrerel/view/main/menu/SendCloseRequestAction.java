/*
 * OK action of the close-account request alert: it asks the heartbeat manager to send a
 * close-account request.
 */
package com.lorrerel.view.main.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;

final class SendCloseRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public static final SendCloseRequestAction INSTANCE = new SendCloseRequestAction();

    SendCloseRequestAction() {
        super(0);
    }

    public final void run() {
        // No account or id is passed from the alert; the call takes no arguments.
        ApiManager.INSTANCE.getHeartbeatManager().sendCloseAccountRequest();
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
