package com.lorrerel.di;

import com.lorrerel.core.color.palette.SimpleSignColorsImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless factory for SimpleSignColorsImpl, shared through INSTANCE.
 */
final class SimpleSignColorsImplDefinition extends Lambda<SimpleSignColorsImpl>
      implements Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, SimpleSignColorsImpl> {
   public static final SimpleSignColorsImplDefinition INSTANCE = new SimpleSignColorsImplDefinition();

   SimpleSignColorsImplDefinition() {
      super(2);
   }

   @Override
   public final SimpleSignColorsImpl invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 parameters) {
      // Arity 2 matches scope plus parameters; both throw if null, and only scope reaches the
      // constructor.
      Intrinsics.checkNotNullParameter(scope, "$this$single");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new SimpleSignColorsImpl(org.koin.android.b.b.b_2.a(scope));
   }
}
