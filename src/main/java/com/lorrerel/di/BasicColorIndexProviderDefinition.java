package com.lorrerel.di;

import com.lorrerel.core.color.palette.BasicColorIndexProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory for BasicColorIndexProvider; the module reuses its single INSTANCE.
 */
final class BasicColorIndexProviderDefinition extends Lambda<BasicColorIndexProvider>
      implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, BasicColorIndexProvider> {
   public static final BasicColorIndexProviderDefinition INSTANCE = new BasicColorIndexProviderDefinition();

   BasicColorIndexProviderDefinition() {
      super(2);
   }

   @Override
   public final BasicColorIndexProvider invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Built from scope alone; the checked parameters argument is ignored, so supplied parameters
      // never change the result.
      return new BasicColorIndexProvider(org.koin.android.b.b.b_2.a(scope));
   }
}
