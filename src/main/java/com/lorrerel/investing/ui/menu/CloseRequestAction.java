/*
 * Each invocation sends a close-account request through the heartbeat manager and returns Unit;
 * MenuPresenter makes this shared instance the confirm action of the alert for a status that is
 * neither Submitted nor Rejected.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.profinanceapi.ApiManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public static final CloseRequestAction INSTANCE = new CloseRequestAction();

    CloseRequestAction() {
        super(0);
    }

    public final void execute() {
        ApiManager.INSTANCE.getHeartbeatManager().sendCloseAccountRequest();
    }

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

}
