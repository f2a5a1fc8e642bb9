/*
 * Fills a Koin module with thirteen color components, each bound to its own class in the root
 * scope as an unnamed singleton with no extra types. Koin hands the new module to invoke, which
 * passes it to registerDefinitions; that method repeats one sequence per type: build a
 * BeanDefinition around the matching Definition object, derive the index key, wrap it in a
 * SingleInstanceFactory, save the mapping and, if the module starts eagerly, queue the factory for
 * creation at load time. Each definition only asks the scope for the Android Context, so no
 * registration depends on another.
 */
package com.lorrerel.di;

import com.lorrerel.core.color.palette.BasicColorIndexProvider;
import com.lorrerel.core.color.palette.BasicColorPalette;
import com.lorrerel.core.color.palette.ExtendedColorIndexProvider;
import com.lorrerel.core.color.palette.ExtendedColorPalette;
import com.lorrerel.core.color.palette.ExtendedSignColorsImpl;
import com.lorrerel.core.color.palette.FullColorPalette;
import com.lorrerel.core.color.palette.SimpleSignColorsImpl;
import com.lorrerel.core.colors.CompactColorProvider;
import com.lorrerel.core.colors.CompactColorScheme;
import com.lorrerel.core.colors.DefaultColorScheme;
import com.lorrerel.core.colors.GeneralColorProvider;
import com.lorrerel.core.colors.MinimalColorScheme;
import com.lorrerel.core.colors.OrderColorProvider;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;

/**
 * Module declaration: registers every color component as a singleton in the root scope.
 */
final class Companion extends Lambda implements Function1 {
   /**
    * Field-free instance that AppModules passes to Koin's module builder, so one object serves
    * every call to invoke.
    */
   public static final Companion INSTANCE = new Companion();

   Companion() {
      // Arity 1 matches Function1: the only argument is the Module being filled.
      super(1);
   }

   /**
    * Registers thirteen definitions on the given module and returns nothing; calling it twice on
    * the same module would save the first key a second time, which the false override flag turns
    * into a Koin error in the first block.
    */
   public final void registerDefinitions(org.koin.core.module.Module module) {
      // A null module throws NullPointerException here, before any definition object is touched.
      Intrinsics.checkNotNullParameter(module, "$this$module");
      // The factory Koin calls with the resolving scope and its parameters when a
      // CompactColorProvider is first needed; its shared INSTANCE serves every lookup.
      Function2 definition = (Function2)CompactColorProviderDefinition.INSTANCE;
      // Singleton, together with the SingleInstanceFactory below, means Koin builds one
      // CompactColorProvider and returns it on every later lookup.
      org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Singleton;
      // The root scope qualifier is the definition's scope, so the singleton lives for the whole
      // Koin application rather than in a child scope; the same qualifier is fetched again for the
      // key.
      org.koin.core.qualifier.Qualifier qualifier = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      // No secondary types: the component is found only by its exact class, not through any
      // supertype or interface it may have.
      List types = CollectionsKt.emptyList();
      // Arguments are scope qualifier, primary type as a KClass, named qualifier (null, so the
      // definition is unnamed and only one per type may exist), factory, kind and secondary types.
      org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(CompactColorProvider.class), null, definition, kind, types);
      // The key is computed from beanDefinition.getPrimaryType() and the second qualifier fetch; null is passed
      // for the middle argument in every block.
      String mapping = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      // Wrapped once, so the same object is registered under the key and, when module.getCreatedAtStart() holds,
      // also added to module.getEagerInstances().
      org.koin.core.instance.SingleInstanceFactory instance = new org.koin.core.instance.SingleInstanceFactory(beanDefinition);
      // The false flag forbids overriding: if the key were already in the module, Koin would raise
      // a definition-override error instead of replacing the factory.
      module.saveMapping(mapping, (org.koin.core.instance.InstanceFactory)instance, false);
      // This branch depends on the module's own state, so a component may be registered without
      // being added to module.getEagerInstances().
      if(module.getCreatedAtStart()) {
         // Factories in this list are built when Koin loads the modules instead of on first
         // lookup; the module made in AppModules is created with false, so for it this line is not
         // reached.
         module.getEagerInstances().add(instance);
      }

      new Pair(module, instance);
      // Second block, same steps for BasicColorPalette; only the definition object and class
      // change, so adding a component means copying a whole block and swapping both.
      Function2 definition_0 = (Function2)BasicColorPaletteDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_0 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_0 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_0 = CollectionsKt.emptyList();
      // The class given here must be the type BasicColorPaletteDefinition returns, because a
      // lookup by this class hands back whatever that factory builds.
      org.koin.core.definition.BeanDefinition beanDefinition_0 = new org.koin.core.definition.BeanDefinition(qualifier_0, Reflection.getOrCreateKotlinClass(BasicColorPalette.class), null, definition_0, kind_0, types_0);
      // Keys differ only in their class part, since the named qualifier (null) and scope qualifier
      // are the same in every block; thirteen distinct classes give thirteen distinct keys.
      String mapping_0 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_0.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      org.koin.core.instance.SingleInstanceFactory instance_0 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_0);
      module.saveMapping(mapping_0, (org.koin.core.instance.InstanceFactory)instance_0, false);
      if(module.getCreatedAtStart()) {
         module.getEagerInstances().add(instance_0);
      }

      new Pair(module, instance_0);
      // Third block: CompactColorScheme, built by CompactColorSchemeDefinition from the Android
      // Context like the others.
      Function2 definition_1 = (Function2)CompactColorSchemeDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_1 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_1 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_1 = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition beanDefinition_1 = new org.koin.core.definition.BeanDefinition(qualifier_1, Reflection.getOrCreateKotlinClass(CompactColorScheme.class), null, definition_1, kind_1, types_1);
      String mapping_1 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_1.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      // Each block creates its own factory; sharing one factory across keys would make two classes
      // resolve to the same cached object.
      org.koin.core.instance.SingleInstanceFactory instance_1 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_1);
      module.saveMapping(mapping_1, (org.koin.core.instance.InstanceFactory)instance_1, false);
      if(module.getCreatedAtStart()) {
         module.getEagerInstances().add(instance_1);
      }

      new Pair(module, instance_1);
      // Fourth block: ExtendedColorIndexProvider; nothing here reads another component, so its
      // place in the sequence only affects the order in which keys are saved, not creation.
      Function2 definition_2 = (Function2)ExtendedColorIndexProviderDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_2 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_2 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_2 = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition beanDefinition_2 = new org.koin.core.definition.BeanDefinition(qualifier_2, Reflection.getOrCreateKotlinClass(ExtendedColorIndexProvider.class), null, definition_2, kind_2, types_2);
      String mapping_2 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_2.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      org.koin.core.instance.SingleInstanceFactory instance_2 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_2);
      // A key collision here, for example ExtendedColorIndexProvider declared twice, would stop
      // the module mid-way with the first three mappings already saved.
      module.saveMapping(mapping_2, (org.koin.core.instance.InstanceFactory)instance_2, false);
      if(module.getCreatedAtStart()) {
         module.getEagerInstances().add(instance_2);
      }

      new Pair(module, instance_2);
      // Fifth block: OrderColorProvider, built on its first lookup unless the module starts
      // eagerly.
      Function2 definition_3 = (Function2)OrderColorProviderDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_3 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_3 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_3 = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition beanDefinition_3 = new org.koin.core.definition.BeanDefinition(qualifier_3, Reflection.getOrCreateKotlinClass(OrderColorProvider.class), null, definition_3, kind_3, types_3);
      String mapping_3 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_3.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      org.koin.core.instance.SingleInstanceFactory instance_3 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_3);
      module.saveMapping(mapping_3, (org.koin.core.instance.InstanceFactory)instance_3, false);
      if(module.getCreatedAtStart()) {
         module.getEagerInstances().add(instance_3);
      }

      new Pair(module, instance_3);
      // Sixth block: FullColorPalette; the Android Context it needs is looked up only when the
      // definition runs, so the module can be declared before the Context is supplied to Koin.
      Function2 definition_4 = (Function2)FullColorPaletteDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_4 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_4 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_4 = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition beanDefinition_4 = new org.koin.core.definition.BeanDefinition(qualifier_4, Reflection.getOrCreateKotlinClass(FullColorPalette.class), null, definition_4, kind_4, types_4);
      String mapping_4 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_4.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      org.koin.core.instance.SingleInstanceFactory instance_4 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_4);
      // Every block saves with the same false flag and checks nothing itself first, so Koin's own
      // check is the only guard against a duplicate key.
      module.saveMapping(mapping_4, (org.koin.core.instance.InstanceFactory)instance_4, false);
      if(module.getCreatedAtStart()) {
         module.getEagerInstances().add(instance_4);
      }

      new Pair(module, instance_4);
      // Seventh block: DefaultColorScheme, a singleton like the others, so every caller that asks
      // for it shares one object.
      Function2 definition_5 = (Function2)DefaultColorSchemeDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_5 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_5 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_5 = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition beanDefinition_5 = new org.koin.core.definition.BeanDefinition(qualifier_5, Reflection.getOrCreateKotlinClass(DefaultColorScheme.class), null, definition_5, kind_5, types_5);
      String mapping_5 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_5.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      org.koin.core.instance.SingleInstanceFactory instance_5 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_5);
      module.saveMapping(mapping_5, (org.koin.core.instance.InstanceFactory)instance_5, false);
      if(module.getCreatedAtStart()) {
         module.getEagerInstances().add(instance_5);
      }

      new Pair(module, instance_5);
      // Eighth block: ExtendedColorPalette, again with an empty secondary-type list, so a lookup
      // by any interface it implements finds nothing here.
      Function2 definition_6 = (Function2)ExtendedColorPaletteDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_6 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_6 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_6 = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition beanDefinition_6 = new org.koin.core.definition.BeanDefinition(qualifier_6, Reflection.getOrCreateKotlinClass(ExtendedColorPalette.class), null, definition_6, kind_6, types_6);
      String mapping_6 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_6.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      org.koin.core.instance.SingleInstanceFactory instance_6 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_6);
      module.saveMapping(mapping_6, (org.koin.core.instance.InstanceFactory)instance_6, false);
      if(module.getCreatedAtStart()) {
         module.getEagerInstances().add(instance_6);
      }

      new Pair(module, instance_6);
      Function2 definition_7 = (Function2)MinimalColorSchemeDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_7 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_7 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_7 = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition beanDefinition_7 = new org.koin.core.definition.BeanDefinition(qualifier_7, Reflection.getOrCreateKotlinClass(MinimalColorScheme.class), null, definition_7, kind_7, types_7);
      // As in every block, the key uses the root scope qualifier just as the definition does,
      // which is what lets a root-scope lookup find MinimalColorScheme.
      String mapping_7 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_7.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      org.koin.core.instance.SingleInstanceFactory instance_7 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_7);
      module.saveMapping(mapping_7, (org.koin.core.instance.InstanceFactory)instance_7, false);
      if(module.getCreatedAtStart()) {
         module.getEagerInstances().add(instance_7);
      }

      new Pair(module, instance_7);
      // Tenth block: BasicColorIndexProvider; being declared after BasicColorPalette changes
      // nothing for either, since each is created on demand on its own.
      Function2 definition_8 = (Function2)BasicColorIndexProviderDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_8 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_8 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_8 = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition beanDefinition_8 = new org.koin.core.definition.BeanDefinition(qualifier_8, Reflection.getOrCreateKotlinClass(BasicColorIndexProvider.class), null, definition_8, kind_8, types_8);
      String mapping_8 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_8.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      org.koin.core.instance.SingleInstanceFactory instance_8 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_8);
      module.saveMapping(mapping_8, (org.koin.core.instance.InstanceFactory)instance_8, false);
      if(module.getCreatedAtStart()) {
         module.getEagerInstances().add(instance_8);
      }

      new Pair(module, instance_8);
      // Eleventh block: GeneralColorProvider.
      Function2 definition_9 = (Function2)GeneralColorProviderDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_9 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_9 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_9 = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition beanDefinition_9 = new org.koin.core.definition.BeanDefinition(qualifier_9, Reflection.getOrCreateKotlinClass(GeneralColorProvider.class), null, definition_9, kind_9, types_9);
      String mapping_9 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_9.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      // The wrapped definition is not called here; the factory only stores it until Koin first
      // resolves GeneralColorProvider.
      org.koin.core.instance.SingleInstanceFactory instance_9 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_9);
      module.saveMapping(mapping_9, (org.koin.core.instance.InstanceFactory)instance_9, false);
      if(module.getCreatedAtStart()) {
         module.getEagerInstances().add(instance_9);
      }

      new Pair(module, instance_9);
      // Twelfth block: ExtendedSignColorsImpl, registered by its implementation class, so callers
      // must ask for ExtendedSignColorsImpl itself rather than any interface.
      Function2 definition_10 = (Function2)ExtendedSignColorsImplDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_10 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_10 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_10 = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition beanDefinition_10 = new org.koin.core.definition.BeanDefinition(qualifier_10, Reflection.getOrCreateKotlinClass(ExtendedSignColorsImpl.class), null, definition_10, kind_10, types_10);
      String mapping_10 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_10.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      org.koin.core.instance.SingleInstanceFactory instance_10 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_10);
      module.saveMapping(mapping_10, (org.koin.core.instance.InstanceFactory)instance_10, false);
      if(module.getCreatedAtStart()) {
         module.getEagerInstances().add(instance_10);
      }

      new Pair(module, instance_10);
      // Last block: SimpleSignColorsImpl, also keyed by its implementation class.
      Function2 definition_11 = (Function2)SimpleSignColorsImplDefinition.INSTANCE;
      org.koin.core.definition.Kind kind_11 = org.koin.core.definition.Kind.Singleton;
      org.koin.core.qualifier.Qualifier qualifier_11 = (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
      List types_11 = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition beanDefinition_11 = new org.koin.core.definition.BeanDefinition(qualifier_11, Reflection.getOrCreateKotlinClass(SimpleSignColorsImpl.class), null, definition_11, kind_11, types_11);
      String mapping_11 = org.koin.core.definition.BeanDefinitionKt.indexKey(beanDefinition_11.getPrimaryType(), null, (org.koin.core.qualifier.Qualifier)org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier());
      org.koin.core.instance.SingleInstanceFactory instance_11 = new org.koin.core.instance.SingleInstanceFactory(beanDefinition_11);
      module.saveMapping(mapping_11, (org.koin.core.instance.InstanceFactory)instance_11, false);
      if(module.getCreatedAtStart()) {
         // After this the eager list holds either all thirteen factories or none, because every
         // block tests the same module flag.
         module.getEagerInstances().add(instance_11);
      }

      new Pair(module, instance_11);
   }

   /**
    * Function1 entry point that Koin's module builder calls with the new Module; the cast throws
    * ClassCastException for any other argument, and Unit.INSTANCE is returned because the
    * builder's lambda yields no value.
    */
   @Override
   public Object invoke(Object value) {
      this.registerDefinitions((org.koin.core.module.Module)value);
      return Unit.INSTANCE;
   }
}
