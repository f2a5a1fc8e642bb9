/*
 * A one-argument function that ignores its DialogHost apart from the null check and returns the
 * inactivity-disconnect text from the LoginActivity it was built with; the activity uses it as an
 * alert message.
 */
package com.lorrerel.view.login;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.dialogs.DialogHost;

final class InactivityMessage extends Lambda implements Function1 {
    final LoginActivity activity;

    InactivityMessage(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    public final String buildMessage(DialogHost message) {
        Intrinsics.checkNotNullParameter(message, "$this$message");
        String string = this.activity.getString(R.string.message_disconnect_due_to_inactivity);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.messa\u2026onnect_due_to_inactivity)");
        return string;
    }

    @Override
    public Object invoke(Object message) {
        // The cast throws ClassCastException for anything that is not a DialogHost.
        return this.buildMessage((DialogHost)message);
    }
}
