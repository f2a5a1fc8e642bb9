package com.lorrerel.di;

import c.f.a.Function0;
import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.chart.ChartPresenter;

/**
 * Scoped definition for ChartPresenter, built from a router and a QuoteFieldFormatter.
 */
final class ChartDefinition extends Lambda<ChartPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, ChartPresenter> {
    public static final ChartDefinition INSTANCE = new ChartDefinition();

    ChartDefinition() {
        super(2);
    }

    @Override
    public final ChartPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$scoped");
        Intrinsics.e(it, "it");
        Router arg0 = (Router) receiver.b(Reflection.b(Router.class), null, null);
        // The formatter request carries true through the chart supplier, the same value the quote
        // info lookup uses.
        QuoteFieldFormatter arg1 = (QuoteFieldFormatter) receiver.b(Reflection.b(QuoteFieldFormatter.class), null, (Function0) ChartParametersSupplier.INSTANCE);
        return new ChartPresenter(arg0, arg1);
    }
}
