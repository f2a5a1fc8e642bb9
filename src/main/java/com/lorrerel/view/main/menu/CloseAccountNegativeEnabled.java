package com.lorrerel.view.main.menu;

import c.f.a.Function0;
import c.f.b.Lambda;

/**
 * Always true: the Submitted dialog shows its cancel button.
 */
final class CloseAccountNegativeEnabled extends Lambda implements Function0<Boolean> {
    public static final CloseAccountNegativeEnabled INSTANCE = new CloseAccountNegativeEnabled();

    CloseAccountNegativeEnabled() {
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
