package com.lorrerel.view.main.menu;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Always true: the Rejected dialog shows its cancel button.
 */
final class AcceptNegativeEnabled extends Lambda implements Function0<Boolean> {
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
