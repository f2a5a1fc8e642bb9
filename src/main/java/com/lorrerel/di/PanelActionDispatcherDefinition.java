/*
 * Builds a PanelActionDispatcher, which takes no dependencies, so nothing is read from the scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.view.main.PanelActionDispatcher;

final class PanelActionDispatcherDefinition extends Lambda<PanelActionDispatcher>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PanelActionDispatcher> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final PanelActionDispatcherDefinition INSTANCE = new PanelActionDispatcherDefinition();

   PanelActionDispatcherDefinition() {
      super(2);
   }

   @Override
   public final PanelActionDispatcher invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Null arguments still throw here, even though neither argument is used to build the result.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // There are no dependencies, so neither argument is used after Intrinsics.checkNotNullParameter. Each call constructs a
      // new dispatcher.
      return new PanelActionDispatcher();
   }
}
