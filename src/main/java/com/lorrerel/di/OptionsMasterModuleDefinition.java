package com.lorrerel.di;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;
import com.lorrerel.view.main.optionMaster.adapter.LegsViewModel;
import com.lorrerel.view.main.optionMaster.adapter.OptionsMasterChartViewModel;
import com.lorrerel.view.main.optionMaster.contract.OptionsMasterChainPresenter;
import com.lorrerel.view.main.optionMaster.ordersSetting.OrdersSettingViewModel;
import com.lorrerel.view.main.optionMaster.ordersSetting.paperOrderEntry.PapersViewModel;

import java.util.List;

// Registers the option master definitions inside the scope.
final class OptionsMasterModuleDefinition extends Lambda implements Function1 {
    /**
     * The class holds no fields, so the one INSTANCE can be passed wherever this scope block is
     * needed.
     */
    public static final OptionsMasterModuleDefinition INSTANCE = new OptionsMasterModuleDefinition();

    OptionsMasterModuleDefinition() {
        super(1);
    }

    /**
     * Registers six definitions into the module from scopeDsl.b(), each with the qualifier from
     * scopeDsl.a(). OptionsMasterPapersPresenter and OptionsMasterChainPresenter use kind Scoped
     * and are wrapped in d_2. The four view models use kind Factory and are wrapped in a_2.
     */
    public final void define(org.koin.b.c_2 scopeDsl) {
        Intrinsics.e(scopeDsl, "$this$scope");
        // OptionsMasterPapersPresenter is registered first; every other definition in this block
        // looks it up.
        Function2 presenterDefinition = OptionsMasterPresenterDefinition.INSTANCE;
        org.koin.a.c.d_2 presenterKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.i.a_2 presenterQualifier = scopeDsl.a();
        List presenterTypes = CollectionsKt.b();
        org.koin.a.c.a_2 presenterBean = new org.koin.a.c.a_2<>(presenterQualifier, Reflection.b(OptionsMasterPapersPresenter.class), null, presenterDefinition, presenterKind, presenterTypes);
        String presenterKey = org.koin.a.c.b_2.a(presenterBean.b(), null, scopeDsl.a());
        org.koin.a.e.d_2 presenterFactory = new org.koin.a.e.d_2<>(presenterBean);
        org.koin.a.g.a_2.a(scopeDsl.b(), presenterKey, (org.koin.a.e.c_2) presenterFactory, false, 4, null);
        new Pair<>(scopeDsl.b(), presenterFactory);

        // PapersViewModel is registered with kind Factory, unlike the Scoped presenter it
        // receives.
        Function2 papersDefinition = PapersViewModelDefinition.INSTANCE;
        org.koin.a.g.a_2 papersModule = scopeDsl.b();
        org.koin.a.i.a_2 papersQualifier = scopeDsl.a();
        org.koin.a.c.d_2 papersKind = org.koin.a.c.d_2.Factory;
        List papersTypes = CollectionsKt.b();
        org.koin.a.c.a_2 papersBean = new org.koin.a.c.a_2<>(papersQualifier, Reflection.b(PapersViewModel.class), null, papersDefinition, papersKind, papersTypes);
        String papersKey = org.koin.a.c.b_2.a(papersBean.b(), null, papersQualifier);
        org.koin.a.e.a_2 papersFactory = new org.koin.a.e.a_2<>(papersBean);
        org.koin.a.g.a_2.a(papersModule, papersKey, (org.koin.a.e.c_2) papersFactory, false, 4, null);
        new Pair<>(papersModule, papersFactory);

        // The chain presenter is Scoped like the papers presenter. It depends on QuoteInfoProvider
        // and on the papers presenter.
        Function2 chainDefinition = OptionsMasterChainPresenterDefinition.INSTANCE;
        org.koin.a.c.d_2 chainKind = org.koin.a.c.d_2.Scoped;
        org.koin.a.i.a_2 chainQualifier = scopeDsl.a();
        List chainTypes = CollectionsKt.b();
        org.koin.a.c.a_2 chainBean = new org.koin.a.c.a_2<>(chainQualifier, Reflection.b(OptionsMasterChainPresenter.class), null, chainDefinition, chainKind, chainTypes);
        String chainKey = org.koin.a.c.b_2.a(chainBean.b(), null, scopeDsl.a());
        org.koin.a.e.d_2 chainFactory = new org.koin.a.e.d_2<>(chainBean);
        org.koin.a.g.a_2.a(scopeDsl.b(), chainKey, (org.koin.a.e.c_2) chainFactory, false, 4, null);
        new Pair<>(scopeDsl.b(), chainFactory);

        // The remaining three registrations follow the same Factory pattern, and each of their
        // definitions looks up OptionsMasterPapersPresenter.
        Function2 ordersSettingDefinition = OrdersSettingViewModelDefinition.INSTANCE;
        org.koin.a.g.a_2 ordersSettingModule = scopeDsl.b();
        org.koin.a.i.a_2 ordersSettingQualifier = scopeDsl.a();
        org.koin.a.c.d_2 ordersSettingKind = org.koin.a.c.d_2.Factory;
        List ordersSettingTypes = CollectionsKt.b();
        org.koin.a.c.a_2 ordersSettingBean = new org.koin.a.c.a_2<>(ordersSettingQualifier, Reflection.b(OrdersSettingViewModel.class), null, ordersSettingDefinition, ordersSettingKind, ordersSettingTypes);
        String ordersSettingKey = org.koin.a.c.b_2.a(ordersSettingBean.b(), null, ordersSettingQualifier);
        org.koin.a.e.a_2 ordersSettingFactory = new org.koin.a.e.a_2<>(ordersSettingBean);
        org.koin.a.g.a_2.a(ordersSettingModule, ordersSettingKey, (org.koin.a.e.c_2) ordersSettingFactory, false, 4, null);
        new Pair<>(ordersSettingModule, ordersSettingFactory);

        Function2 legsDefinition = LegsViewModelDefinition.INSTANCE;
        org.koin.a.g.a_2 legsModule = scopeDsl.b();
        org.koin.a.i.a_2 legsQualifier = scopeDsl.a();
        org.koin.a.c.d_2 legsKind = org.koin.a.c.d_2.Factory;
        List legsTypes = CollectionsKt.b();
        org.koin.a.c.a_2 legsBean = new org.koin.a.c.a_2<>(legsQualifier, Reflection.b(LegsViewModel.class), null, legsDefinition, legsKind, legsTypes);
        String legsKey = org.koin.a.c.b_2.a(legsBean.b(), null, legsQualifier);
        org.koin.a.e.a_2 legsFactory = new org.koin.a.e.a_2<>(legsBean);
        org.koin.a.g.a_2.a(legsModule, legsKey, (org.koin.a.e.c_2) legsFactory, false, 4, null);
        new Pair<>(legsModule, legsFactory);

        Function2 chartDefinition = OptionsMasterChartViewModelDefinition.INSTANCE;
        org.koin.a.g.a_2 chartModule = scopeDsl.b();
        org.koin.a.i.a_2 chartQualifier = scopeDsl.a();
        org.koin.a.c.d_2 chartKind = org.koin.a.c.d_2.Factory;
        List chartTypes = CollectionsKt.b();
        org.koin.a.c.a_2 chartBean = new org.koin.a.c.a_2<>(chartQualifier, Reflection.b(OptionsMasterChartViewModel.class), null, chartDefinition, chartKind, chartTypes);
        String chartKey = org.koin.a.c.b_2.a(chartBean.b(), null, chartQualifier);
        org.koin.a.e.a_2 chartFactory = new org.koin.a.e.a_2<>(chartBean);
        org.koin.a.g.a_2.a(chartModule, chartKey, (org.koin.a.e.c_2) chartFactory, false, 4, null);
        new Pair<>(chartModule, chartFactory);
    }

    /**
     * The argument is cast to org.koin.b.c_2, so any other type throws ClassCastException. The
     * call always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object obj) {
        define((org.koin.b.c_2) obj);
        return Unit.INSTANCE;
    }
}
