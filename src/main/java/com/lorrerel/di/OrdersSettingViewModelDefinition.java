package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.ordersSetting.OrdersSettingViewModel;

/**
 * Builds an OrdersSettingViewModel around the OptionsMasterPapersPresenter from the scope. It is
 * registered with kind Factory in OptionsMasterModuleDefinition.
 */
final class OrdersSettingViewModelDefinition extends Lambda<OrdersSettingViewModel>
        implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, OrdersSettingViewModel> {
    public static final OrdersSettingViewModelDefinition INSTANCE = new OrdersSettingViewModelDefinition();

    OrdersSettingViewModelDefinition() {
        super(2);
    }

    @Override
    public final OrdersSettingViewModel invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
        Intrinsics.e(scope, "$this$viewModel");
        // The parameters argument is passed to e and otherwise unused.
        Intrinsics.e(parameters, "it");
        return new OrdersSettingViewModel((OptionsMasterPapersPresenter) scope.b(Reflection.b(OptionsMasterPapersPresenter.class), null, null));
    }
}
