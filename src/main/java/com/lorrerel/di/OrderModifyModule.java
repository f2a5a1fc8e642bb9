/*
 * Declares the single definition of the order-modify scope: a HotButtonPresenter built by
 * OrderModifyViewModelDefinition. The definition is wrapped in a scoped BeanDefinition, indexed by
 * class and scope qualifier, and saved in the owning module through a ScopedInstanceFactory.
 * MainModule attaches this block to the MARKET_OPERATION_ORDER_MODIFY name.
 */
package com.lorrerel.di;

import com.lorrerel.view.main.hotbutton.HotButtonPresenter;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ScopeDSL;

final class OrderModifyModule extends Lambda implements Function1 {
   public static final OrderModifyModule INSTANCE = new OrderModifyModule();

   OrderModifyModule() {
      super(1);
   }

   public final void defineOrderModifyScope(ScopeDSL scopeDsl) {
      Intrinsics.checkNotNullParameter(scopeDsl, "$this$scope");
      Function2 definition = (Function2)OrderModifyViewModelDefinition.INSTANCE;
      Kind kind = Kind.Scoped;
      Qualifier scopeQualifier = scopeDsl.getScopeQualifier();
      List secondaryTypes = CollectionsKt.emptyList();
      // With no qualifier and no secondary types, the presenter is found only as
      // HotButtonPresenter within this scope.
      BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(HotButtonPresenter.class), null, definition, kind, secondaryTypes);
      // The key is unique per class and scope qualifier, so a second unnamed HotButtonPresenter in
      // this scope would share it.
      String key = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      // Scoped kind and ScopedInstanceFactory agree: one HotButtonPresenter per open scope,
      // created on first lookup.
      ScopedInstanceFactory factory = new ScopedInstanceFactory<>(beanDefinition);
      scopeDsl.getModule().saveMapping(key, factory, false);
      new Pair<>(scopeDsl.getModule(), factory);
   }

   @Override
   public Object invoke(Object scope) {
      this.defineOrderModifyScope((ScopeDSL)scope);
      return Unit.INSTANCE;
   }
}
