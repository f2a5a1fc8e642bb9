package com.lorrerel.di;

import android.content.Context;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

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

/**
 * SettingSectionPresenterDefinition also looks up SettingsPresenter, so changes to what this
 * builds reach that definition too.
 */
final class SettingsPresenterDefinition extends o<SettingsPresenter>
        implements m<org.koin.a.k.a_2, org.koin.a.h.a_2, SettingsPresenter> {
   public static final SettingsPresenterDefinition INSTANCE = new SettingsPresenterDefinition();

   SettingsPresenterDefinition() {
      super(2);
   }

   /**
    * Resolves eleven dependencies: ten by class lookup, plus the Context through b_2.a. It then
    * builds one SettingsPresenter.
    */
   @Override
   public final SettingsPresenter a(org.koin.a.k.a_2 $this$scoped, org.koin.a.h.a_2 it) {
      n.e($this$scoped, "$this$scoped");
      n.e(it, "it");
      MainRouter router = (MainRouter)$this$scoped.b(z.b(MainRouter.class), null, null);
      Context context = org.koin.android.b.b.b_2.a($this$scoped);
      ConfirmationsSettings confirmationsSettings = (ConfirmationsSettings)$this$scoped.b(z.b(ConfirmationsSettings.class), null, null);
      DefaultSettingsProvider defaultSettingsProvider = (DefaultSettingsProvider)$this$scoped.b(z.b(DefaultSettingsProvider.class), null, null);
      TradingCentralSettings tradingCentralSettings = (TradingCentralSettings)$this$scoped.b(z.b(TradingCentralSettings.class), null, null);
      OthersSettingsSection othersSettingsSection = (OthersSettingsSection)$this$scoped.b(z.b(OthersSettingsSection.class), null, null);
      AlertSettingsPage alertSettingsPage = (AlertSettingsPage)$this$scoped.b(z.b(AlertSettingsPage.class), null, null);
      ColumnEditorSettings columnEditorSettings = (ColumnEditorSettings)$this$scoped.b(z.b(ColumnEditorSettings.class), null, null);
      CalculationsSettings calculationsSettings = (CalculationsSettings)$this$scoped.b(z.b(CalculationsSettings.class), null, null);
      AnalyzerSettings analyzerSettings = (AnalyzerSettings)$this$scoped.b(z.b(AnalyzerSettings.class), null, null);
      NotificationsSettingsSection notificationsSettingsSection = (NotificationsSettingsSection)$this$scoped.b(z.b(NotificationsSettingsSection.class), null, null);
      // The constructor order differs from the fetch order. It is router, context, confirmations,
      // defaults, others, notifications, alert page, column editor, calculations, analyzer,
      // trading central. Reordering the locals above is harmless, but reordering these arguments
      // is not.
      return new SettingsPresenter(router, context, confirmationsSettings, defaultSettingsProvider, othersSettingsSection, notificationsSettingsSection, alertSettingsPage, columnEditorSettings, calculationsSettings, analyzerSettings, tradingCentralSettings);
   }
}
