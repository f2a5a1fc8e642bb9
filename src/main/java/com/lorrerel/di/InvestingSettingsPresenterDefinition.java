/*
 * Builds the InvestingSettingsPresenter for a Koin scoped definition by resolving ten
 * collaborators from the requesting scope: the router, the account menu presenter, and a set of
 * settings sections and defaults. It then passes them all to the constructor. Nothing is read from
 * the parameter holder, so callers cannot supply any of these values at request time.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.settings.InvestingSettingsPresenter;
import com.lorrerel.view.main.alerts.ChartSettingsDefaults;
import com.lorrerel.view.main.alerts.ConfirmationsSettings;
import com.lorrerel.view.main.alerts.DefaultSettingsProvider;
import com.lorrerel.view.main.alerts.NotificationsSettingsSection;
import com.lorrerel.view.main.alerts.OthersSettingsSection;
import com.lorrerel.view.main.optionmaster.columns.AnalyzerSettings;
import com.lorrerel.view.main.optionmaster.columns.CalculationsSettings;
import com.lorrerel.view.main.optionmaster.columns.ColumnEditorSettings;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class InvestingSettingsPresenterDefinition extends Lambda<InvestingSettingsPresenter>
        implements Function2<Scope, ParametersHolder, InvestingSettingsPresenter> {
   /**
    * Holds no state, so a single shared instance can back the definition wherever it is
    * registered.
    */
   public static final InvestingSettingsPresenterDefinition INSTANCE = new InvestingSettingsPresenterDefinition();

   /**
    * Arity 2 tells the Kotlin runtime that this lambda takes the scope and the parameter holder.
    */
   InvestingSettingsPresenterDefinition() {
      super(2);
   }

   @Override
   public final InvestingSettingsPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Every lookup here uses no qualifier and no parameters, so each type needs an unqualified
      // binding reachable from this scope. If any one is missing, Koin throws and no presenter is
      // built.
      Router router = (Router)scope.get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
      ConfirmationsSettings confirmationsSettings = (ConfirmationsSettings)scope.get(Reflection.getOrCreateKotlinClass(ConfirmationsSettings.class), null, null);
      DefaultSettingsProvider defaultSettingsProvider = (DefaultSettingsProvider)scope.get(Reflection.getOrCreateKotlinClass(DefaultSettingsProvider.class), null, null);
      OthersSettingsSection othersSettingsSection = (OthersSettingsSection)scope.get(Reflection.getOrCreateKotlinClass(OthersSettingsSection.class), null, null);
      ChartSettingsDefaults chartSettingsDefaults = (ChartSettingsDefaults)scope.get(Reflection.getOrCreateKotlinClass(ChartSettingsDefaults.class), null, null);
      ColumnEditorSettings columnEditorSettings = (ColumnEditorSettings)scope.get(Reflection.getOrCreateKotlinClass(ColumnEditorSettings.class), null, null);
      // AccountMenuPresenter is looked up seventh but becomes the constructor's second argument.
      AccountMenuPresenter accountMenuPresenter = (AccountMenuPresenter)scope.get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null);
      CalculationsSettings calculationsSettings = (CalculationsSettings)scope.get(Reflection.getOrCreateKotlinClass(CalculationsSettings.class), null, null);
      NotificationsSettingsSection notificationsSettingsSection = (NotificationsSettingsSection)scope.get(Reflection.getOrCreateKotlinClass(NotificationsSettingsSection.class), null, null);
      AnalyzerSettings analyzerSettings = (AnalyzerSettings)scope.get(Reflection.getOrCreateKotlinClass(AnalyzerSettings.class), null, null);
      // Argument order follows the constructor, not the lookups above. For example,
      // othersSettingsSection is fetched fourth but goes sixth, after chartSettingsDefaults.
      return new InvestingSettingsPresenter(router, accountMenuPresenter, confirmationsSettings, defaultSettingsProvider, chartSettingsDefaults, othersSettingsSection, notificationsSettingsSection, columnEditorSettings, calculationsSettings, analyzerSettings);
   }
}
