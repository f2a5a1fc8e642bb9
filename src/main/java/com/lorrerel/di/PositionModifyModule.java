/*
 * Registers one scoped presenter for the position-modify scope, built by
 * PositionModifyViewModelDefinition. The registered class is the OrderPresenter from the
 * positionmodify package, not the one in the order package. Because index keys derive from the
 * class, the two types never share a key. MainModule attaches this block under the
 * MARKET_OPERATION_POSITION_MODIFY name.
 */
package com.lorrerel.di;

import com.lorrerel.view.main.positionmodify.OrderPresenter;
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

final class PositionModifyModule extends Lambda implements Function1 {
   public static final PositionModifyModule INSTANCE = new PositionModifyModule();

   PositionModifyModule() {
      super(1);
   }

   public final void definePositionModifyScope(ScopeDSL scopeDsl) {
      Intrinsics.checkNotNullParameter(scopeDsl, "$this$scope");
      Function2 definition = (Function2)PositionModifyViewModelDefinition.INSTANCE;
      Kind kind = Kind.Scoped;
      Qualifier scopeQualifier = scopeDsl.getScopeQualifier();
      List secondaryTypes = CollectionsKt.emptyList();
      // Primary type is the positionmodify OrderPresenter, so lookups for the order package's
      // OrderPresenter do not match this entry.
      BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(OrderPresenter.class), null, definition, kind, secondaryTypes);
      // Example: class plus empty qualifier plus this scope's name yields a key distinct from any
      // other scope's OrderPresenter entry.
      String key = BeanDefinitionKt.indexKey(beanDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      // The scoped factory keeps one presenter per open position-modify scope.
      ScopedInstanceFactory factory = new ScopedInstanceFactory<>(beanDefinition);
      scopeDsl.getModule().saveMapping(key, factory, false);
      new Pair<>(scopeDsl.getModule(), factory);
   }

   @Override
   public Object invoke(Object scope) {
      this.definePositionModifyScope((ScopeDSL)scope);
      return Unit.INSTANCE;
   }
}
