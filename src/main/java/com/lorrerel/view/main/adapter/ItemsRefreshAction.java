/*
 * Text-change callback that AlertPresenter installs on the ticket model: invoking it scrolls the
 * view captured at construction back to the top.
 */
package com.lorrerel.view.main.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ItemsRefreshAction extends Lambda implements Function0 {
    final CreateAlertView view;

    public final void refresh() {
        this.view.scrollToTop();
    }

    ItemsRefreshAction(CreateAlertView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Unit invoke() {
        refresh();
        return Unit.INSTANCE;
    }
}
