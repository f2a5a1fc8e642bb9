package com.lorrerel.view.main.menu;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Always false. Passed to cancelable, so the Rejected dialog is not cancelable.
 */
final class AcceptDisabled extends Lambda implements Function0<Boolean> {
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
