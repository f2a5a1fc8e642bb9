package com.lorrerel.di;

import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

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

import org.koin.a.h.DefinitionParameters;
import org.koin.a.k.Scope;

/**
 * Scoped definition for InvestingSettingsPresenter. It draws ten dependencies from the scope, none
 * of them with parameters.
 */
final class InvestingSettingsPresenterDefinition extends Lambda<InvestingSettingsPresenter>
        implements Function2<Scope, DefinitionParameters, InvestingSettingsPresenter> {
   public static final InvestingSettingsPresenterDefinition INSTANCE = new InvestingSettingsPresenterDefinition();

   InvestingSettingsPresenterDefinition() {
      super(2);
   }

   @Override
   public final InvestingSettingsPresenter invoke(Scope $this$scoped, DefinitionParameters it) {
      Intrinsics.e($this$scoped, "$this$scoped");
      Intrinsics.e(it, "it");
      // The lookup order differs from the constructor order. The account menu presenter is looked
      // up seventh but passed second, chart defaults and other settings swap places, and so do
      // notifications and column editor. When editing, match arguments by type, not by position.
      Router router = (Router)$this$scoped.b(Reflection.b(Router.class), null, null);
      ConfirmationsSettings confirmationsSettings = (ConfirmationsSettings)$this$scoped.b(Reflection.b(ConfirmationsSettings.class), null, null);
      DefaultSettingsProvider defaultSettingsProvider = (DefaultSettingsProvider)$this$scoped.b(Reflection.b(DefaultSettingsProvider.class), null, null);
      OthersSettingsSection othersSettingsSection = (OthersSettingsSection)$this$scoped.b(Reflection.b(OthersSettingsSection.class), null, null);
      ChartSettingsDefaults chartSettingsDefaults = (ChartSettingsDefaults)$this$scoped.b(Reflection.b(ChartSettingsDefaults.class), null, null);
      ColumnEditorSettings columnEditorSettings = (ColumnEditorSettings)$this$scoped.b(Reflection.b(ColumnEditorSettings.class), null, null);
      AccountMenuPresenter accountMenuPresenter = (AccountMenuPresenter)$this$scoped.b(Reflection.b(AccountMenuPresenter.class), null, null);
      CalculationsSettings calculationsSettings = (CalculationsSettings)$this$scoped.b(Reflection.b(CalculationsSettings.class), null, null);
      NotificationsSettingsSection notificationsSettingsSection = (NotificationsSettingsSection)$this$scoped.b(Reflection.b(NotificationsSettingsSection.class), null, null);
      AnalyzerSettings analyzerSettings = (AnalyzerSettings)$this$scoped.b(Reflection.b(AnalyzerSettings.class), null, null);
      // Constructor order: router, account menu, confirmations, defaults, chart, others,
      // notifications, column editor, calculations, analyzer.
      return new InvestingSettingsPresenter(router, accountMenuPresenter, confirmationsSettings, defaultSettingsProvider, chartSettingsDefaults, othersSettingsSection, notificationsSettingsSection, columnEditorSettings, calculationsSettings, analyzerSettings);
   }
}
