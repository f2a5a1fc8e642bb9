/*
 * Creates an OrdersSettingViewModel around the OptionsMasterPapersPresenter of the calling scope.
 * It is registered as a factory, so each lookup yields a new view model while the presenter stays
 * the scope's one instance.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.ordersSetting.OrdersSettingViewModel;

final class OrdersSettingViewModelDefinition extends Lambda<OrdersSettingViewModel>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OrdersSettingViewModel> {
    public static final OrdersSettingViewModelDefinition INSTANCE = new OrdersSettingViewModelDefinition();

    OrdersSettingViewModelDefinition() {
        // Arity 2 matches the scope and parameters arguments of invoke.
        super(2);
    }

    @Override
    public final OrdersSettingViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The view model must be looked up from a scope that can resolve
        // OptionsMasterPapersPresenter; otherwise get throws and nothing is built.
        return new OrdersSettingViewModel((OptionsMasterPapersPresenter) scope.get(Reflection.getOrCreateKotlinClass(OptionsMasterPapersPresenter.class), null, null));
    }
}
