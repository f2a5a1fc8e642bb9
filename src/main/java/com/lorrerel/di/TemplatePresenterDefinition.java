/*
 * Builds a TemplatePresenter from the Android Context and the ChartPresenter, both taken from the
 * given Koin scope.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.chart.ChartPresenter;
import com.lorrerel.view.main.chart.template.TemplatePresenter;

final class TemplatePresenterDefinition extends Lambda<TemplatePresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, TemplatePresenter> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final TemplatePresenterDefinition INSTANCE = new TemplatePresenterDefinition();

   TemplatePresenterDefinition() {
      super(2);
   }

   @Override
   public final TemplatePresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Null arguments throw here; the parameters holder is otherwise ignored.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Unlike the other ChartPresenter-based definitions, this one also takes the Context from
      // ModuleExtKt.androidContext, placed ahead of the ChartPresenter.
      return new TemplatePresenter(org.koin.android.ext.koin.ModuleExtKt.androidContext(scope), (ChartPresenter)scope.get(Reflection.getOrCreateKotlinClass(ChartPresenter.class), null, null));
   }
}
