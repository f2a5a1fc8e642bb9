/*
 * Base for state objects that serialize themselves to JSON with Gson and carry a callback to run
 * on demand. toJson writes the fields of the runtime class, so subclass fields are included, while
 * the two transient fields here are skipped. invokeCallback runs whatever callback was last set,
 * which is a no-op by default.
 */
package com.lorrerel.core.chart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class RefreshableJsonState {
    private transient Function0<Unit> callback = NoOpCallback.INSTANCE;
    private final transient Gson gson;

    public RefreshableJsonState() {
        GsonBuilder builder = new GsonBuilder();
        // Lets NaN and infinite doubles be written rather than making Gson throw.
        builder.serializeSpecialFloatingPointValues();
        gson = builder.create();
    }

    public final Function0<Unit> getCallback() {
        return callback;
    }

    public final void setCallback(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.callback = callback;
    }

    public String toJson() {
        String json = gson.toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(this)");
        return json;
    }

    public void invokeCallback() {
        callback.invoke();
    }

    static final class NoOpCallback extends Lambda<Unit> implements Function0<Unit> {
        public static final NoOpCallback INSTANCE = new NoOpCallback();

        NoOpCallback() {
            super(0);
        }

        @Override
        public Unit invoke() {
            doNothing();
            return Unit.INSTANCE;
        }

        public final void doNothing() {
        }
    }
}
