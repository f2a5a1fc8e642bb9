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
    * Stateless, so a single shared instance is enough; AppModules passes exactly this object as
    * the module body.
    */
   public static final Companion INSTANCE = new Companion();

   Companion() {
      // Arity 1 matches Function1: the body takes the module as its only argument.
      super(1);
   }

   /**
    * Registers twelve color components, one block each, and every block follows the same steps. It
    * picks the factory, sets the Singleton kind and fetches a qualifier. It wraps the exact class
    * and an empty type list into a bean definition, derives a mapping key, then registers the
    * wrapped instance under that key. No factory here takes another component from this list, so
    * reordering the blocks does not change what any of them builds. A new component should copy a
    * whole block rather than share variables with an existing one.
    */
   public final void registerDefinitions(org.koin.a.g.a_2 module) {
      // Throws when module is null, before any definition is added, so a failed call leaves
      // nothing half registered.
      Intrinsics.checkNotNullParameter(module, "$this$module");
      // The factory is the shared INSTANCE of its class; it is only stored here, not called during
      // registration.
      Function2 definition = (Function2)CompactColorProviderDefinition.INSTANCE;
      // Every block uses the Singleton kind, which the class comment promises; a block with
      // another kind would break that rule.
      org.koin.a.c.d_2 kind = org.koin.a.c.d_2.Singleton;
      // The qualifier is fetched here for the bean definition and fetched again, separately, for
      // the mapping key below.
      org.koin.a.i.a_2 qualifier = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      // No extra types are passed, so the class on the next line is the only type given for this
      // component.
      List types = CollectionsKt.emptyList();
      // Reflection.getOrCreateKotlinClass turns the Java class into the KClass the definition
      // takes; pass the concrete class consumers will request.
      org.koin.a.c.a_2 beanDefinition = new org.koin.a.c.a_2(qualifier, Reflection.getOrCreateKotlinClass(CompactColorProvider.class), null, definition, kind, types);
      // The key is computed from beanDefinition.b() and the second qualifier fetch; null is passed
      // for the middle argument in every block.
      String mapping = org.koin.a.c.b_2.a(beanDefinition.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      // Wrapped once, so the same object is registered under the key and, when module.a() holds,
      // also added to module.b().
      org.koin.a.e.e instance = new org.koin.a.e.e(beanDefinition);
      // The literal false and 4 are identical in all twelve blocks; keep them unchanged when
      // copying a block.
      org.koin.a.g.a_2.a(module, mapping, (org.koin.a.e.c_2)instance, false, 4, null);
      // This branch depends on the module's own state, so a component may be registered without
      // being added to module.b().
      if(module.a()) {
         module.b().add(instance);
      }

      new Pair(module, instance);
      Function2 definition_0 = (Function2)BasicColorPaletteDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_0 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_0 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_0 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_0 = new org.koin.a.c.a_2(qualifier_0, Reflection.getOrCreateKotlinClass(BasicColorPalette.class), null, definition_0, kind_0, types_0);
      String mapping_0 = org.koin.a.c.b_2.a(beanDefinition_0.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_0 = new org.koin.a.e.e(beanDefinition_0);
      org.koin.a.g.a_2.a(module, mapping_0, (org.koin.a.e.c_2)instance_0, false, 4, null);
      if(module.a()) {
         module.b().add(instance_0);
      }

      new Pair(module, instance_0);
      Function2 definition_1 = (Function2)CompactColorSchemeDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_1 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_1 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_1 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_1 = new org.koin.a.c.a_2(qualifier_1, Reflection.getOrCreateKotlinClass(CompactColorScheme.class), null, definition_1, kind_1, types_1);
      String mapping_1 = org.koin.a.c.b_2.a(beanDefinition_1.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_1 = new org.koin.a.e.e(beanDefinition_1);
      org.koin.a.g.a_2.a(module, mapping_1, (org.koin.a.e.c_2)instance_1, false, 4, null);
      if(module.a()) {
         module.b().add(instance_1);
      }

      new Pair(module, instance_1);
      Function2 definition_2 = (Function2)ExtendedColorIndexProviderDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_2 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_2 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_2 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_2 = new org.koin.a.c.a_2(qualifier_2, Reflection.getOrCreateKotlinClass(ExtendedColorIndexProvider.class), null, definition_2, kind_2, types_2);
      String mapping_2 = org.koin.a.c.b_2.a(beanDefinition_2.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_2 = new org.koin.a.e.e(beanDefinition_2);
      org.koin.a.g.a_2.a(module, mapping_2, (org.koin.a.e.c_2)instance_2, false, 4, null);
      if(module.a()) {
         module.b().add(instance_2);
      }

      new Pair(module, instance_2);
      Function2 definition_3 = (Function2)OrderColorProviderDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_3 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_3 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_3 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_3 = new org.koin.a.c.a_2(qualifier_3, Reflection.getOrCreateKotlinClass(OrderColorProvider.class), null, definition_3, kind_3, types_3);
      String mapping_3 = org.koin.a.c.b_2.a(beanDefinition_3.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_3 = new org.koin.a.e.e(beanDefinition_3);
      org.koin.a.g.a_2.a(module, mapping_3, (org.koin.a.e.c_2)instance_3, false, 4, null);
      if(module.a()) {
         module.b().add(instance_3);
      }

      new Pair(module, instance_3);
      Function2 definition_4 = (Function2)FullColorPaletteDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_4 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_4 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_4 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_4 = new org.koin.a.c.a_2(qualifier_4, Reflection.getOrCreateKotlinClass(FullColorPalette.class), null, definition_4, kind_4, types_4);
      String mapping_4 = org.koin.a.c.b_2.a(beanDefinition_4.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_4 = new org.koin.a.e.e(beanDefinition_4);
      org.koin.a.g.a_2.a(module, mapping_4, (org.koin.a.e.c_2)instance_4, false, 4, null);
      if(module.a()) {
         module.b().add(instance_4);
      }

      new Pair(module, instance_4);
      Function2 definition_5 = (Function2)DefaultColorSchemeDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_5 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_5 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_5 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_5 = new org.koin.a.c.a_2(qualifier_5, Reflection.getOrCreateKotlinClass(DefaultColorScheme.class), null, definition_5, kind_5, types_5);
      String mapping_5 = org.koin.a.c.b_2.a(beanDefinition_5.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_5 = new org.koin.a.e.e(beanDefinition_5);
      org.koin.a.g.a_2.a(module, mapping_5, (org.koin.a.e.c_2)instance_5, false, 4, null);
      if(module.a()) {
         module.b().add(instance_5);
      }

      new Pair(module, instance_5);
      Function2 definition_6 = (Function2)ExtendedColorPaletteDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_6 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_6 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_6 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_6 = new org.koin.a.c.a_2(qualifier_6, Reflection.getOrCreateKotlinClass(ExtendedColorPalette.class), null, definition_6, kind_6, types_6);
      String mapping_6 = org.koin.a.c.b_2.a(beanDefinition_6.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_6 = new org.koin.a.e.e(beanDefinition_6);
      org.koin.a.g.a_2.a(module, mapping_6, (org.koin.a.e.c_2)instance_6, false, 4, null);
      if(module.a()) {
         module.b().add(instance_6);
      }

      new Pair(module, instance_6);
      Function2 definition_7 = (Function2)MinimalColorSchemeDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_7 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_7 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_7 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_7 = new org.koin.a.c.a_2(qualifier_7, Reflection.getOrCreateKotlinClass(MinimalColorScheme.class), null, definition_7, kind_7, types_7);
      String mapping_7 = org.koin.a.c.b_2.a(beanDefinition_7.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_7 = new org.koin.a.e.e(beanDefinition_7);
      org.koin.a.g.a_2.a(module, mapping_7, (org.koin.a.e.c_2)instance_7, false, 4, null);
      if(module.a()) {
         module.b().add(instance_7);
      }

      new Pair(module, instance_7);
      Function2 definition_8 = (Function2)BasicColorIndexProviderDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_8 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_8 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_8 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_8 = new org.koin.a.c.a_2(qualifier_8, Reflection.getOrCreateKotlinClass(BasicColorIndexProvider.class), null, definition_8, kind_8, types_8);
      String mapping_8 = org.koin.a.c.b_2.a(beanDefinition_8.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_8 = new org.koin.a.e.e(beanDefinition_8);
      org.koin.a.g.a_2.a(module, mapping_8, (org.koin.a.e.c_2)instance_8, false, 4, null);
      if(module.a()) {
         module.b().add(instance_8);
      }

      new Pair(module, instance_8);
      Function2 definition_9 = (Function2)GeneralColorProviderDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_9 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_9 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_9 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_9 = new org.koin.a.c.a_2(qualifier_9, Reflection.getOrCreateKotlinClass(GeneralColorProvider.class), null, definition_9, kind_9, types_9);
      String mapping_9 = org.koin.a.c.b_2.a(beanDefinition_9.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_9 = new org.koin.a.e.e(beanDefinition_9);
      org.koin.a.g.a_2.a(module, mapping_9, (org.koin.a.e.c_2)instance_9, false, 4, null);
      if(module.a()) {
         module.b().add(instance_9);
      }

      new Pair(module, instance_9);
      Function2 definition_10 = (Function2)ExtendedSignColorsImplDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_10 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_10 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_10 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_10 = new org.koin.a.c.a_2(qualifier_10, Reflection.getOrCreateKotlinClass(ExtendedSignColorsImpl.class), null, definition_10, kind_10, types_10);
      String mapping_10 = org.koin.a.c.b_2.a(beanDefinition_10.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_10 = new org.koin.a.e.e(beanDefinition_10);
      org.koin.a.g.a_2.a(module, mapping_10, (org.koin.a.e.c_2)instance_10, false, 4, null);
      if(module.a()) {
         module.b().add(instance_10);
      }

      new Pair(module, instance_10);
      Function2 definition_11 = (Function2)SimpleSignColorsImplDefinition.INSTANCE;
      org.koin.a.c.d_2 kind_11 = org.koin.a.c.d_2.Singleton;
      org.koin.a.i.a_2 qualifier_11 = (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a();
      List types_11 = CollectionsKt.emptyList();
      org.koin.a.c.a_2 beanDefinition_11 = new org.koin.a.c.a_2(qualifier_11, Reflection.getOrCreateKotlinClass(SimpleSignColorsImpl.class), null, definition_11, kind_11, types_11);
      String mapping_11 = org.koin.a.c.b_2.a(beanDefinition_11.b(), null, (org.koin.a.i.a_2)org.koin.a.j.c_2.a.a());
      org.koin.a.e.e instance_11 = new org.koin.a.e.e(beanDefinition_11);
      org.koin.a.g.a_2.a(module, mapping_11, (org.koin.a.e.c_2)instance_11, false, 4, null);
      if(module.a()) {
         module.b().add(instance_11);
      }

      new Pair(module, instance_11);
   }

   /**
    * Function1 entry point. A null argument passes the cast and is then rejected by the null check
    * in registerDefinitions. Any other type throws ClassCastException here.
    */
   @Override
   public Object invoke(Object value) {
      this.registerDefinitions((org.koin.a.g.a_2)value);
      // Function1 must return a value, so Unit.INSTANCE stands for no result.
      return Unit.INSTANCE;
   }
}
