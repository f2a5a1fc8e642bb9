/*
 * Koin definition producing a MarginInfoPresenter around the MarginInfoBuilder resolved from the
 * calling scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.core.symbolinfo.MarginInfoBuilder;
import com.lorrerel.view.main.margininfo.MarginInfoPresenter;

final class MarginInfoPresenterDefinition extends Lambda<MarginInfoPresenter> implements Function2<Scope, ParametersHolder, MarginInfoPresenter> {
    public static final MarginInfoPresenterDefinition INSTANCE = new MarginInfoPresenterDefinition();

    MarginInfoPresenterDefinition() {
        super(2);
    }

    @Override
    public final MarginInfoPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The builder is resolved by type with no qualifier or parameters, so only an unqualified
        // MarginInfoBuilder definition matches, and a missing one makes Koin throw before the
        // presenter is built.
        return new MarginInfoPresenter((MarginInfoBuilder) scope.get(Reflection.getOrCreateKotlinClass(MarginInfoBuilder.class), null, null));
    }
}
