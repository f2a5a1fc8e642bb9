package com.lorrerel.view.main.menu;

import c.f.a.Function1;
import c.f.b.Intrinsics;
import c.f.b.Lambda;

import com.lorrerel.core.ui.menu.MenuItem;

/**
 * Returns true for an item whose isEnabled() is false, and false for an enabled one.
 */
final class NotEnabledFilter extends Lambda implements Function1<MenuItem, Boolean> {
    public static final NotEnabledFilter INSTANCE = new NotEnabledFilter();

    NotEnabledFilter() {
        super(1);
    }

    public final boolean test(MenuItem it) {
        Intrinsics.e(it, "it");
        return !it.isEnabled();
    }

    @Override
    public Boolean invoke(MenuItem obj) {
        return test(obj);
    }
}
