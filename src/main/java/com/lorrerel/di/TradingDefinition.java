/*
 * Builds an InvestingOrdersPresenter from four dependencies in the invoking scope. OrderRowBuilder
 * is resolved with a supplier that passes a color palette and true. TradeColumnFormatter is
 * resolved with one that passes a color index provider. Router and MarketOperationFormatter are
 * resolved without parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.core.symbolinfo.OrderRowBuilder;
import com.lorrerel.core.symbolinfo.TradeColumnFormatter;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.orders.InvestingOrdersPresenter;

final class TradingDefinition extends Lambda<InvestingOrdersPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingOrdersPresenter> {
    public static final TradingDefinition INSTANCE = new TradingDefinition();

    TradingDefinition() {
        super(2);
    }

    @Override
    public final InvestingOrdersPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        Router arg0 = (Router) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
        // A new supplier is created for each lookup because it holds this scope. The palette it
        // fetches therefore comes from the same scope as the builder.
        OrderRowBuilder arg1 = (OrderRowBuilder) scope.get(Reflection.getOrCreateKotlinClass(OrderRowBuilder.class), null, (Function0) new AccountParametersSupplier(scope));
        TradeColumnFormatter arg2 = (TradeColumnFormatter) scope.get(Reflection.getOrCreateKotlinClass(TradeColumnFormatter.class), null, (Function0) new TradeParametersSupplier(scope));
        MarketOperationFormatter arg3 = (MarketOperationFormatter) scope.get(Reflection.getOrCreateKotlinClass(MarketOperationFormatter.class), null, null);
        // The constructor takes the market operation formatter third and the column formatter
        // fourth, the reverse of resolution order.
        return new InvestingOrdersPresenter(arg0, arg1, arg3, arg2);
    }
}
