/*
 * Failure callback that AlertPresenter installs on the ticket model: invoking it opens symbol
 * lookup on the view captured at construction, then returns Unit.
 */
package com.lorrerel.view.main.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CountRefreshAction extends Lambda implements Function0 {
    final CreateAlertView view;

    public final void refresh() {
        this.view.showSymbolLookup();
    }

    CountRefreshAction(CreateAlertView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Unit invoke() {
        refresh();
        return Unit.INSTANCE;
    }
}
