/*
 * Builds the settings Koin module. When module() invokes this lambda, defineModule adds eleven
 * definitions, each tied to the matching factory object in this package. Every definition goes
 * through the same four steps: wrap the builder lambda in a Factory-kind BeanDefinition bound to
 * the root scope, derive its index key, wrap the definition in a FactoryInstanceFactory, and save
 * it in the module under that key. The steps share no state except the module mappings they write
 * into.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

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
 * SettingsModules passes its single shared INSTANCE when it builds the module.
 */
final class ModuleDefinition extends Lambda implements Function1 {
    /**
     * Has no fields, so one reused instance carries no state from one module build into the next.
     */
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    ModuleDefinition() {
        // Arity 1: the lambda takes only the Module being declared.
        super(1);
    }

    /**
     * Registers each component as a factory definition in the root scope.
     */
    public final void defineModule(org.koin.core.module.Module module) {
        // The label is the Kotlin receiver of the module block, so a null module fails here before
        // any definition is written.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // Each block begins with the builder lambda that Koin will call. It must produce the class
        // named two lines below, or callers asking for that class would receive an object of
        // another type.
        Function2 relay = ChartSettingsDefaultsFactory.INSTANCE;
        // Binding to the root scope qualifier lets the definition resolve from the global Koin
        // scope rather than a named scope.
        org.koin.core.qualifier.Qualifier rootQualifier = (org.koin.core.qualifier.Qualifier) org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // Arguments in order: scope qualifier, primary class, no named qualifier, the builder
        // lambda, and Kind.Factory so every lookup creates a new instance. The last is an empty
        // secondary-type list, so the object can be found only by its exact class and not by a
        // supertype or interface.
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ChartSettingsDefaults.class), null, relay, org.koin.core.definition.Kind.Factory, (List) kotlin.collections.CollectionsKt.emptyList());
        // The key combines the class's full name, the absent named qualifier and the root scope
        // qualifier. A lookup of ChartSettingsDefaults in the root scope computes the same key
        // from the same three values and so reaches this instance factory.
        String mapping = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, rootQualifier);
        // This one instance factory object is both added to the module and passed to kotlin.Pair below, so
        // both refer to the same definition.
        org.koin.core.instance.FactoryInstanceFactory instanceFactory = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition);
        // False is the allowOverride flag. If another definition already holds this key, the
        // registration is refused instead of replacing it, so each class must appear exactly once
        // here.
        module.saveMapping(mapping, (org.koin.core.instance.InstanceFactory) instanceFactory, false);
        new kotlin.Pair(module, instanceFactory);
        // Second block, same steps for ConfirmationsSettings. The blocks are independent, so their
        // order only sets the order of saving and does not affect how any one is resolved.
        Function2 relay2 = ConfirmationsSettingsFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier rootQualifier2 = (org.koin.core.qualifier.Qualifier) org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition2 = new org.koin.core.definition.BeanDefinition(rootQualifier2, Reflection.getOrCreateKotlinClass(ConfirmationsSettings.class), null, relay2, org.koin.core.definition.Kind.Factory, (List) kotlin.collections.CollectionsKt.emptyList());
        String mapping2 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition2.getPrimaryType(), null, rootQualifier2);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory2 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition2);
        module.saveMapping(mapping2, (org.koin.core.instance.InstanceFactory) instanceFactory2, false);
        new kotlin.Pair(module, instanceFactory2);
        // AlertSettingsPage and AlertsSettingsSection differ by one letter but are separate
        // classes, so their keys differ and the two never collide in saveMapping.
        Function2 relay3 = AlertSettingsPageFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier rootQualifier3 = (org.koin.core.qualifier.Qualifier) org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition3 = new org.koin.core.definition.BeanDefinition(rootQualifier3, Reflection.getOrCreateKotlinClass(AlertSettingsPage.class), null, relay3, org.koin.core.definition.Kind.Factory, (List) kotlin.collections.CollectionsKt.emptyList());
        String mapping3 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition3.getPrimaryType(), null, rootQualifier3);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory3 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition3);
        module.saveMapping(mapping3, (org.koin.core.instance.InstanceFactory) instanceFactory3, false);
        new kotlin.Pair(module, instanceFactory3);
        Function2 relay4 = AlertsSettingsSectionFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier rootQualifier4 = (org.koin.core.qualifier.Qualifier) org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition4 = new org.koin.core.definition.BeanDefinition(rootQualifier4, Reflection.getOrCreateKotlinClass(AlertsSettingsSection.class), null, relay4, org.koin.core.definition.Kind.Factory, (List) kotlin.collections.CollectionsKt.emptyList());
        String mapping4 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition4.getPrimaryType(), null, rootQualifier4);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory4 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition4);
        module.saveMapping(mapping4, (org.koin.core.instance.InstanceFactory) instanceFactory4, false);
        new kotlin.Pair(module, instanceFactory4);
        // Function2 is used raw, so swapping the factory objects between the Others and
        // Notifications blocks would still compile but would build the wrong class for each key.
        Function2 relay5 = OthersSettingsSectionFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier rootQualifier5 = (org.koin.core.qualifier.Qualifier) org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition5 = new org.koin.core.definition.BeanDefinition(rootQualifier5, Reflection.getOrCreateKotlinClass(OthersSettingsSection.class), null, relay5, org.koin.core.definition.Kind.Factory, (List) kotlin.collections.CollectionsKt.emptyList());
        String mapping5 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition5.getPrimaryType(), null, rootQualifier5);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory5 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition5);
        module.saveMapping(mapping5, (org.koin.core.instance.InstanceFactory) instanceFactory5, false);
        new kotlin.Pair(module, instanceFactory5);
        Function2 relay6 = NotificationsSettingsSectionFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier rootQualifier6 = (org.koin.core.qualifier.Qualifier) org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition6 = new org.koin.core.definition.BeanDefinition(rootQualifier6, Reflection.getOrCreateKotlinClass(NotificationsSettingsSection.class), null, relay6, org.koin.core.definition.Kind.Factory, (List) kotlin.collections.CollectionsKt.emptyList());
        String mapping6 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition6.getPrimaryType(), null, rootQualifier6);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory6 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition6);
        module.saveMapping(mapping6, (org.koin.core.instance.InstanceFactory) instanceFactory6, false);
        new kotlin.Pair(module, instanceFactory6);
        // DefaultSettingsProvider is a factory as well, so each consumer gets its own instance
        // built from the Android Context.
        Function2 relay7 = DefaultSettingsProviderFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier rootQualifier7 = (org.koin.core.qualifier.Qualifier) org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition7 = new org.koin.core.definition.BeanDefinition(rootQualifier7, Reflection.getOrCreateKotlinClass(DefaultSettingsProvider.class), null, relay7, org.koin.core.definition.Kind.Factory, (List) kotlin.collections.CollectionsKt.emptyList());
        String mapping7 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition7.getPrimaryType(), null, rootQualifier7);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory7 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition7);
        module.saveMapping(mapping7, (org.koin.core.instance.InstanceFactory) instanceFactory7, false);
        new kotlin.Pair(module, instanceFactory7);
        // To add another class, copy one block and change only the factory object and the class
        // literal; the qualifier, key and instance factory all follow from those two.
        Function2 relay8 = TradingCentralSettingsFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier rootQualifier8 = (org.koin.core.qualifier.Qualifier) org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition8 = new org.koin.core.definition.BeanDefinition(rootQualifier8, Reflection.getOrCreateKotlinClass(TradingCentralSettings.class), null, relay8, org.koin.core.definition.Kind.Factory, (List) kotlin.collections.CollectionsKt.emptyList());
        String mapping8 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition8.getPrimaryType(), null, rootQualifier8);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory8 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition8);
        module.saveMapping(mapping8, (org.koin.core.instance.InstanceFactory) instanceFactory8, false);
        new kotlin.Pair(module, instanceFactory8);
        // The last three blocks register the column settings classes under the same root-scope
        // rules as the alert classes.
        Function2 relay9 = ColumnEditorSettingsFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier rootQualifier9 = (org.koin.core.qualifier.Qualifier) org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition9 = new org.koin.core.definition.BeanDefinition(rootQualifier9, Reflection.getOrCreateKotlinClass(ColumnEditorSettings.class), null, relay9, org.koin.core.definition.Kind.Factory, (List) kotlin.collections.CollectionsKt.emptyList());
        String mapping9 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition9.getPrimaryType(), null, rootQualifier9);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory9 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition9);
        module.saveMapping(mapping9, (org.koin.core.instance.InstanceFactory) instanceFactory9, false);
        new kotlin.Pair(module, instanceFactory9);
        Function2 relay10 = CalculationsSettingsFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier rootQualifier10 = (org.koin.core.qualifier.Qualifier) org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition10 = new org.koin.core.definition.BeanDefinition(rootQualifier10, Reflection.getOrCreateKotlinClass(CalculationsSettings.class), null, relay10, org.koin.core.definition.Kind.Factory, (List) kotlin.collections.CollectionsKt.emptyList());
        String mapping10 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition10.getPrimaryType(), null, rootQualifier10);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory10 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition10);
        module.saveMapping(mapping10, (org.koin.core.instance.InstanceFactory) instanceFactory10, false);
        new kotlin.Pair(module, instanceFactory10);
        // Factory definitions build nothing when the module loads, so an AnalyzerSettings is
        // created only when one is requested.
        Function2 relay11 = AnalyzerSettingsFactory.INSTANCE;
        org.koin.core.qualifier.Qualifier rootQualifier11 = (org.koin.core.qualifier.Qualifier) org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.BeanDefinition beanDefinition11 = new org.koin.core.definition.BeanDefinition(rootQualifier11, Reflection.getOrCreateKotlinClass(AnalyzerSettings.class), null, relay11, org.koin.core.definition.Kind.Factory, (List) kotlin.collections.CollectionsKt.emptyList());
        String mapping11 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition11.getPrimaryType(), null, rootQualifier11);
        org.koin.core.instance.FactoryInstanceFactory instanceFactory11 = new org.koin.core.instance.FactoryInstanceFactory(beanDefinition11);
        module.saveMapping(mapping11, (org.koin.core.instance.InstanceFactory) instanceFactory11, false);
        new kotlin.Pair(module, instanceFactory11);
    }

    /**
     * Generic entry point that Koin calls through Function1; it forwards to the typed method.
     */
    @Override
    public Object invoke(Object module) {
        // The cast throws ClassCastException if the argument is not a Module, before any
        // definition is saved.
        defineModule((org.koin.core.module.Module) module);
        // Function1 must return an object, so the Kotlin Unit singleton serves as the result of a
        // void call.
        return kotlin.Unit.INSTANCE;
    }
}
