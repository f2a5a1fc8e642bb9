/*
 * Constant supplier that always answers true; the Submitted close-account alert hands its shared
 * INSTANCE to okVisible, alongside the cancel-request button text.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CloseAccountPositiveEnabled extends Lambda<Boolean> implements Function0<Boolean> {
    public static final CloseAccountPositiveEnabled INSTANCE = new CloseAccountPositiveEnabled();

    CloseAccountPositiveEnabled() {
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
