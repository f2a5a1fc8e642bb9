/*
 * Koin definition that returns a new BrokerInfoPresenter, taking nothing from the scope or the
 * passed parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.view.main.brokerinfo.BrokerInfoPresenter;

final class BrokerInfoPresenterDefinition extends Lambda<BrokerInfoPresenter> implements Function2<Scope, ParametersHolder, BrokerInfoPresenter> {
    public static final BrokerInfoPresenterDefinition INSTANCE = new BrokerInfoPresenterDefinition();

    BrokerInfoPresenterDefinition() {
        super(2);
    }

    @Override
    public final BrokerInfoPresenter invoke(Scope scope, ParametersHolder it) {
        // checkNotNullParameter throws when its argument is null; the string is only the name
        // reported in that error.
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        return new BrokerInfoPresenter();
    }
}
