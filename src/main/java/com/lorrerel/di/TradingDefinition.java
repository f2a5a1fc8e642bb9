package com.lorrerel.di;

import c.f.a.Function0;
import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.core.symbolinfo.OrderRowBuilder;
import com.lorrerel.core.symbolinfo.TradeColumnFormatter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.orders.InvestingOrdersPresenter;

/**
 * Scoped definition for InvestingOrdersPresenter, drawing four dependencies from the scope.
 */
final class TradingDefinition extends Lambda<InvestingOrdersPresenter> implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, InvestingOrdersPresenter> {
    public static final TradingDefinition INSTANCE = new TradingDefinition();

    TradingDefinition() {
        super(2);
    }

    @Override
    public final InvestingOrdersPresenter a(org.koin.a.k.a_2 receiver, org.koin.a.h.a_2 it) {
        Intrinsics.e(receiver, "$this$scoped");
        Intrinsics.e(it, "it");
        Router arg0 = (Router) receiver.b(Reflection.b(Router.class), null, null);
        // Both suppliers capture this receiver, so new ones are made on each call and not shared
        // as singletons.
        OrderRowBuilder arg1 = (OrderRowBuilder) receiver.b(Reflection.b(OrderRowBuilder.class), null, (Function0) new AccountParametersSupplier(receiver));
        TradeColumnFormatter arg2 = (TradeColumnFormatter) receiver.b(Reflection.b(TradeColumnFormatter.class), null, (Function0) new TradeParametersSupplier(receiver));
        MarketOperationFormatter arg3 = (MarketOperationFormatter) receiver.b(Reflection.b(MarketOperationFormatter.class), null, null);
        // arg3 is passed before arg2 to match the constructor order: router, row builder, market
        // operation formatter, trade column formatter.
        return new InvestingOrdersPresenter(arg0, arg1, arg3, arg2);
    }
}
