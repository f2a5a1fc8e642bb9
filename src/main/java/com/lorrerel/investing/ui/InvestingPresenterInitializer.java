/*
 * Resolves the screen's InvestingPresenter through Koin when a lazy first asks for it. The
 * constructor stores the component callbacks, a qualifier and a parameters function, which may be
 * null. invoke finds the Koin scope for those callbacks and requests the InvestingPresenter class
 * with the stored qualifier and parameters; the activity passes null for both.
 */
package com.lorrerel.investing.ui;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class InvestingPresenterInitializer extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final org.koin.core.qualifier.Qualifier qualifier;
    final Function0 parameters;

    public InvestingPresenterInitializer(ComponentCallbacks callbacks, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    // Resolves the InvestingPresenter from the Koin container.
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        org.koin.core.qualifier.Qualifier koinQualifier = this.qualifier;
        Function0 parametersDefinition = this.parameters;
        return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(componentCallbacks)
                .get(Reflection.getOrCreateKotlinClass(InvestingPresenter.class), koinQualifier, parametersDefinition);
    }
}
