/*
 * Adapts a session reply for the installation check. A UserDevice reply passes its device status
 * to the response callback. Any other reply calls the optional failure callback, or does nothing
 * when that callback is null.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.UserDevice;
import com.lorrerel.profinanceapi.types.PairState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class CheckResponseCallback extends Lambda implements Function1 {

    CheckResponseCallback(Function1 response, Function0 onFailure) {
        super(1);
        this.response = response;
        this.onFailure = onFailure;
    }

    public final void onResponse(@NotNull Countable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        if (it instanceof UserDevice) {
            Function1 responseCallback = this.response;
            PairState pairState = ((UserDevice) it).getDeviceStatus();
            responseCallback.invoke(pairState);
        } else {
            Function0 failureCallback = this.onFailure;
            if (failureCallback != null) {
                failureCallback.invoke();
            }

        }
    }

    @Override
    public Object invoke(Object response) {
        // The cast throws ClassCastException if the session delivers a reply that is not
        // Countable.
        this.onResponse((Countable) response);
        return Unit.INSTANCE;
    }

    final Function1 response;
    final Function0 onFailure;

}
