package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.menu.MenuItem;

/**
 * Returns true for an item whose isAvailable() is false (its menu rule hides it), and false otherwise.
 */
final class NotEnabledFilter extends Lambda<Boolean> implements Function1<MenuItem, Boolean> {
    public static final NotEnabledFilter INSTANCE = new NotEnabledFilter();

    NotEnabledFilter() {
        super(1);
    }

    public final boolean test(MenuItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !it.isAvailable();
    }

    @Override
    public Boolean invoke(MenuItem menuItem) {
        return test(menuItem);
    }
}
