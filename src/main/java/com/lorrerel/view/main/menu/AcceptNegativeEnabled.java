/*
 * Constant supplier that always answers true; MenuPresenter's Rejected close-account alert hands
 * its shared INSTANCE to the builder's cancelable setting.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AcceptNegativeEnabled extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AcceptNegativeEnabled INSTANCE = new AcceptNegativeEnabled();

    AcceptNegativeEnabled() {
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
