/*
 * A Koin scoped definition that assembles an InvestingAssetsPresenter from a Router and an
 * AssetRowFactory, both looked up in the same scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.AssetRowFactory;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.assets.InvestingAssetsPresenter;

final class ScopedAlertsDefinition extends Lambda<InvestingAssetsPresenter>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, InvestingAssetsPresenter> {
   public static final ScopedAlertsDefinition INSTANCE = new ScopedAlertsDefinition();

   ScopedAlertsDefinition() {
      super(2);
   }

   @Override
   public final InvestingAssetsPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      // The null checks run before any lookup, so a null argument fails before any dependency is
      // touched.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // The Router comes from whatever definition is registered for it, for example
      // ScopedContextDefinition, and is requested without parameters.
      Router router = (Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
      // AlertsParametersProvider.INSTANCE holds no state, so one shared object serves every lookup
      // and always yields CoverageLevel.SIMPLE as the single parameter.
      AssetRowFactory assetRowFactory = (AssetRowFactory)scope.get(Reflection.getOrCreateKotlinClass(AssetRowFactory.class), null, (kotlin.jvm.functions.Function0)AlertsParametersProvider.INSTANCE);
      return new InvestingAssetsPresenter(router, assetRowFactory);
   }
}
