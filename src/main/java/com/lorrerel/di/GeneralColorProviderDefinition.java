package com.lorrerel.di;

import com.lorrerel.core.colors.GeneralColorProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Factory for GeneralColorProvider with no state of its own, so one INSTANCE suffices.
 */
final class GeneralColorProviderDefinition extends Lambda<GeneralColorProvider>
      implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, GeneralColorProvider> {
   public static final GeneralColorProviderDefinition INSTANCE = new GeneralColorProviderDefinition();

   GeneralColorProviderDefinition() {
      super(2);
   }

   @Override
   public final GeneralColorProvider invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      // Null scope or parameters throws before construction; only scope feeds the constructor.
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new GeneralColorProvider(org.koin.android.b.b.b_2.a(scope));
   }
}
