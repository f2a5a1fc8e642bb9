/*
 * Supplies the alert's message text: a single shared function object that takes a DialogHost and
 * returns the snapshot-request-reached string from StringResources, using the host only for a null
 * check.
 */
package com.lorrerel.view.main.snapshot;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.view.dialogs.DialogHost;

final class RequestReachedMessage extends Lambda<String> implements Function1<DialogHost, String> {

    public static final RequestReachedMessage INSTANCE = new RequestReachedMessage();

    RequestReachedMessage() {
        super(1);
    }

    public final String message(DialogHost receiver) {
        // Throws if the host is null, before any string lookup.
        Intrinsics.checkNotNullParameter(receiver, "$this$message");
        return StringResources.INSTANCE.getString(R.string.fragment_snapshot_request_reached);
    }

    @Override
    public String invoke(DialogHost receiver) {
        // The Function1 entry point that callers invoke; it only delegates to message.
        return message(receiver);
    }
}
