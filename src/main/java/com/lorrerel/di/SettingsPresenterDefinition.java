/*
 * Builds a SettingsPresenter from a router, the Android Context and nine settings objects, all
 * resolved from the given Koin scope. Each dependency is resolved into a named local in a fixed
 * order, and the constructor is called once everything has resolved.
 */
package com.lorrerel.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.settings.SettingsPresenter;
import com.lorrerel.view.main.alerts.AlertSettingsPage;
import com.lorrerel.view.main.alerts.ConfirmationsSettings;
import com.lorrerel.view.main.alerts.DefaultSettingsProvider;
import com.lorrerel.view.main.alerts.NotificationsSettingsSection;
import com.lorrerel.view.main.alerts.OthersSettingsSection;
import com.lorrerel.view.main.alerts.TradingCentralSettings;
import com.lorrerel.view.main.optionmaster.columns.AnalyzerSettings;
import com.lorrerel.view.main.optionmaster.columns.CalculationsSettings;
import com.lorrerel.view.main.optionmaster.columns.ColumnEditorSettings;

final class SettingsPresenterDefinition extends Lambda<SettingsPresenter>
        implements Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SettingsPresenter> {
   /**
    * Stateless shared instance of the definition.
    */
   public static final SettingsPresenterDefinition INSTANCE = new SettingsPresenterDefinition();

   SettingsPresenterDefinition() {
      // The arity of 2 matches invoke's Scope and ParametersHolder arguments.
      super(2);
   }

   /**
    * Resolves eleven dependencies: ten by class lookup, plus the Context through ModuleExtKt.androidContext. It then
    * builds one SettingsPresenter.
    */
   @Override
   public final SettingsPresenter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder it) {
      // Both arguments must be non-null; the parameters holder is not used afterwards.
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Lookups run strictly in this order, so the first one that cannot be resolved aborts the
      // build before any later dependency is requested.
      MainRouter router = (MainRouter)scope.get(Reflection.getOrCreateKotlinClass(MainRouter.class), null, null);
      // Only the Context comes from androidContext; every other dependency uses an unqualified
      // class lookup with no parameters.
      Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
      ConfirmationsSettings confirmationsSettings = (ConfirmationsSettings)scope.get(Reflection.getOrCreateKotlinClass(ConfirmationsSettings.class), null, null);
      DefaultSettingsProvider defaultSettingsProvider = (DefaultSettingsProvider)scope.get(Reflection.getOrCreateKotlinClass(DefaultSettingsProvider.class), null, null);
      TradingCentralSettings tradingCentralSettings = (TradingCentralSettings)scope.get(Reflection.getOrCreateKotlinClass(TradingCentralSettings.class), null, null);
      // Resolved fourth among the settings objects, but passed to the constructor fifth, right
      // after defaultSettingsProvider.
      OthersSettingsSection othersSettingsSection = (OthersSettingsSection)scope.get(Reflection.getOrCreateKotlinClass(OthersSettingsSection.class), null, null);
      AlertSettingsPage alertSettingsPage = (AlertSettingsPage)scope.get(Reflection.getOrCreateKotlinClass(AlertSettingsPage.class), null, null);
      ColumnEditorSettings columnEditorSettings = (ColumnEditorSettings)scope.get(Reflection.getOrCreateKotlinClass(ColumnEditorSettings.class), null, null);
      CalculationsSettings calculationsSettings = (CalculationsSettings)scope.get(Reflection.getOrCreateKotlinClass(CalculationsSettings.class), null, null);
      AnalyzerSettings analyzerSettings = (AnalyzerSettings)scope.get(Reflection.getOrCreateKotlinClass(AnalyzerSettings.class), null, null);
      // Resolved last, but passed sixth, ahead of alertSettingsPage.
      NotificationsSettingsSection notificationsSettingsSection = (NotificationsSettingsSection)scope.get(Reflection.getOrCreateKotlinClass(NotificationsSettingsSection.class), null, null);
      // The constructor order differs from the lookup order. For example, tradingCentralSettings
      // is looked up fifth but passed eleventh, so reordering these arguments must follow the
      // constructor, not the lookups.
      return new SettingsPresenter(router, context, confirmationsSettings, defaultSettingsProvider, othersSettingsSection, notificationsSettingsSection, alertSettingsPage, columnEditorSettings, calculationsSettings, analyzerSettings, tradingCentralSettings);
   }
}
