/*
 * Builds an InvestingThematicPresenter each time it is invoked with a scope. The Router and the
 * AccountMenuPresenter both come from that same scope, with no qualifier and no parameters. The
 * incoming ParametersHolder is checked for null and is otherwise never read.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.thematic.InvestingThematicPresenter;

/**
 * Factory definition for InvestingThematicPresenter, built from the router and the account menu presenter.
 */
final class AlertsDefinition extends Lambda<InvestingThematicPresenter> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingThematicPresenter> {
    /**
     * The class keeps no state, so this one shared object serves every lookup.
     */
    public static final AlertsDefinition INSTANCE = new AlertsDefinition();

    AlertsDefinition() {
        super(2);
    }

    @Override
    public final InvestingThematicPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
        // Both checks run before any dependency is resolved, so a null argument fails here rather
        // than inside Koin.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        Router arg0 = (Router) scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
        AccountMenuPresenter arg1 = (AccountMenuPresenter) scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null);
        return new InvestingThematicPresenter(arg0, arg1);
    }
}
