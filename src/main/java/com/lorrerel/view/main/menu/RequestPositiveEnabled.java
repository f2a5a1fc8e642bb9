/*
 * Constant supplier that always answers true; the close-account request alert passes its shared
 * INSTANCE to okVisible, next to the send-request button text.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RequestPositiveEnabled extends Lambda<Boolean> implements Function0<Boolean> {
    public static final RequestPositiveEnabled INSTANCE = new RequestPositiveEnabled();

    RequestPositiveEnabled() {
        super(0);
    }

    public final boolean get() {
        return true;
    }

    @Override
    public Boolean invoke() {
        return get();
    }
}
