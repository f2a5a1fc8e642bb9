/*
 * Koin definition producing a SymbolInfoPresenter from the scope's MainRouter and
 * SymbolInfoSections, without any Android context.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.core.symbolinfo.SymbolInfoSections;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.symbolinfo.SymbolInfoPresenter;

final class SymbolInfoPresenterDefinition extends Lambda<SymbolInfoPresenter> implements Function2<Scope, ParametersHolder, SymbolInfoPresenter> {
    public static final SymbolInfoPresenterDefinition INSTANCE = new SymbolInfoPresenterDefinition();

    SymbolInfoPresenterDefinition() {
        super(2);
    }

    @Override
    public final SymbolInfoPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both dependencies come from the scope passed to invoke and are resolved in argument
        // order, by type only, with no qualifier or parameters. If either has no definition
        // reachable from that scope, Koin throws and no presenter is created.
        return new SymbolInfoPresenter((MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), (SymbolInfoSections) scope.get(Reflection.getOrCreateKotlinClass(SymbolInfoSections.class), null, null));
    }
}
