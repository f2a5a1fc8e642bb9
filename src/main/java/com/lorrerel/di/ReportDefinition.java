package com.lorrerel.di;

import android.content.Context;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.investing.ui.marketoperation.ticket.InvestingMarketOperationTicketPresenter;

/**
 * Factory definition for InvestingMarketOperationTicketPresenter, built from the Android context
 * and a MarketOperationFormatter.
 */
final class ReportDefinition extends Lambda<InvestingMarketOperationTicketPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, InvestingMarketOperationTicketPresenter> {
    public static final ReportDefinition INSTANCE = new ReportDefinition();

    ReportDefinition() {
        super(2);
    }

    @Override
    public final InvestingMarketOperationTicketPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$factory");
        Intrinsics.e(it, "it");
        Context arg0 = org.koin.android.b.b.b_2.a(receiver);
        // No parameter supplier is given here, unlike the QuoteFieldFormatter lookups.
        MarketOperationFormatter arg1 = (MarketOperationFormatter) receiver.b(Reflection.b(MarketOperationFormatter.class), null, null);
        return new InvestingMarketOperationTicketPresenter(arg0, arg1);
    }
}
