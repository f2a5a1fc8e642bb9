/*
 * Koin definition building an AssetsPresenter from the Android context, the scope's MainRouter and
 * an AssetInfoProvider.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.lorrerel.core.symbolinfo.AssetInfoProvider;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.assets.AssetsPresenter;

final class AssetsPresenterDefinition extends Lambda<AssetsPresenter> implements Function2<Scope, ParametersHolder, AssetsPresenter> {
    public static final AssetsPresenterDefinition INSTANCE = new AssetsPresenterDefinition();

    AssetsPresenterDefinition() {
        super(2);
    }

    @Override
    public final AssetsPresenter invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$scoped");
        Intrinsics.checkNotNullParameter(it, "it");
        // The arguments follow the constructor's order: context, router, then info provider. Both
        // scope lookups pass a null qualifier and null parameters, so only the unqualified
        // definition of each type is used, and a missing one makes Koin throw.
        return new AssetsPresenter(ModuleExtKt.androidContext(scope), (MainRouter) scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null), (AssetInfoProvider) scope.get(Reflection.getOrCreateKotlinClass(AssetInfoProvider.class), null, null));
    }
}
