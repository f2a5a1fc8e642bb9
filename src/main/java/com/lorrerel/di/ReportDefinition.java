/*
 * Builds an InvestingMarketOperationTicketPresenter from the Android context registered with Koin
 * and a MarketOperationFormatter. The formatter is resolved from the invoking scope without
 * parameters, unlike the QuoteFieldFormatter lookups elsewhere in this package.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.investing.ui.marketoperation.ticket.InvestingMarketOperationTicketPresenter;

final class ReportDefinition extends Lambda<InvestingMarketOperationTicketPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingMarketOperationTicketPresenter> {
    public static final ReportDefinition INSTANCE = new ReportDefinition();

    ReportDefinition() {
        super(2);
    }

    @Override
    public final InvestingMarketOperationTicketPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        Context arg0 = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
        // No parameter supplier is passed, so the formatter's definition receives no parameters
        // from this call. TradingDefinition resolves the same type the same way.
        MarketOperationFormatter arg1 = (MarketOperationFormatter) scope.get(Reflection.getOrCreateKotlinClass(MarketOperationFormatter.class), null, null);
        return new InvestingMarketOperationTicketPresenter(arg0, arg1);
    }
}
