/*
 * Holds one Koin module, built once when the class loads from MamSummaryModuleDefinition, and
 * returns that same instance to every getModule caller.
 */
package com.lorrerel.investing.ui.mamsummary2;

public final class MamSummaryModule {
  private static final org.koin.core.module.Module mamSummaryModule = org.koin.dsl.ModuleKt.module(false, (kotlin.jvm.functions.Function1) MamSummaryModuleDefinition.INSTANCE);

  public static final org.koin.core.module.Module getModule() {
    return mamSummaryModule;
  }
}
