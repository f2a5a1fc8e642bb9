package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.AssetInfoProvider;
import com.lorrerel.core.symbolinfo.AssetRowFactory;

/**
 * Singleton definition of AssetInfoProvider over an AssetRowFactory with the simple coverage level (SimpleModeParametersProvider).
 */
final class AssetInfoProviderSingleDefinition extends Lambda<AssetInfoProvider>
      implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AssetInfoProvider> {
   public static final AssetInfoProviderSingleDefinition INSTANCE = new AssetInfoProviderSingleDefinition();

   AssetInfoProviderSingleDefinition() {
      super(2);
   }

   @Override
   public final AssetInfoProvider invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new AssetInfoProvider((AssetRowFactory)scope.get(Reflection.getOrCreateKotlinClass(AssetRowFactory.class), null, (kotlin.jvm.functions.Function0)SimpleModeParametersProvider.INSTANCE));
   }
}
