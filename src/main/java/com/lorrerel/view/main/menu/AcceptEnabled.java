/*
 * Constant supplier that always answers true; the Rejected close-account alert in MenuPresenter
 * passes its shared INSTANCE to the builder's okVisible setting.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AcceptEnabled extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AcceptEnabled INSTANCE = new AcceptEnabled();

    AcceptEnabled() {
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
