/*
 * Adapts a session reply for device registration. A UserInfoMessage reply calls the three-argument
 * response with its login, region and email, in that order. Any other reply calls the optional
 * failure callback, or nothing when it is null. Both sendDeviceRegistration overloads pass the
 * same failure callback here and to the session.
 */
package com.lorrerel.profinanceapi.cache;

import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.UserInfoMessage;
import com.lorrerel.profinanceapi.types.OtpResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ResultOrErrorCallback extends Lambda implements Function1 {

    ResultOrErrorCallback(Function3 response, Function0 onFailure) {
        super(1);
        this.response = response;
        this.onFailure = onFailure;
    }

    public final void onResponse(@NotNull Countable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        if (it instanceof UserInfoMessage) {
            Function3 response = this.response;
            String login = ((UserInfoMessage) it).getLogin();
            OtpResult region = ((UserInfoMessage) it).getRegion();
            String id = ((UserInfoMessage) it).getEmail();
            // The email fills the third, String-typed slot of the response, after the OtpResult
            // region.
            response.invoke(login, region, id);
        } else {
            Function0 failureCallback = this.onFailure;
            if (failureCallback != null) {
                failureCallback.invoke();
            }

        }
    }

    @Override
    public Object invoke(Object response) {
        this.onResponse((Countable) response);
        return Unit.INSTANCE;
    }

    final Function3 response;
    final Function0 onFailure;
}
