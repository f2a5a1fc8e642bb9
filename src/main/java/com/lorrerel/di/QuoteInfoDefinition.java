package com.lorrerel.di;

import c.f.a.Function0;
import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.investing.ui.quoteInfo.QuoteInfoPresenter;

/**
 * Factory definition for QuoteInfoPresenter, whose only dependency is a QuoteFieldFormatter.
 */
final class QuoteInfoDefinition extends Lambda<QuoteInfoPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, QuoteInfoPresenter> {
    public static final QuoteInfoDefinition INSTANCE = new QuoteInfoDefinition();

    QuoteInfoDefinition() {
        super(2);
    }

    @Override
    public final QuoteInfoPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$factory");
        Intrinsics.e(it, "it");
        // The formatter is requested with the true flag, as in ChartDefinition;
        // MainActivityDefinition asks with false instead.
        QuoteFieldFormatter arg0 = (QuoteFieldFormatter) receiver.b(Reflection.b(QuoteFieldFormatter.class), null, (Function0) QuoteInfoParametersSupplier.INSTANCE);
        return new QuoteInfoPresenter(arg0);
    }
}
