/*
 * Turns the reply to a recovery session into the caller's callbacks; invoke runs handleResponse
 * and returns Unit so the object serves as a Kotlin Function1. A PasswordLengthMessage yields its
 * status with its minimum and maximum length. Any other message goes to the failure callback, or
 * is dropped when that callback is null.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.PasswordLengthMessage;
import com.lorrerel.profinanceapi.types.PasswordStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PasswordResponseHandler extends Lambda<Unit> implements Function1<Countable, Unit> {
    final Function3<PasswordStatus, Integer, Integer, Unit> responseCallback;
    /**
     * May be null, since recoverPassword does not check it; handleResponse tests it before
     * calling.
     */
    final Function0<Unit> failureCallback;

    PasswordResponseHandler(Function3<? super PasswordStatus, ? super Integer, ? super Integer, Unit> responseCallback, Function0<Unit> failureCallback) {
        // Arity 1 for the Kotlin Lambda base, matching invoke's single argument.
        super(1);
        this.responseCallback = (Function3<PasswordStatus, Integer, Integer, Unit>) responseCallback;
        this.failureCallback = failureCallback;
    }

    public final void handleResponse(Countable message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (message instanceof PasswordLengthMessage) {
            this.responseCallback.invoke(((PasswordLengthMessage) message).getPasswordStatus(), ((PasswordLengthMessage) message).getMinPasswordLength(), ((PasswordLengthMessage) message).getMaxPasswordLength());
        } else {
            Function0 callback = this.failureCallback;
            if (callback != null) {
                callback.invoke();
            }

        }
    }

    @Override
    public Unit invoke(Countable message) {
        handleResponse(message);
        return Unit.INSTANCE;
    }
}
