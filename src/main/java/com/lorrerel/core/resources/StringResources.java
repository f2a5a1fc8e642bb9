/*
 * Process-wide singleton that resolves string resource ids through a source installed by init;
 * until init runs, every lookup yields the text "null".
 */
package com.lorrerel.core.resources;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.strings.resolve.ContextStringResources;
import com.lorrerel.core.strings.resolve.StringResourceSource;

public final class StringResources {

    public static final StringResources INSTANCE = new StringResources();

    /**
     * Null until the first init call, and replaced on each later one.
     */
    private static StringResourceSource delegate;

    private StringResources() {
    }

    public final String getString(int id) {
        StringResourceSource source = StringResources.delegate;
        if (source != null) {
            String it = source.getString(id);
            if (it != null) {
                return it;
            }
        }

        // ContextStringResources never returns null, so with it installed this fallback appears
        // only before init.
        return "null";
    }

    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StringResources.delegate = (StringResourceSource) (new ContextStringResources(context));
    }
}
