/*
 * Adapts a session reply for installation removal. A UserDevice reply passes its device status to
 * the response callback. Any other reply is dropped with no callback at all, and
 * removeInstallation also gives the session a null failure handler.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.UserDevice;
import com.lorrerel.profinanceapi.types.PairState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class RemoveResponseCallback extends Lambda implements Function1 {

    RemoveResponseCallback(Function1 response) {
        super(1);
        this.response = response;
    }

    public final void onResponse(@NotNull Countable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        if (it instanceof UserDevice) {
            Function1 responseCallback = this.response;
            PairState pairState = ((UserDevice) it).getDeviceStatus();
            responseCallback.invoke(pairState);

        }
    }

    @Override
    public Object invoke(Object response) {
        this.onResponse((Countable) response);
        return Unit.INSTANCE;
    }

    final Function1 response;
}
