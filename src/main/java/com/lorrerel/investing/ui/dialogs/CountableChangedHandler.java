/*
 * Listens for Countable updates and, for each non-null update, schedules a
 * CountableChangedUiUpdate for the same presenter on the UI thread. The update's content is never
 * read; only its arrival matters.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.utils.ThreadUtils;

final class CountableChangedHandler extends Lambda implements Function1 {
    final TradingIdeaPresenter presenter;

    CountableChangedHandler(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final void invoke(Countable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A new CountableChangedUiUpdate is built on each call, and the presenter work runs on the
        // UI thread rather than on the caller's thread.
        ThreadUtils.runOnUiThread(new CountableChangedUiUpdate(this.presenter));
    }

    @Override
    public Object invoke(Object o) {
        invoke((Countable) o);
        return Unit.INSTANCE;
    }
}
