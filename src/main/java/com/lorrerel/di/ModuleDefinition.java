package com.lorrerel.di;

import c.f.a.b_2;
import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.alerts.AlertSettingsPage;
import com.lorrerel.view.main.alerts.AlertsSettingsSection;
import com.lorrerel.view.main.alerts.ChartSettingsDefaults;
import com.lorrerel.view.main.alerts.ConfirmationsSettings;
import com.lorrerel.view.main.alerts.DefaultSettingsProvider;
import com.lorrerel.view.main.alerts.NotificationsSettingsSection;
import com.lorrerel.view.main.alerts.OthersSettingsSection;
import com.lorrerel.view.main.alerts.TradingCentralSettings;
import com.lorrerel.view.main.optionmaster.columns.AnalyzerSettings;
import com.lorrerel.view.main.optionmaster.columns.CalculationsSettings;
import com.lorrerel.view.main.optionmaster.columns.ColumnEditorSettings;

import java.util.List;

/**
 * Lambda object whose invoke fills a module with one factory definition per settings class.
 * AppModules3 passes its single shared INSTANCE when it builds the module.
 */
final class ModuleDefinition extends o implements b_2 {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    ModuleDefinition() {
        // The 1 matches the single argument that invoke takes.
        super(1);
    }

    /**
     * Registers each component as a factory definition in the root scope.
     */
    public final void defineModule(org.koin.a.g.a_2 $this$module) {
        n.e($this$module, "$this$module");
        m relay = ChartSettingsDefaultsFactory.INSTANCE;
        org.koin.a.i.a_2 rootQualifier = (org.koin.a.i.a_2) org.koin.a.j.c_2.a.a();
        // Each definition is keyed by the class it produces and uses the root qualifier read just
        // above. It is marked Factory, so every lookup runs the relay again and yields a new
        // object rather than a shared one.
        org.koin.a.c.a_2 beanDefinition = new org.koin.a.c.a_2(rootQualifier, z.b(ChartSettingsDefaults.class), null, relay, org.koin.a.c.d_2.Factory, (List) c.a.m.b());
        // The mapping is derived from the definition's class and the same root qualifier. It has
        // to be computed after beanDefinition exists, and two registrations with the same class
        // and qualifier would produce the same mapping.
        String mapping = org.koin.a.c.b_2.a(beanDefinition.b(), null, rootQualifier);
        // This one instance factory object is both added to the module and passed to c.n below, so
        // both refer to the same definition.
        org.koin.a.e.a_2 instanceFactory = new org.koin.a.e.a_2(beanDefinition);
        org.koin.a.g.a_2.a($this$module, mapping, (org.koin.a.e.c_2) instanceFactory, false, 4, (Object) null);
        new c.n($this$module, instanceFactory);
        // The remaining blocks repeat the same five steps, one class each. A new settings class
        // needs its own block here plus its own relay object, or lookups for that class find
        // nothing in this module.
        m relay2 = ConfirmationsSettingsFactory.INSTANCE;
        org.koin.a.i.a_2 rootQualifier2 = (org.koin.a.i.a_2) org.koin.a.j.c_2.a.a();
        org.koin.a.c.a_2 beanDefinition2 = new org.koin.a.c.a_2(rootQualifier2, z.b(ConfirmationsSettings.class), null, relay2, org.koin.a.c.d_2.Factory, (List) c.a.m.b());
        String mapping2 = org.koin.a.c.b_2.a(beanDefinition2.b(), null, rootQualifier2);
        org.koin.a.e.a_2 instanceFactory2 = new org.koin.a.e.a_2(beanDefinition2);
        org.koin.a.g.a_2.a($this$module, mapping2, (org.koin.a.e.c_2) instanceFactory2, false, 4, (Object) null);
        new c.n($this$module, instanceFactory2);
        m relay3 = AlertSettingsPageFactory.INSTANCE;
        org.koin.a.i.a_2 rootQualifier3 = (org.koin.a.i.a_2) org.koin.a.j.c_2.a.a();
        org.koin.a.c.a_2 beanDefinition3 = new org.koin.a.c.a_2(rootQualifier3, z.b(AlertSettingsPage.class), null, relay3, org.koin.a.c.d_2.Factory, (List) c.a.m.b());
        String mapping3 = org.koin.a.c.b_2.a(beanDefinition3.b(), null, rootQualifier3);
        org.koin.a.e.a_2 instanceFactory3 = new org.koin.a.e.a_2(beanDefinition3);
        org.koin.a.g.a_2.a($this$module, mapping3, (org.koin.a.e.c_2) instanceFactory3, false, 4, (Object) null);
        new c.n($this$module, instanceFactory3);
        m relay4 = AlertsSettingsSectionFactory.INSTANCE;
        org.koin.a.i.a_2 rootQualifier4 = (org.koin.a.i.a_2) org.koin.a.j.c_2.a.a();
        org.koin.a.c.a_2 beanDefinition4 = new org.koin.a.c.a_2(rootQualifier4, z.b(AlertsSettingsSection.class), null, relay4, org.koin.a.c.d_2.Factory, (List) c.a.m.b());
        String mapping4 = org.koin.a.c.b_2.a(beanDefinition4.b(), null, rootQualifier4);
        org.koin.a.e.a_2 instanceFactory4 = new org.koin.a.e.a_2(beanDefinition4);
        org.koin.a.g.a_2.a($this$module, mapping4, (org.koin.a.e.c_2) instanceFactory4, false, 4, (Object) null);
        new c.n($this$module, instanceFactory4);
        m relay5 = OthersSettingsSectionFactory.INSTANCE;
        org.koin.a.i.a_2 rootQualifier5 = (org.koin.a.i.a_2) org.koin.a.j.c_2.a.a();
        org.koin.a.c.a_2 beanDefinition5 = new org.koin.a.c.a_2(rootQualifier5, z.b(OthersSettingsSection.class), null, relay5, org.koin.a.c.d_2.Factory, (List) c.a.m.b());
        String mapping5 = org.koin.a.c.b_2.a(beanDefinition5.b(), null, rootQualifier5);
        org.koin.a.e.a_2 instanceFactory5 = new org.koin.a.e.a_2(beanDefinition5);
        org.koin.a.g.a_2.a($this$module, mapping5, (org.koin.a.e.c_2) instanceFactory5, false, 4, (Object) null);
        new c.n($this$module, instanceFactory5);
        m relay6 = NotificationsSettingsSectionFactory.INSTANCE;
        org.koin.a.i.a_2 rootQualifier6 = (org.koin.a.i.a_2) org.koin.a.j.c_2.a.a();
        org.koin.a.c.a_2 beanDefinition6 = new org.koin.a.c.a_2(rootQualifier6, z.b(NotificationsSettingsSection.class), null, relay6, org.koin.a.c.d_2.Factory, (List) c.a.m.b());
        String mapping6 = org.koin.a.c.b_2.a(beanDefinition6.b(), null, rootQualifier6);
        org.koin.a.e.a_2 instanceFactory6 = new org.koin.a.e.a_2(beanDefinition6);
        org.koin.a.g.a_2.a($this$module, mapping6, (org.koin.a.e.c_2) instanceFactory6, false, 4, (Object) null);
        new c.n($this$module, instanceFactory6);
        m relay7 = DefaultSettingsProviderFactory.INSTANCE;
        org.koin.a.i.a_2 rootQualifier7 = (org.koin.a.i.a_2) org.koin.a.j.c_2.a.a();
        org.koin.a.c.a_2 beanDefinition7 = new org.koin.a.c.a_2(rootQualifier7, z.b(DefaultSettingsProvider.class), null, relay7, org.koin.a.c.d_2.Factory, (List) c.a.m.b());
        String mapping7 = org.koin.a.c.b_2.a(beanDefinition7.b(), null, rootQualifier7);
        org.koin.a.e.a_2 instanceFactory7 = new org.koin.a.e.a_2(beanDefinition7);
        org.koin.a.g.a_2.a($this$module, mapping7, (org.koin.a.e.c_2) instanceFactory7, false, 4, (Object) null);
        new c.n($this$module, instanceFactory7);
        m relay8 = TradingCentralSettingsFactory.INSTANCE;
        org.koin.a.i.a_2 rootQualifier8 = (org.koin.a.i.a_2) org.koin.a.j.c_2.a.a();
        org.koin.a.c.a_2 beanDefinition8 = new org.koin.a.c.a_2(rootQualifier8, z.b(TradingCentralSettings.class), null, relay8, org.koin.a.c.d_2.Factory, (List) c.a.m.b());
        String mapping8 = org.koin.a.c.b_2.a(beanDefinition8.b(), null, rootQualifier8);
        org.koin.a.e.a_2 instanceFactory8 = new org.koin.a.e.a_2(beanDefinition8);
        org.koin.a.g.a_2.a($this$module, mapping8, (org.koin.a.e.c_2) instanceFactory8, false, 4, (Object) null);
        new c.n($this$module, instanceFactory8);
        // From here on, the registered classes come from the option master columns package instead
        // of alerts.
        m relay9 = ColumnEditorSettingsFactory.INSTANCE;
        org.koin.a.i.a_2 rootQualifier9 = (org.koin.a.i.a_2) org.koin.a.j.c_2.a.a();
        org.koin.a.c.a_2 beanDefinition9 = new org.koin.a.c.a_2(rootQualifier9, z.b(ColumnEditorSettings.class), null, relay9, org.koin.a.c.d_2.Factory, (List) c.a.m.b());
        String mapping9 = org.koin.a.c.b_2.a(beanDefinition9.b(), null, rootQualifier9);
        org.koin.a.e.a_2 instanceFactory9 = new org.koin.a.e.a_2(beanDefinition9);
        org.koin.a.g.a_2.a($this$module, mapping9, (org.koin.a.e.c_2) instanceFactory9, false, 4, (Object) null);
        new c.n($this$module, instanceFactory9);
        m relay10 = CalculationsSettingsFactory.INSTANCE;
        org.koin.a.i.a_2 rootQualifier10 = (org.koin.a.i.a_2) org.koin.a.j.c_2.a.a();
        org.koin.a.c.a_2 beanDefinition10 = new org.koin.a.c.a_2(rootQualifier10, z.b(CalculationsSettings.class), null, relay10, org.koin.a.c.d_2.Factory, (List) c.a.m.b());
        String mapping10 = org.koin.a.c.b_2.a(beanDefinition10.b(), null, rootQualifier10);
        org.koin.a.e.a_2 instanceFactory10 = new org.koin.a.e.a_2(beanDefinition10);
        org.koin.a.g.a_2.a($this$module, mapping10, (org.koin.a.e.c_2) instanceFactory10, false, 4, (Object) null);
        new c.n($this$module, instanceFactory10);
        m relay11 = AnalyzerSettingsFactory.INSTANCE;
        org.koin.a.i.a_2 rootQualifier11 = (org.koin.a.i.a_2) org.koin.a.j.c_2.a.a();
        org.koin.a.c.a_2 beanDefinition11 = new org.koin.a.c.a_2(rootQualifier11, z.b(AnalyzerSettings.class), null, relay11, org.koin.a.c.d_2.Factory, (List) c.a.m.b());
        String mapping11 = org.koin.a.c.b_2.a(beanDefinition11.b(), null, rootQualifier11);
        org.koin.a.e.a_2 instanceFactory11 = new org.koin.a.e.a_2(beanDefinition11);
        org.koin.a.g.a_2.a($this$module, mapping11, (org.koin.a.e.c_2) instanceFactory11, false, 4, (Object) null);
        new c.n($this$module, instanceFactory11);
    }

    @Override
    public Object invoke(Object module) {
        // The argument is cast before use, so passing anything other than the module type fails
        // here with ClassCastException.
        defineModule((org.koin.a.g.a_2) module);
        return c.z.a;
    }
}
