/*
 * Koin module body that declares a scope qualified by the name "MAMSummary" and fills it using
 * MamSummaryScopeDefinition.
 */
package com.lorrerel.investing.ui.mamsummary2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MamSummaryModuleDefinition extends Lambda implements kotlin.jvm.functions.Function1 {
  public static final MamSummaryModuleDefinition INSTANCE = new MamSummaryModuleDefinition();

  MamSummaryModuleDefinition() {
    super(1);
  }

  public final void define(org.koin.core.module.Module receiver) {
    Intrinsics.checkNotNullParameter(receiver, "$this$module");
    // This qualifier string must match the one MamSummaryScopeProvider passes to getOrCreateScope,
    // so that the scope it creates sees these definitions.
    receiver.scope((org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("MAMSummary"), (kotlin.jvm.functions.Function1) MamSummaryScopeDefinition.INSTANCE);
  }

  @Override
  public Object invoke(Object module) {
    define((org.koin.core.module.Module) module);
    return Unit.INSTANCE;
  }
}
