/*
 * Builds an InvestingQuoteInfoPresenter by resolving a QuoteFieldFormatter with
 * QuoteInfoParametersSupplier. The formatter's definition therefore receives the one-value holder
 * true, the same parameters ChartDefinition gives.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.investing.ui.quoteInfo.InvestingQuoteInfoPresenter;

/**
 * Factory definition for InvestingQuoteInfoPresenter, whose only dependency is a QuoteFieldFormatter.
 */
final class QuoteInfoDefinition extends Lambda<InvestingQuoteInfoPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingQuoteInfoPresenter> {
    public static final QuoteInfoDefinition INSTANCE = new QuoteInfoDefinition();

    QuoteInfoDefinition() {
        super(2);
    }

    @Override
    public final InvestingQuoteInfoPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The supplied parameters go to the formatter's definition, not to this presenter. This
        // definition's own holder, it, is never forwarded.
        QuoteFieldFormatter arg0 = (QuoteFieldFormatter) scope.get(Reflection.getOrCreateKotlinClass(QuoteFieldFormatter.class), null, (Function0) QuoteInfoParametersSupplier.INSTANCE);
        return new InvestingQuoteInfoPresenter(arg0);
    }
}
