/*
 * Constant supplier that always answers false; the Rejected close-account alert in MenuPresenter
 * hands its shared INSTANCE to the builder's cancelable setting.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AcceptDisabled extends Lambda<Boolean> implements Function0<Boolean> {
    public static final AcceptDisabled INSTANCE = new AcceptDisabled();

    AcceptDisabled() {
        super(0);
    }

    public final boolean get() {
        return false;
    }

    @Override
    public Boolean invoke() {
        return get();
    }
}
