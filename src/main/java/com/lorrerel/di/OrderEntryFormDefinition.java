/*
 * Creates the QuoteSnapshotPresenter used in the order entry scope from a QuoteCellBuilder
 * resolved in that same scope. OrderEntryModule stores it as a scoped definition, so one presenter
 * is built for each scope instance.
 */
package com.lorrerel.di;

import com.lorrerel.core.symbolinfo.QuoteCellBuilder;
import com.lorrerel.view.main.snapshot.QuoteSnapshotPresenter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class OrderEntryFormDefinition extends Lambda<QuoteSnapshotPresenter> implements Function2<Scope, ParametersHolder, QuoteSnapshotPresenter> {
   public static final OrderEntryFormDefinition INSTANCE = new OrderEntryFormDefinition();

   OrderEntryFormDefinition() {
      super(2);
   }

   @Override
   public final QuoteSnapshotPresenter invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$scoped");
      Intrinsics.checkNotNullParameter(it, "it");
      // Only the scope feeds the constructor; the parameter holder is null-checked and then left
      // untouched.
      return new QuoteSnapshotPresenter((QuoteCellBuilder)scope.get(Reflection.getOrCreateKotlinClass(QuoteCellBuilder.class), null, null));
   }
}
