package com.lorrerel.view.main.menu;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Always true: the Rejected dialog shows its OK button.
 */
final class AcceptEnabled extends Lambda implements Function0<Boolean> {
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
