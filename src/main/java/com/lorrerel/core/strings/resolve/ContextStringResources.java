/*
 * String source that reads resources from a weakly held Android context, so it does not keep that
 * context alive.
 */
package com.lorrerel.core.strings.resolve;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class ContextStringResources implements StringResourceSource {

    private final WeakReference<Context> contextRef;

    public ContextStringResources(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public String getString(int id) {
        Context context = contextRef.get();
        String result;
        if (context != null) {
            result = context.getString(id);
        } else {
            result = null;
        }
        // Once the context is collected, every lookup returns an empty string rather than null.
        return result != null ? result : "";
    }
}
