package com.lorrerel.view.main.menu;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Always true: the Submitted dialog shows its OK button.
 */
final class CloseAccountPositiveEnabled extends Lambda implements Function0<Boolean> {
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
