package com.lorrerel.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.core.symbolinfo.AssetRowFactory;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.assets.InvestingAssetsPresenter;

/**
 * Builds an InvestingAssetsPresenter, not an alerts component, from a Router and an
 * AssetRowFactory.
 */
final class ScopedAlertsDefinition extends o<InvestingAssetsPresenter>
      implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, InvestingAssetsPresenter> {
   public static final ScopedAlertsDefinition INSTANCE = new ScopedAlertsDefinition();

   ScopedAlertsDefinition() {
      super(2);
   }

   @Override
   public final InvestingAssetsPresenter a(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      n.e(scope, "$this$scoped");
      n.e(parameters, "it");
      Router router = (Router)scope.b(z.b(Router.class), null, null);
      // AlertsParametersProvider holds no scope, so its shared INSTANCE is passed rather than a
      // new object on each call.
      AssetRowFactory assetRowFactory = (AssetRowFactory)scope.b(z.b(AssetRowFactory.class), null, (c.f.a.a_2)AlertsParametersProvider.INSTANCE);
      return new InvestingAssetsPresenter(router, assetRowFactory);
   }
}
