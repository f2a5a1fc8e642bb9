package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.dialogs.DialogHost;

/**
 * Yields the name of the presenter's selected account (the order's account) as dialog text. It is
 * read on each invoke, not at construction.
 */
final class SelectedAccountNameText extends Lambda implements Function1 {
    final TradingIdeaPresenter presenter;

    SelectedAccountNameText(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final String invoke(DialogHost $this$account) {
        Intrinsics.checkNotNullParameter($this$account, "$this$account");
        return TradingIdeaPresenter.getAccountName(this.presenter);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((DialogHost) o);
    }
}
