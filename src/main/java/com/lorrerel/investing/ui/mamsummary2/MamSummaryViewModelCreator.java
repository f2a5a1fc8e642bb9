/*
 * Factory function that Koin runs for each MAMSummaryViewModel request in the "MAMSummary" scope.
 * It ignores the parameters passed to it and builds the view model from the Android context.
 */
package com.lorrerel.investing.ui.mamsummary2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.investing.ui.mamsummary.MAMSummaryViewModel;

final class MamSummaryViewModelCreator extends Lambda<MAMSummaryViewModel> implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, MAMSummaryViewModel> {
  public static final MamSummaryViewModelCreator INSTANCE = new MamSummaryViewModelCreator();

  MamSummaryViewModelCreator() {
    super(2);
  }

  @Override
  public final MAMSummaryViewModel invoke(org.koin.core.scope.Scope receiver, org.koin.core.parameter.ParametersHolder it) {
    Intrinsics.checkNotNullParameter(receiver, "$this$viewModel");
    Intrinsics.checkNotNullParameter(it, "it");
    // androidContext reads the context registered when Koin was started and fails if no context
    // was registered.
    return new MAMSummaryViewModel(org.koin.android.ext.koin.ModuleExtKt.androidContext(receiver));
  }
}
