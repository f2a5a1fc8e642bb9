/*
 * Koin definition that creates the fields presenter from two objects looked up in the calling
 * scope, a parent presenter and a rows provider. It takes no Android context and ignores the
 * passed parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.core.symbolinfo.TradingCentralRows;
import com.lorrerel.view.main.tradingcentral.TradingCentralPresenter;
import com.lorrerel.view.main.tradingcentral.fields.TradingCentralFieldsPresenter;

/**
 * Definition for TradingCentralFieldsPresenter, wired to the TradingCentralPresenter and
 * TradingCentralRows from the resolving scope.
 */
final class TradingCentralDetailsPresenterDefinition extends Lambda<TradingCentralFieldsPresenter> implements Function2<Scope, ParametersHolder, TradingCentralFieldsPresenter> {
    public static final TradingCentralDetailsPresenterDefinition INSTANCE = new TradingCentralDetailsPresenterDefinition();

    TradingCentralDetailsPresenterDefinition() {
        super(2);
    }

    @Override
    public final TradingCentralFieldsPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The parent presenter is resolved first, so any of its own dependencies that still need
        // building are built before the rows are looked up. Each lookup uses no qualifier or
        // parameters, and a missing definition makes Koin throw with nothing constructed here.
        return new TradingCentralFieldsPresenter((TradingCentralPresenter) scope.get(Reflection.getOrCreateKotlinClass(TradingCentralPresenter.class), null, null), (TradingCentralRows) scope.get(Reflection.getOrCreateKotlinClass(TradingCentralRows.class), null, null));
    }
}
