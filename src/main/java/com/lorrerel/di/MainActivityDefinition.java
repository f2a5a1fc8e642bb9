package com.lorrerel.di;

import c.f.a.Function0;
import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.view.main.datasource.QuotePresenter;

/**
 * Factory definition for QuotePresenter, built from the Android context and a QuoteFieldFormatter.
 */
final class MainActivityDefinition extends Lambda<QuotePresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, QuotePresenter> {
    public static final MainActivityDefinition INSTANCE = new MainActivityDefinition();

    MainActivityDefinition() {
        super(2);
    }

    @Override
    public final QuotePresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$factory");
        Intrinsics.e(it, "it");
        // Only this formatter lookup carries false; each call builds a new presenter.
        return new QuotePresenter(org.koin.android.b.b.b_2.a(receiver), (QuoteFieldFormatter) receiver.b(Reflection.b(QuoteFieldFormatter.class), null, (Function0) MainParametersSupplier.INSTANCE));
    }
}
