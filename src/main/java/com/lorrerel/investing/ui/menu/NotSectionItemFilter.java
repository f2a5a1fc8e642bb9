/*
 * Returns true for a menu item that is not available; buildSecondaryItems in MenuPresenter passes
 * it to removeAll, so only available items stay in the secondary list.
 */
package com.lorrerel.investing.ui.menu;

import com.lorrerel.core.menu.MenuItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NotSectionItemFilter extends Lambda<Boolean> implements Function1<MenuItem, Boolean> {
    public static final NotSectionItemFilter INSTANCE = new NotSectionItemFilter();

    NotSectionItemFilter() {
        super(1);
    }

    @Override
    public final Boolean invoke(MenuItem it) {
        return Boolean.valueOf(!it.isAvailable());
    }

}
